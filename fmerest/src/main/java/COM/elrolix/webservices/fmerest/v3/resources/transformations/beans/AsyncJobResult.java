package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.web.marshaling.annotation.CharCase;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.CharacterCase;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * The answer to a job submitted to run later: the job's ID.
 */
@Marshal(name = "job")
public class AsyncJobResult
{
	private final long id_;

	public AsyncJobResult(long id)
	{
		id_ = id;
	}

	@CharCase(CharacterCase.LowerCase)
	@ApiModelProperty(value = "Unique identifier for the submitted job", required = true)
	public long getID()
	{
		return id_;
	}
}
