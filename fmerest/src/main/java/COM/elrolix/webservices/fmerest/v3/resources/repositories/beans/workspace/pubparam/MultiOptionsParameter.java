package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A published parameter that takes several values. The engine takes them in one text, separated by
 * spaces; a value holding a space or a quote is quoted, its quotes and backslashes escaped with a backslash.
 */
@Marshal
@ApiModel(value = "Multiple Options Parameter")
public class MultiOptionsParameter extends OptionsParameter
{
	protected MultiOptionsParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}

	@Override
	public ModelType getModel()
	{
		return ModelType.list;
	}

	@Override
	public String encode(Object value)
	{
		if (!(value instanceof Collection))
			return super.encode(value);
		StringBuilder raw = new StringBuilder();
		for (Object one : (Collection<?>) value)
		{
			String text = encodeOne(one.toString());
			if (raw.length() > 0)
				raw.append(' ');
			raw.append(text.isEmpty() || text.matches(".*[\\s\"].*") ? '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"' : text);
		}
		return raw.toString();
	}

	@Override
	public Object decode(String value)
	{
		if (value == null)
			return null;
		List<String> values = new ArrayList<String>();
		StringBuilder one = null;
		boolean quoted = false;
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\\' && quoted && i + 1 < value.length() && (value.charAt(i + 1) == '"' || value.charAt(i + 1) == '\\'))
				one.append(value.charAt(++i));
			else if (c == '"')
			{
				if (one == null)
					one = new StringBuilder();
				quoted = !quoted;
			}
			else if (Character.isWhitespace(c) && !quoted)
			{
				if (one != null)
					values.add(decodeOne(one.toString()));
				one = null;
			}
			else
			{
				if (one == null)
					one = new StringBuilder();
				one.append(c);
			}
		}
		if (one != null)
			values.add(decodeOne(one.toString()));
		return values;
	}
}
