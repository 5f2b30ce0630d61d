/*
 * Publication bean that works in both directions: the config constructor and the create and
 * cloaked factories read a server publication into the shared name, topic and property state,
 * while createIFMEConfiguration builds a new server publication from that state. The publisher
 * name is stored as the inherited type. original records the server object the bean mirrors and is
 * set either when reading or after createIFMEConfiguration.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.relay.IFMEPublication;
import COM.elrolix.fmeserver.api.relay.IFMEPublisher;
import COM.elrolix.fmeserver.api.relay.IFMERelayManager;
import COM.elrolix.utility.ds.FilteredCollection;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

@Marshal(name = "publication")
public class Publication extends AbstractPublicationSubscription {

	protected IFMEPublication original;

	public Publication() {

	}

	/**
	 * Topic collections are copied into lists before the setters replace the sets with them.
	 */
	protected Publication(String name, String type, Collection<String> topics, Collection<String> stopics,
			Collection<String> ftopics, Map<String, Object> map) {

		super(map, type);

		setName(name);
		setTopics(new ArrayList<String>(topics));
		setSuccessTopics(new ArrayList<String>(stopics));
		setFailureTopics(new ArrayList<String>(ftopics));
	}

	protected Publication(IFMEPublication config) {

		// Each FilteredCollection returns its topics unchanged, and properties come from the
		// FMEPUBLISHERDATA map, shaped by createMap according to the publisher name.
		this(config.getName(), config.getPublisherName(), new FilteredCollection<String, String>(
				config.getAssignedTopics()) {
			@Override
			protected String form(String object) {
				return object;
			}
		}, new FilteredCollection<String, String>(config.getTopicsToNotifyOnSuccess()) {
			@Override
			protected String form(String object) {
				return object;
			}
		}, new FilteredCollection<String, String>(config.getTopicsToNotifyOnFailure()) {
			@Override
			protected String form(String object) {
				return object;
			}
		}, createMap(config.getPublisherName(), config.getPropertyAccessor(), "FMEPUBLISHERDATA"));
		original = config;
	}

	/**
	 * Throws for beans built with the no-argument constructor until createIFMEConfiguration has
	 * run.
	 */
	@Hide
	public IFMEPublication getOriginal() {

		if (original == null) {
			throw new IllegalStateException("Object is not a wrapper of an original object");
		}
		return original;
	}

	/**
	 * Overrides only to make the relayer variant public.
	 */
	@Override
	public void cloakPasswords(RelayerConnection manager) throws FMEServerException {
		super.cloakPasswords(manager);
	}

	@ApiModelProperty(value = "The communication protocol used for the publication.", required = true)
	public String getPublisherName() {
		return getType();
	}

	public void setPublisherName(String sName) {
		super.setType(sName);
	}

	public static Publication create(IFMEPublication config) {
		return config == null ? null : new Publication(config);
	}

	public static Publication cloaked(RelayerConnection manager, IFMEPublication config) throws FMEServerException {
		if (config != null) {
			Publication publication = new Publication(config);
			publication.cloakPasswords(manager);
			return publication;
		}
		return null;
	}

	/**
	 * Creates the publication on the relay manager with the name, type and assigned topics, then
	 * sets the failure and success topics. When the publisher exists, copyProperties copies its
	 * schema into the publication's data, so bean values override schema defaults. The result also
	 * becomes original.
	 */
	public IFMEPublication createIFMEConfiguration(IFMERelayManager relayman) throws FMEServerException {
		IFMEPublication conf = relayman.createPublication(getName(), getType(), new ArrayList<String>(getTopics()));
		conf.setTopicsToNotifyOnFailure(new ArrayList<String>(getFailureTopics()));
		conf.setTopicsToNotifyOnSuccess(new ArrayList<String>(getSuccessTopics()));

		IFMEPublisher publisher = relayman.getPublisher(getType());
		if (publisher != null) {

			IFMEPropertyAccessor paSrc = publisher.getPropertyAccessor();
			IFMEPropertyAccessor paDest = conf.getPropertyAccessor();
			copyProperties(paSrc, "FMEPUBLISHERSCHEMA", paDest, "FMEPUBLISHERDATA");
		}
		original = conf;
		return conf;
	}
}
