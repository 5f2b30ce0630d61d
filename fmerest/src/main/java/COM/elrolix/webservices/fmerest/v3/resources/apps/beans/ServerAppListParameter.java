/*
 * Represents a published list parameter of a Server App, whose value is a collection of strings.
 * It converts between that collection and a raw string form that is a JSON array. rawValue encodes
 * the values, and createFromRawValue decodes a raw string back into a list, returning null when
 * the input is not a JSON array.
 */
package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Models FME Server App's List Parameter.
 */
@Hide
@ApiModel(parent = IServerAppParameter.class,
          value = "Server App List Parameter")
public class ServerAppListParameter extends BaseServerAppParameter
{
  /**
   * Set either by the package-private constructor or through setValue after the no-argument
   * marshaling constructor.
   */
  private Collection<String> values_;

  /** Marshaling constructor */
  public ServerAppListParameter()
  {
  }

  ServerAppListParameter(String name,
                         boolean showInApp,
                         boolean useDefaultValue,
                         Collection<String> values)
  {
    super(name,
          showInApp,
          useDefaultValue);

    values_ = values;
  }

  /**
   * Marshaled as a wrapped collection, with each element written as an "item" child.
   */
  @Marshal
  @Wrapped(child = "item",
           dialect = SyntaxDialect.CollectionWrapped)
  @ApiModelProperty(value = "List of values for the published parameter",
                    required = true)
  public Collection<String> getValue()
  {
    return values_;
  }

  public void setValue(Collection<String> value)
  {
    values_ = value;
  }

  @Override
  public String rawValue()
  {
    // Example: values ["a", "b"] give the string ["a","b"].
    JSONArray json = new JSONArray();

    for (String value : values_)
    {
      json.put(value);
    }
    return json.toString();
  }

  static List<String> createFromRawValue(String rawValue)
  {
    // Quick sanity check.
    if (!rawValue.startsWith("[") || !rawValue.endsWith("]"))
    {
      return null;
    }

    List<String> values = new ArrayList<String>();
    try
    {
      JSONArray json = new JSONArray(rawValue);

      for (int i = 0; i < json.length(); ++i)
      {
        values.add(json.getString(i));
      }
      return values;
    }
    catch (JSONException e)
    {
      // Text that is bracketed but still not valid JSON also yields null, not an exception.
      return null;
    }
  }
}
