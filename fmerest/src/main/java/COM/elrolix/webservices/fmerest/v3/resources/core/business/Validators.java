package COM.elrolix.webservices.fmerest.v3.resources.core.business;

import COM.elrolix.webservices.fmerest.v3.library.except.ValidationException;
import COM.elrolix.webservices.fmerest.v3.library.validation.IBeanValidator;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a request's input: each check adds a {@link Problem} for a fault, and {@link #assertValid()} fails
 * with all of them. One instance serves one request (resources take it by {@code @Context}). An area's
 * validators extend it as {@code XxxValidators extends Validators<XxxValidators>}, so that the chains keep
 * their type; every subclass with a no-argument constructor is handed to {@code @Context} as well.
 *
 * @param <V> the validators' own type
 */
public class Validators<V extends Validators<V>>
{
	protected final List<Problem> problems_ = new ArrayList<Problem>();

	@SuppressWarnings("unchecked")
	protected V self()
	{
		return (V) this;
	}

	/** The value must be given. */
	public V required(String name, Object value)
	{
		if (value == null)
			problems_.add(Problem.of(name, Reason.required));
		return self();
	}

	/** The text must be given and hold more than white space. */
	public V isNotEmpty(String name, String value)
	{
		if (value == null || value.trim().isEmpty())
			problems_.add(Problem.of(name, Reason.required));
		return self();
	}

	/** A value given in the body must be the one of the path (the expected value). */
	public V same(String name, Object expected, Object value)
	{
		if (value != null && !value.equals(expected))
			problems_.add(Problem.of(name, Reason.pattern, expected));
		return self();
	}

	/** The bean must be given and find no fault with itself. */
	public V bean(IBeanValidator bean)
	{
		if (bean == null)
			problems_.add(Problem.of("body", Reason.required));
		else
			bean.validate(problems_);
		return self();
	}

	/** @throws ValidationException (422) listing the problems found, if there are any */
	public void assertValid()
	{
		if (!problems_.isEmpty())
			throw new ValidationException(new ArrayList<Problem>(problems_));
	}
}
