package COM.elrolix.webservices.fmerest.v3.library.validation;

import COM.elrolix.webservices.fmerest.v3.library.except.IllegalParameterException;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Checks a sort parameter: a property name, optionally after '+' (ascending) or '-' (descending),
 * that is one of the properties the list sorts by. An empty parameter means the default order.
 */
public class SortValidator
{
	private final List<String> fields_;

	public SortValidator(String... fields)
	{
		fields_ = Arrays.asList(fields);
	}

	/** @throws IllegalParameterException the parameter names a property the list does not sort by */
	public void ensureValid(String sort)
	{
		if (sort == null || sort.isEmpty())
			return;
		String field = sort.charAt(0) == '+' || sort.charAt(0) == '-' ? sort.substring(1) : sort;
		if (!fields_.contains(field))
			throw new IllegalParameterException(MessageFormat.format("Sorting is only supported on {0}", String.join(", ", fields_)), "sort", sort);
	}
}
