package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.IFMEProperty;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.notification.IFMENotificationManager;
import COM.elrolix.fmeserver.api.notification.IFMESubscriber;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import COM.elrolix.utility.ds.FilteredCollection;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.IllegalParameterException;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.WorkspaceSubscriberUtils;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IInstance;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.ParameterFactory;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.AbstractTMDirectives;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.TMDirectives;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Subscription, wraps IFMESubscription configuration.
 * 
 */
@Marshal(name = "subscription")
public class Subscription extends AbstractPublicationSubscription {
	/**
	 * Create empty subscription
	 */
	public Subscription() {
		// nothing;
	}

	/**
	 * Main constructor
	 */
	private Subscription(final String name, final String type,
			Collection<String> topics, Collection<String> stopics,
			Collection<String> ftopics, Map<String, Object> map) {
		super(map, type);
		setName(name);
		setTopics(new ArrayList<String>(topics));
		setSuccessTopics(new ArrayList<String>(stopics));
		setFailureTopics(new ArrayList<String>(ftopics));
	}

	/**
	 * Constructor, wrapper of a configuration
	 * 
	 * @param coreConn
	 *            Core connection used to look up workspace parameters.
	 * @param config
	 *            Original configuration.
	 */
	protected Subscription(CoreConnection coreConn, IFMESubscription config) {
		this(config.getName(),
				config.getSubscriberName(),
				new FilteredCollection<String, String>(config.getAssignedTopics()) {
					@Override
					protected String form(String object) {
						return object;
					}
				},
				new FilteredCollection<String, String>(config
						.getTopicsToNotifyOnSuccess()) {
					@Override
					protected String form(String object) {
						return object;
					}
				},
				new FilteredCollection<String, String>(
						config.getTopicsToNotifyOnFailure()) {
					@Override
					protected String form(String object) {
						return object;
					}
				}, createMap(config.getSubscriberName(),
						config.getPropertyAccessor(),
						"FMESUBSCRIBERDATA"));
		if (config.getSubscriberName().equalsIgnoreCase("workspace")) {
			extractPubParamProperties(coreConn, config.getPropertyAccessor(),
					"FMEPUBPARAMDATA");
			extractTMDirectiveProperties(config.getPropertyAccessor(),
					"FMETMDIRECTIVES");
		}
		original = config;
	}

	/**
	 * Takes all publication parameters related properties, and maps them to
	 * {@link IInstance} objects.
	 * 
	 * @param coreConn
	 *            Core connection used to look up workspace parameters.
	 * @param propacc
	 *            property accessor of the underlying configuration object.
	 * @param propCategory
	 *            property category that encapsulates 'published parameters'.
	 */
	private void extractPubParamProperties(CoreConnection coreConn, IFMEPropertyAccessor propacc, String propCategory) {
		if ( propacc == null )
			return;
		String workspaceName = propacc.getProperty("FMESUBSCRIBERDATA", "WORKSPACE");
		String repositoryName = propacc.getProperty("FMESUBSCRIBERDATA", "REPOSITORY");
		List<IFMEParameter> pubParams = WorkspaceSubscriberUtils.getParameterList(coreConn, repositoryName, workspaceName);
		if ( pubParams == null ) {
			props_.put("PUB_PARAMS", new ArrayList<IInstance>());
			return;
		}
		Collection<IInstance> params = new ArrayList<IInstance>();
		for ( IFMEProperty prop : propacc
				.getAllPropertyObjects(propCategory) ) {
			IFMEParameter paramInfo = WorkspaceSubscriberUtils.lookupParameter(pubParams, prop.getName());
			// skip properties that are not published parameters of the workspace
			if ( paramInfo == null )
				continue;
			IInstance pubParamInstance = ParameterFactory.createInstance(paramInfo);
			pubParamInstance.setRawValue(prop.getValue());
			params.add(pubParamInstance);
		}
		props_.put("PUB_PARAMS", params);
	}

	private void extractTMDirectiveProperties(IFMEPropertyAccessor propacc, String propCategory) {
		if ( propacc == null )
			return;
		TMDirectives tmDirectives = new TMDirectives();
		for (IFMEProperty prop : propacc
				.getAllPropertyObjects(propCategory)) {
			tmDirectives.set(prop.getName(), prop.getValue());
		}
		props_.put("TM_DIRECTIVES", tmDirectives);
	}

	protected IFMESubscription original;

	@Hide
	public IFMESubscription getOriginal() {
		if (original == null) {
			throw new IllegalStateException(
					"Object is not a wrapper of an original object");
		}
		return original;
	}

