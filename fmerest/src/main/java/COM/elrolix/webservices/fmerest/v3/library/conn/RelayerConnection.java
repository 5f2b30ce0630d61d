package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import COM.elrolix.fmeserver.api.relay.IFMEPublication;
import COM.elrolix.fmeserver.api.relay.IFMEPublisher;
import COM.elrolix.fmeserver.api.relay.IFMERelayManager;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.ConflictException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Publication;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Map;

public class RelayerConnection extends AbstractConnection
{
	private final IFMERelayManager manager;

	public RelayerConnection( IFMEServerSession session )
	{
		super( session );

		manager = session.getRelayManager();
	}

	public void addConfiguration( Publication publication )
			throws FMEServerException
	{
		if ( manager.publicationExists( publication.getName() ) )
			throw new ConflictException( MessageFormat.format( "A publication named \"{0}\" already exists", publication.getName() ),
					publication.getName(), ResourceCentricResponseNode.Reason.exists );
		manager.addPublication( publication.createIFMEConfiguration( manager ) );
	}

	public void updateConfiguration( Publication publication )
			throws FMEServerException
	{
		manager.updatePublication( publication.createIFMEConfiguration( manager ) );
	}

	public boolean configurationExists( String name )
			throws FMEServerException
	{
		return manager.publicationExists( name );
	}

	public IFMEPublication getConfiguration( String name )
			throws FMEServerException
	{
		return manager.getPublication( name );
	}

	public Collection<IFMEPublication> getConfigurations( Map<String, String> directives )
			throws FMEServerException
	{
		return manager.getPublications( directives );
	}

	public Collection<IFMEPublication> getConfigurationsOwned( String owner, Map<String, String> directives )
			throws FMEServerException
	{
		return manager.getPublicationsOwned( owner, directives );
	}

	public long getNumConfigurations( Map<String, String> directives )
			throws FMEServerException
	{
		return manager.getNumPublications( directives );
	}

	public long getNumConfigurationsOwned( String owner, Map<String, String> directives )
			throws FMEServerException
	{
		return manager.getNumPublicationsOwned( owner, directives );
	}

	public IFMEPublisher getPublisher( String type )
			throws FMEServerException
	{
		return manager.getPublisher( type );
	}

	public boolean removeConfiguration( String name )
			throws FMEServerException
	{
		return manager.removePublication( name );
	}

	public IFMESubscriptionStatus testPublication( Publication publication )
			throws FMEServerException
	{
		return manager.testPublication( publication.createIFMEConfiguration( manager ) );
	}
}
