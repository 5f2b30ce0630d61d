/*
 * Exposes one server engine record as a marshalable bean named engine, with every getter
 * forwarding to the wrapped IFMEEngine when it is called rather than copying values up front.
 * Instances come from create, which maps a null source to null so callers can pass lookups
 * straight through. getType is the only getter that converts anything: it turns the raw engine
 * type into an EngineType.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.IFMEEngine;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.resources.deployments.beans.EngineType;

import java.util.List;

@Marshal(name = "engine")
public class Engine
{
	/*
	 * Members
	 */

	private final IFMEEngine original;

	/*
	 * Constructors
	 */

	protected Engine (final IFMEEngine original)
	{
		this.original = original;
	}

	/*
	 * Public Members
	 */

	/**
	 * Creates a new instance. Return null if {@code original} is null.
	 */

	public static Engine create (IFMEEngine original)
	{
		// A null engine yields a null bean, not one whose getters would throw.
		return original == null ? null : new Engine(original);
	}

	public String getEngineManagerNodeName ()
	{
		return original.getEngineManagerNodeName();
	}

	public String getInstanceName ()
	{
		return original.getFMEInstanceName();
	}

	public String getHostName ()
	{
		return original.getFMEHostName();
	}

	public String getPlatform ()
	{
		return original.getFMEPlatform();
	}

	public long getCurrentJobID ()
	{
		return original.getCurrentJobID();
	}

	public int getResultFailureCount ()
	{
		return original.getResultFailureCount();
	}

	public int getResultSuccessCount ()
	{
		return original.getResultSuccessCount();
	}

	public int getBuildNumber ()
	{
		return original.getFMEBuildNumber();
	}

	public int getMaxTransactionResultFailure ()
	{
		return original.getMaxTransactionResultFailure();
	}

	public int getMaxTransactionResultSuccess ()
	{
		return original.getMaxTransactionResultSuccess();
	}

	public int getTransactionPort ()
	{
		return original.getTransactionPort();
	}

	public EngineType getType ()
	{
		return EngineType.toEngineType(original.getEngineType());
	}

	public List<String> getAssignedQueues ()
	{
		return original.getAssignedQueues();
	}

	public List<String> getAssignedStreams ()
	{
		return original.getAssignedStreams();
	}

	public List<String> getRegistrationProperties ()
	{
		return original.getRegistrationProperties();
	}
}