	@Override
	protected void cloakPasswords(NotifierConnection manager)
			throws FMEServerException {
		super.cloakPasswords(manager);
	}

	/**
	 * Type of the subscriber for this subscription.
	 */
	@ApiModelProperty(value = "The communication protocol used for the subscription", required = true)
	public String getSubscriberName() {
		return super.getType();
	}

	/**
	 * Setter of the subscriber. Allowed values are dependent of the subscribers
	 * available on the underlying FME Server.
	 */
	public void setSubscriberName(String type) {
		super.setType(type);
	}


	/**
	 * Static constructor.
	 * 
	 * @param coreConn
	 *            Core connection used to look up workspace parameters.
	 * @param config
	 *            Original configuration object.
	 * @return Instance of {@link Subscription} class if the configuration was
	 *         not <code>null</code> or <code>null</code> if the given
	 *         specification was <code>null</code>.
	 */
	public static Subscription create(CoreConnection coreConn, IFMESubscription config) {
		return config == null ? null : new Subscription(coreConn, config);
	}

	/**
	 * Creates an IFMESubscription object that matches this configuration.
	 * 
	 * @param notifman
	 *            Notification management facade.
	 * 
	 * @return Configuration object in the FME Server.
	 * @throws FMEServerException
	 *             If configuration creation failed.
	 */
	public IFMESubscription createIFMEConfiguration(
			IFMENotificationManager notifman) throws FMEServerException {
		IFMESubscription conf = notifman.createSubscription(getName(),
				getType(), new ArrayList<String>(getTopics()));
		conf.setTopicsToNotifyOnFailure(new ArrayList<String>(
				getFailureTopics()));
		conf.setTopicsToNotifyOnSuccess(new ArrayList<String>(
				getSuccessTopics()));
		IFMESubscriber subscr = notifman.getSubscriber(getType());
		if (subscr != null) {
			IFMEPropertyAccessor paSrc = subscr.getPropertyAccessor();
			IFMEPropertyAccessor paDest = conf.getPropertyAccessor();
			copyProperties(paSrc, "FMESUBSCRIBERSCHEMA", paDest,
					"FMESUBSCRIBERDATA");
			if (subscr.getName().equalsIgnoreCase("workspace")) {
				paDest.removeProperty("FMESUBSCRIBERDATA", "PUB_PARAMS");
				paDest.removeProperty("FMESUBSCRIBERDATA", "TM_DIRECTIVES");
				Collection<IInstance> pubParamProps = (Collection<IInstance>) props_.get("PUB_PARAMS");
				if ( pubParamProps != null ) {
					for ( IInstance param : pubParamProps ) {
						String  name     = param.getName();
						paDest.setProperty("FMEPUBPARAMDATA", name, param.getRawValue());
					}
				}
				TMDirectives tmDirectives = (TMDirectives)props_.get("TM_DIRECTIVES");
				if ( tmDirectives != null ) {
					for (String keyName : AbstractTMDirectives.NAMES) {
						Object value = tmDirectives.get(keyName);
						if ( value != null )
							paDest.setProperty("FMETMDIRECTIVES", keyName, value.toString());
					}
				}
			}			
		}
		original = conf;
		return conf;
	}

	/**
	 * Creates a cloaked (obscured passwords) wrapper of the given
	 * configuration.
	 * 
	 * @param coreConn
	 *            Core connection used to look up workspace parameters.
	 * @param manager
	 *            Manager of FME server notification objects configurations.
	 * @param config
	 *            Original configuration to wrap.
	 * @return Wrapper of the configuration if the latter is not
	 *         <code>null</code> and <code>null</code> otherwise. 
	 * @throws FMEServerException
	 *             If cloaking the passwords failed.
	 */
	public static Subscription cloaked(CoreConnection coreConn, NotifierConnection manager,
			IFMESubscription config) throws FMEServerException {
		if (config != null) {
			Subscription subscr = new Subscription(coreConn, config);
			subscr.cloakPasswords(manager);
			return subscr;
		}
		return null;
	}


	public void validateSubscriptionSpecificProperties(NotifierConnection notifierConn) throws FMEServerException {
		IFMESubscriber subscr = notifierConn.getSubscriber(getType());
		if (subscr != null) {
			if (subscr.getName().equalsIgnoreCase("workspace")) {
				IFMESubscriptionStatus status = notifierConn.testSubscription(this);
				if (!status.isSuccess()) {
					throw new IllegalParameterException(status.getStatusMsg(), "properties");
				}
			}			
		}
	}

}
