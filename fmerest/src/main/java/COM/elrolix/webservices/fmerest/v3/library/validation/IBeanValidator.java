package COM.elrolix.webservices.fmerest.v3.library.validation;

import java.util.List;

/**
 * A bean that checks its own content.
 */
public interface IBeanValidator
{
	/** Adds a {@link Problem} for each fault of this bean. */
	void validate(List<Problem> problems);
}
