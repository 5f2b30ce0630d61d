package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.notification.IFMENotificationManager;
import COM.elrolix.fmeserver.api.notification.IFMESubscriber;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.ConflictException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Subscription;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Map;

public class NotifierConnection extends AbstractConnection
{
	private final IFMENotificationManager manager;

	public NotifierConnection( IFMEServerSession session )
	{
		super( session );

		manager = session.getNotificationManager();
	}

	public void addConfiguration( Subscription subscription )
			throws FMEServerException
	{
		if ( manager.subscriptionExists( subscription.getName() ) )
			throw new ConflictException( MessageFormat.format( "A subscription named \"{0}\" already exists", subscription.getName() ),
					subscription.getName(), ResourceCentricResponseNode.Reason.exists );
		manager.addSubscription( subscription.createIFMEConfiguration( manager ) );
	}

	public void updateConfiguration( Subscription subscription )
			throws FMEServerException
	{
		manager.updateSubscription( subscription.createIFMEConfiguration( manager ) );
	}

	public boolean configurationExists( String name )
			throws FMEServerException
	{
		return manager.subscriptionExists( name );
	}

	public IFMESubscription getConfiguration( String name )
			throws FMEServerException
	{
		return manager.getSubscription( name );
	}

	public Collection<IFMESubscription> getConfigurations( Map<String, String> directives )
			throws FMEServerException
	{
		return manager.getSubscriptions( directives );
	}

	public Collection<IFMESubscription> getConfigurationsOwned( String owner, Map<String, String> directives )
			throws FMEServerException
	{
		return manager.getSubscriptionsOwned( owner, directives );
	}

	public Collection<IFMESubscription> getConfigurationsSubscriber( String subscriber )
			throws FMEServerException
	{
		return manager.getSubscriptionsBySubscriber( subscriber );
	}

	public long getNumConfigurations( Map<String, String> directives )
			throws FMEServerException
	{
		return manager.getNumSubscriptions( directives );
	}

	public long getNumConfigurationsOwned( String owner, Map<String, String> directives )
			throws FMEServerException
	{
		return manager.getNumSubscriptionsOwned( owner, directives );
	}

	public long getNumConfigurationsSubscriber( String subscriber )
			throws FMEServerException
	{
		return manager.getNumSubscriptionsBySubscriber( subscriber );
	}

	public IFMESubscriber getSubscriber( String type )
			throws FMEServerException
	{
		return manager.getSubscriber( type );
	}

	public boolean removeConfiguration( String name )
			throws FMEServerException
	{
		return manager.removeSubscription( name );
	}

	public IFMESubscriptionStatus testSubscription( Subscription subscription )
			throws FMEServerException
	{
		return manager.testSubscription( subscription.createIFMEConfiguration( manager ) );
	}
}
