package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * A published parameter whose value is chosen from a list of options. Lookup choices show a caption
 * for each value ({@code caption,value}); the choice types that also take free text are not checked.
 */
@Marshal
@ApiModel(value = "Options Parameter")
public class OptionsParameter extends BasicParameter
{
	/** One option: what is shown and the value it stands for. */
	public static class Option
	{
		public final String caption;
		public final String value;

		Option(String caption, String value)
		{
			this.caption = caption;
			this.value = value;
		}
	}

	private static final EnumSet<ParameterFactory.Types> kLookups = EnumSet.of(ParameterFactory.Types.LOOKUP_CHOICE,
			ParameterFactory.Types.LOOKUP_LISTBOX, ParameterFactory.Types.ACTIVECHOICE_LOOKUP);
	private static final EnumSet<ParameterFactory.Types> kStrict = EnumSet.of(ParameterFactory.Types.CHOICE,
			ParameterFactory.Types.LOOKUP_CHOICE, ParameterFactory.Types.ACTIVECHOICE_LOOKUP, ParameterFactory.Types.LISTBOX,
			ParameterFactory.Types.MULTICHOICE, ParameterFactory.Types.LOOKUP_LISTBOX);

	protected OptionsParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}

	@ApiModelProperty(value = "The options of the published parameter", required = true)
	public List<Option> getListOptions()
	{
		List<Option> options = new ArrayList<Option>();
		for (String option : options_)
		{
			int comma = option.lastIndexOf(',');
			if (kLookups.contains(getType()) && comma >= 0)
				options.add(new Option(option.substring(0, comma), option.substring(comma + 1)));
			else
				options.add(new Option(option, option));
		}
		return options;
	}

	@Override
	public void validate(Object value, List<Problem> reporter, String location)
	{
		super.validate(value, reporter, location);
		if (value == null || !kStrict.contains(getType()) || options_.isEmpty())
			return;
		List<String> allowed = new ArrayList<String>();
		for (Option option : getListOptions())
			allowed.add(option.value);
		Collection<?> values = value instanceof Collection ? (Collection<?>) value : Collections.singleton(value);
		for (Object one : values)
			if (!one.toString().isEmpty() && !allowed.contains(one.toString()))
				reporter.add(Problem.of(location, Reason.pattern, getName()));
	}
}
