package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Transformation requests for several jobs of one workspace.
 */
@Marshal(name = "requests")
public class RequestList
{
	private List<Request> requests_ = new ArrayList<Request>();

	@Wrapped(child = "request", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "The request of each job", required = true)
	public List<Request> getRequests()
	{
		return requests_;
	}

	public void setRequests(List<Request> requests)
	{
		requests_ = requests == null ? new ArrayList<Request>() : requests;
	}
}
