package COM.elrolix.webservices.fmerest.v3.library.conn.impl;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;

/**
 * A connection to the core through one session; closing it closes the session.
 */
public abstract class AbstractConnection implements AutoCloseable
{
	private final IFMEServerSession session_;

	protected AbstractConnection(IFMEServerSession session)
	{
		session_ = session;
	}

	protected IFMEServerSession getSession()
	{
		return session_;
	}

	/** The name of the user the session is signed in as. */
	public String userName() throws FMEServerException
	{
		return session_.getIdentity().getUserName();
	}

	@Override
	public void close() throws FMEServerException
	{
		session_.close();
	}
}
