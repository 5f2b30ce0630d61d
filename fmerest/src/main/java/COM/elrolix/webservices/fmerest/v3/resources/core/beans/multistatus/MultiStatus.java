package COM.elrolix.webservices.fmerest.v3.resources.core.beans.multistatus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * The results of several operations of one request, one node each. Built after {@link #spec()}, the
 * response is 200 when every operation succeeded and 207 (multi-status) otherwise; its body lists the nodes.
 */
public class MultiStatus
{
	/** An operation that conflicts with what exists (409). */
	public static class ConflictNode extends AbstractFailedNode
	{
		private final Reason reason_;

		ConflictNode(String name, Reason reason)
		{
			super(name, 409, MessageFormat.format(reason == Reason.exists ? "\"{0}\" already exists" : "\"{0}\" does not exist", name));
			reason_ = reason;
		}

		public Reason getReason()
		{
			return reason_;
		}
	}

	/** An operation the server failed to carry out (500). */
	public static class FailureNode extends AbstractFailedNode
	{
		FailureNode(String name)
		{
			super(name, 500, MessageFormat.format("The operation on \"{0}\" failed", name));
		}
	}

	/** An operation that succeeded (200), with its result. */
	public static class SuccessNode extends AbstractMultiStatusOperationNode
	{
		private final Object entity_;

		SuccessNode(String name, Object entity)
		{
			super(name, 200);
			entity_ = entity;
		}

		public Object getEntity()
		{
			return entity_;
		}
	}

	private final List<AbstractMultiStatusOperationNode> nodes_ = new ArrayList<AbstractMultiStatusOperationNode>();
	private int status_ = 207;

	public void addConflict(String name, AbstractFailedNode.Reason reason)
	{
		nodes_.add(new ConflictNode(name, reason));
	}

	public void addIOFailure(String name)
	{
		nodes_.add(new FailureNode(name));
	}

	public void addSuccess(String name, Object entity)
	{
		nodes_.add(new SuccessNode(name, entity));
	}

	/** Adds the success unless an operation on the same name is already reported. */
	public void mergeSuccess(String name, Object entity)
	{
		for (AbstractMultiStatusOperationNode node : nodes_)
			if (node.getName().equals(name))
				return;
		addSuccess(name, entity);
	}

	/** Settles the status by the results: 200 if all succeeded, else 207. */
	public MultiStatus spec()
	{
		status_ = 200;
		for (AbstractMultiStatusOperationNode node : nodes_)
			if (node.getStatus() != 200)
				status_ = 207;
		return this;
	}

	public Response build()
	{
		return Response.status(status_).entity(nodes_).type(MediaType.APPLICATION_JSON_TYPE).build();
	}
}
