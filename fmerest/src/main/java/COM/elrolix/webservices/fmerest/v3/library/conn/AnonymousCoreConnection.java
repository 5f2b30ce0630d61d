/*
 * Wraps a server session and exposes calls that need no login, such as single sign-on and
 * password-reset queries, password reset and email, engine node listing, category lookup, health
 * info, app and app-suite lookups and files, and webhook triggers. The constructor fetches six
 * managers from the session once. Each public method then forwards one call to one of them and
 * passes back its result or FMEServerException without catching anything.
 */
package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEPasswordResetManager;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.apps.IFMEImageMetadata;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppManager;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuite;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuiteLink;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationManager;
import COM.elrolix.fmeserver.api.management.security.IFMECategory;
import COM.elrolix.fmeserver.api.management.security.IFMESecurityManager;
import COM.elrolix.fmeserver.api.management.transformation.IFMEEngineManagerNodeInfo;
import COM.elrolix.fmeserver.api.management.transformation.IFMEHealthInfo;
import COM.elrolix.fmeserver.api.management.transformation.IFMETransformationConfigurationManager;
import COM.elrolix.fmeserver.api.management.transformation.IFMETransformationHealthCheckManager;
import COM.elrolix.fmeserver.api.sharedresource.IFMEPath;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A connection with core functionality that doesn't require authentication.
 * Please refer to {@link CoreConnection} for any documentation.
 */
public class AnonymousCoreConnection extends AbstractConnection
{
	/**
	 * These fields are set only in the constructor, so every call goes to managers of the session
	 * given at construction.
	 */
	private final IFMESecurityManager security_;
	private final IFMEPasswordResetManager passwordResetManager_;
	private final IFMETransformationConfigurationManager transformationConfig_;
	private final IFMETransformationHealthCheckManager healthCheckManager_;
	private final IFMEServerAppManager appManager_;
	private final IFMEAutomationManager automations_;

	/**
	 * The parent constructor receives the session before any manager is fetched, and the session
	 * must be non-null because its getters are called here.
	 */
	public AnonymousCoreConnection( IFMEServerSession session )
	{
		super( session );

		security_ = session.getSecurityManager();
		passwordResetManager_ = session.getPasswordResetManager();
		transformationConfig_ = session.getTransformationConfigurationManager();
		healthCheckManager_ = session.getHealthCheckManager();
		appManager_ = session.getServerAppManager();
		automations_ = session.getAutomationManager();
	}

	public boolean isSingleSignOnEnabled()
			throws FMEServerException
	{
		return security_.isSingleSignOnEnabled();
	}

	public boolean isPasswordResetEnabled()
			throws FMEServerException
	{
		return passwordResetManager_.isPasswordResetEnabled();
	}

	/**
	 * Sends the reset email through the password reset manager. Whether the username exists is
	 * decided by that manager, which reports failures as FMEServerException.
	 */
	public void emailPasswordReset( String username )
			throws FMEServerException
	{
		passwordResetManager_.emailPasswordReset( username );
	}

	public List<IFMEEngineManagerNodeInfo> getEngineManagerNodes()
			throws FMEServerException
	{
		return transformationConfig_.getEngineManagerNodes();
	}

	public IFMECategory getCategory( String categoryName )
			throws FMEServerException
	{
		return security_.getCategory( categoryName );
	}

	/**
	 * Passes the server API's own health type straight through. Mapping from the REST
	 * HealthCheckType, if needed, must happen in the caller.
	 */
	public IFMEHealthInfo getHealthInfo( IFMEHealthInfo.Type healthCheckType )
			throws FMEServerException
	{
		return healthCheckManager_.getHealthInfo( healthCheckType );
	}

	public IFMEServerApp getServerAppCaseInsensitiveDecryptToken( String name )
			throws FMEServerException
	{
		return appManager_.getServerAppCaseInsensitiveDecryptToken( name );
	}

	public boolean serverAppExists( String appName )
			throws FMEServerException
	{
		return appManager_.serverAppExists( appName );
	}

	public IFMEImageMetadata getServerAppIconMetadata( String appName )
			throws FMEServerException
	{
		return appManager_.getServerAppIconMetadata( appName );
	}

	/**
	 * Has no return value, so the file contents can only move through the supplied shared resource
	 * name and path arguments, which are passed through unchanged.
	 */
	public void getServerAppFile( String appName, IFMEServerApp.FileType type, String sharedResourceName, IFMEPath path )
			throws FMEServerException
	{
		appManager_.getServerAppFile( appName, type, sharedResourceName, path );
	}

	public IFMEServerAppSuite getServerAppSuiteCaseInsensitive( String name )
			throws FMEServerException
	{
		return appManager_.getServerAppSuiteCaseInsensitive( name );
	}

	public boolean serverAppSuiteExists( String sAppSuiteName )
			throws FMEServerException
	{
		return appManager_.serverAppSuiteExists( sAppSuiteName );
	}

	public IFMEImageMetadata getServerAppSuiteIconMetadata( String sAppSuiteName )
			throws FMEServerException
	{
		return appManager_.getServerAppSuiteIconMetadata( sAppSuiteName );
	}

	public void getServerAppSuiteFile( String appSuiteName, IFMEServerAppSuite.FileType type, String sharedResourceName, IFMEPath path )
			throws FMEServerException
	{
		appManager_.getServerAppSuiteFile( appSuiteName, type, sharedResourceName, path );
	}

	/**
	 * The link group id picks which link inside the named suite the file belongs to. Every
	 * argument is forwarded as given.
	 */
	public void getServerAppSuiteLinkFile( String appSuiteName, UUID appSuiteLinkGroupId, IFMEServerAppSuiteLink.FileType type, String sharedResourceName, IFMEPath path )
			throws FMEServerException
	{
		appManager_.getServerAppSuiteLinkFile( appSuiteName, appSuiteLinkGroupId, type, sharedResourceName, path );
	}

	/**
	 * Requires the old password together with the new one, and the security manager performs the
	 * check and the change.
	 */
	public void resetPassword( String username, String oldPassword, String newPassword )
			throws FMEServerException
	{
		security_.resetPassword( username, oldPassword, newPassword );
	}

	public void triggerWebhook( String automationId, String webhookId, Map<String, String> parameters )
			throws FMEServerException
	{
		// Both string ids are converted with CoreConnection.toUuid before the call. The parameter
		// map is handed over as is.
		automations_.triggerAutomationByWebhook( CoreConnection.toUuid( automationId ), CoreConnection.toUuid( webhookId ), parameters );
	}
}
