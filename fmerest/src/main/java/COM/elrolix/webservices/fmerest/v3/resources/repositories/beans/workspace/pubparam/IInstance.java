package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;

import java.util.List;

/**
 * A value given to a published parameter. Its raw value is the text the engine takes.
 */
@Marshal(name = "parameter")
public interface IInstance
{
	String getName();

	@Hide
	String getRawValue();

	void setRawValue(String rawValue);

	/** Adds a problem, under the given location, for each fault of the value. */
	void validate(List<Problem> problems, String location);
}
