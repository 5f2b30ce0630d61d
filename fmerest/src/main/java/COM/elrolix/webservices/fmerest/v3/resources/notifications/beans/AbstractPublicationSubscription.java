/*
 * Holds the editable state shared by publication and subscription beans: a name, three topic sets,
 * a type naming the publisher or subscriber, and a Hashtable of properties. createMap reads a
 * server property accessor into that property map and splits list-box values into lists.
 * copyProperties goes the other way: it writes the map back as strings onto a destination accessor
 * and fills gaps from a schema. cloakPasswords blanks password properties after loading.
 * setProperties follows the mode set by configurePropertyUpdateMode, so that mode must be set
 * before the call for merging to happen.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEProperty;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.notification.IFMESubscriber;
import COM.elrolix.fmeserver.api.relay.IFMEPublisher;
import COM.elrolix.utility.gui.DefaultGUITypeFactory;
import COM.elrolix.utility.gui.IGUIType;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;
import COM.elrolix.webservices.fmerest.v3.library.validation.IBeanValidator;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.TMDirectives;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractPublicationSubscription implements IBeanValidator {

	/**
	 * Controls setProperties: merge keeps properties not named in the incoming collection, while
	 * replace drops them first.
	 */
	public enum UpdateMode {
		merge, replace
	}

	protected AbstractPublicationSubscription() {
	}

	protected AbstractPublicationSubscription(Map<String, Object> map, String type) {
		props_.putAll(map);
		type_ = type;
	}

	private String name_;

	private final Set<String> topics_ = new HashSet<String>();

	private final Set<String> stopics_ = new HashSet<String>();

	private final Set<String> ftopics_ = new HashSet<String>();

	/**
	 * Keyed by property name; values are Strings, lists of Strings, or typed objects such as
	 * published parameters or TM directives, as getProperty expects. A Hashtable rejects null keys
	 * and values, which is why setProperty and setProperties never store null.
	 */
	Map<String, Object> props_ = new Hashtable<String, Object>();

	private String type_;

	/**
	 * Defaults to replace, so a bean whose mode is never configured loses every property absent
	 * from the collection passed to setProperties.
	 */
	private UpdateMode propertyUpdateMode_ = UpdateMode.replace;

	/**
	 * Builds a property map from every property object under sDataSubMapName and uses each
	 * object's gui_type attribute to choose the value shape; a null accessor gives an empty map.
	 */
	protected static Map<String, Object> createMap(String publisherSubscriberName, 
			IFMEPropertyAccessor propacc, String sDataSubMapName) {

		Map<String, Object> map = new Hashtable<String, Object>();
		if (propacc != null) {

			Collection<IFMEProperty> list = propacc.getAllPropertyObjects(sDataSubMapName);
			for (IFMEProperty prop : list) {

				IGUIType.TypeName guitype = DefaultGUITypeFactory.determineType(prop.getAttribute("gui_type"));

				if (guitype != null
						) {

					switch (guitype) {
					case LISTBOX:
					case LOOKUP_LISTBOX: {

						// For the httprequest publisher or subscriber, topic list boxes are comma
						// separated, so "a,b" becomes [a, b]; StringUtils.split collapses adjacent
						// separators, so "a,,b" gives the same list.
						if (
								publisherSubscriberName.equals("httprequest")
								&& prop.getName().contains("TOPICS")) {
							
								String[] topics = StringUtils.split(prop.getValue(), ",");
								map.put(prop.getName(), Arrays.asList(topics));
							continue;
						}

						// Other list boxes are space separated: "red green" becomes [red, green].
						String[] values = StringUtils.split(prop.getValue(), " ");
						map.put(prop.getName(), Arrays.asList(values));
						continue;
					}
					default:
						map.put(prop.getName(), prop.getValue());
						continue;
					}
				} else {
					// Properties with no recognised gui_type stay as plain strings.
					map.put(prop.getName(), prop.getValue());
				}
			}
		}
		return map;
	}

	/**
	 * Looks up the subscriber named by the type and blanks the password properties found in its
	 * schema; if there is no such subscriber, nothing changes.
	 */
	protected void cloakPasswords(NotifierConnection manager) throws FMEServerException {
		IFMESubscriber subscr = manager.getSubscriber(getType());
		if (subscr != null) {
			Collection<IFMEProperty> objs = subscr.getPropertyAccessor().getAllPropertyObjects("FMESUBSCRIBERSCHEMA");
			cloakPasswords(objs);
		}
	}

	protected void cloakPasswords(RelayerConnection manager) throws FMEServerException {
		IFMEPublisher publshr = manager.getPublisher(getType());
		if (publshr != null) {
			Collection<IFMEProperty> objs = publshr.getPropertyAccessor().getAllPropertyObjects("FMEPUBLISHERSCHEMA");
			cloakPasswords(objs);
		}
	}

	/**
	 * Only properties already in the map are blanked, to an empty string rather than removed, so
	 * the name stays visible while the value is hidden; a schema password that is not in the map
	 * is not added.
	 */
	private void cloakPasswords(Collection<IFMEProperty> properties) {

		for (IFMEProperty prop : properties) {
			String sGUITypeAttr = prop.getAttribute("gui_type");
			if (sGUITypeAttr != null && sGUITypeAttr.equals("PASSWORD")) {
				if (props_.containsKey(prop.getName())) {
					props_.put(prop.getName(), "");
				}
			}
		}
	}

	public void configurePropertyUpdateMode(UpdateMode mode) {
		propertyUpdateMode_ = mode;
	}

	protected final String getType() {
		return type_;
	}

	protected final void setType(String sType) {
		type_ = sType;
	}

	@ApiModelProperty(value = "Unique name", required = true)
	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	@Wrapped(child = "topic", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Set of assigned topics; each topic must exist in FME Server", required = true)
	public Collection<String> getTopics() {
		return AssignedTopicsList.create(topics_);
	}

	/**
	 * retainAll then addAll leaves the set equal to the given topics: with {a, b} and topics [b,
	 * c], retainAll gives {b} and addAll gives {b, c}. Duplicates in the argument collapse into
	 * one entry.
	 */
	public void setTopics(Collection<String> topics) {
		topics_.retainAll(topics);
		topics_.addAll(topics);
	}

	@Wrapped(child = "topic", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Set of topics to notify upon successful execution; each topic must exist in FME Server")
	public Collection<String> getSuccessTopics() {
		return AssignedTopicsList.create(stopics_);
	}

	/**
	 * Replaces the success topics in the same way as setTopics.
	 */
	public void setSuccessTopics(Collection<String> topics) {
		stopics_.retainAll(topics);
		stopics_.addAll(topics);
	}

	@Wrapped(child = "topic", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Set of topics to notify upon failed execution; each topic must exist in FME Server")
	public Collection<String> getFailureTopics() {
		return AssignedTopicsList.create(ftopics_);
	}

	public void setFailureTopics(Collection<String> topics) {
		ftopics_.retainAll(topics);
		ftopics_.addAll(topics);
	}

	/**
	 * Unlike setTopics, adds to the existing set without removing anything.
	 */
	public void addTopics(Collection<String> topics) {
		topics_.addAll(topics);
	}

	public boolean removeTopic(String sTopicName) {
		return topics_.remove(sTopicName);
	}

	public void addSuccessTopics(Collection<String> topics) {
		stopics_.addAll(topics);
	}

	public boolean removeSuccessTopic(String sTopicName) {
		return stopics_.remove(sTopicName);
	}

	public void addFailureTopics(Collection<String> topics) {
		ftopics_.addAll(topics);
	}

	public boolean removeFailureTopic(String sTopicName) {
		return ftopics_.remove(sTopicName);
	}

	@ApiModelProperty(value = "Properties defined by the associated subscriber or publisher", required = true)
	@Wrapped(child = "property", dialect = SyntaxDialect.CollectionWrapped)
	public Collection<IProperty> getProperties() {
		return PropertiesList.create(props_.entrySet());
	}

	public boolean hasProperty(String sNamed) {
		return props_.containsKey(sNamed);
	}

	public void removeProperty(String sNamed) {
		props_.remove(sNamed);
	}

	/**
	 * A null value removes the key instead of storing it, since the Hashtable cannot hold null.
	 */
	public void setProperty(String sKey, Object sValue) {
		if (sValue == null) {
			props_.remove(sKey);
		} else {
			props_.put(sKey, sValue);
		}
	}

	/**
	 * Picks the wrapper by name first, then by value type: PUB_PARAMS and TM_DIRECTIVES, matched
	 * ignoring case, get typed wrappers; any Collection becomes a ListProperty; everything else is
	 * cast to String, so a missing name yields a StringProperty with a null value.
	 */
	public IProperty getProperty(String sName) {
		Object value = props_.get(sName);
		if (sName.equalsIgnoreCase("PUB_PARAMS")) {
			return new PublishedParameterProperty(sName, (Collection<PublishedParameter>) value);
		}
		if (sName.equalsIgnoreCase("TM_DIRECTIVES")) {
			return new TMDirectivesProperty(sName, (TMDirectives) value);
		}
		if (value instanceof Collection) {
			return new ListProperty(sName, (Collection<String>) value);
		}

		return new StringProperty(sName, (String) value);
	}

	/**
	 * Returns the Hashtable's live key view, so removing a name through it removes the property.
	 */
	public Set<String> propertyNames() {
		return props_.keySet();
	}

	@SuppressWarnings("incomplete-switch")
	public void setProperties(Collection<IProperty> props) {
		// With replace, the map is cleared and control falls through into merge. Entries with a
		// null value are skipped in both modes, so in merge mode they leave any existing value in
		// place.
		switch (propertyUpdateMode_) {
		case replace:
			// replace clears the existing properties, then falls through to merge
			props_.clear();
		case merge:
			for (IProperty pair : props) {
				if (pair.getValueObject() != null) {
					props_.put(pair.getName(), pair.getValueObject());
				}
			}
			break;
		}
	}

	/**
	 * Turns a map value back into the string form createMap parses. List-box collections are
	 * joined with commas when the property name contains TOPICS and with spaces otherwise, so [a,
	 * b] becomes "a,b" or "a b". Any other value uses toString.
	 */
	private String serializePropertyValue(String sPropertyName, IGUIType.TypeName guitype, Object sValue) {
		switch (guitype) {
		case LISTBOX:
		case LOOKUP_LISTBOX:
			if (sValue instanceof Collection) 
			{
				Collection<CharSequence> valueList = ( Collection<CharSequence> ) sValue;
				if ( sPropertyName.contains( "TOPICS" ) ) {
					return StringUtils.join( valueList , "," );
				}

				return StringUtils.join( valueList , " " );
			} else {
				return sValue.toString();
			}
		default:
			return sValue.toString();
		}
	}

	protected void copyProperties(IFMEPropertyAccessor paSrc, String sSrcPropSchemaName,
			IFMEPropertyAccessor paDest, String sDestPropSchemaName) {
		// Nothing is copied when either accessor is null.
		if (paDest == null || paSrc == null) {
			return;
		}

		for (IFMEProperty propSchema : paSrc.getAllPropertyObjects(sSrcPropSchemaName)) {
			// store properties as serialized strings
			// (list values separated by spaces, or by commas for topic properties)
			String sPropName = propSchema.getName();
			IGUIType.TypeName guitype = DefaultGUITypeFactory.determineType(propSchema.getAttribute("gui_type"));

			String sDestValue = paDest.getProperty(sDestPropSchemaName, sPropName);
			// For each schema property, a value in this bean wins, an existing non-empty
			// destination value is kept, and the schema default is written only when the
			// destination value is empty or missing.
			if (props_.containsKey(sPropName)) {
				// take the specified value
				paDest.setProperty(sDestPropSchemaName, sPropName, serializePropertyValue(sPropName, guitype, props_.get(sPropName)));
			} else if (sDestValue == null || sDestValue.isEmpty()) {
				// otherwise fall back to the schema default
				paDest.setProperty(sDestPropSchemaName, sPropName, propSchema.getValue());
			}

			// copy the flags and type attributes from the schema, when present
			String sFlagsAttr = propSchema.getAttribute("gui_flags");
			if (sFlagsAttr != null) {
				paDest.getPropertyObject(sDestPropSchemaName, sPropName).setAttribute("gui_flags", sFlagsAttr);
			}
			if (guitype != null) {
				paDest.getPropertyObject (sDestPropSchemaName, sPropName).setAttribute("gui_type", guitype.name());
			}
		}
	}

	/**
	 * Reports a missing or empty name as required and a name over 255 characters as too long; a
	 * null name produces only the required problem.
	 */
	@Override
	public void validate(List<Problem> problems) {
		if (name_ == null || name_.isEmpty()) {
			problems.add(Problem.of("name", Reason.required));
		}
		if (name_ != null && name_.length() > 255) {
			problems.add(Problem.of("name", Reason.length));
		}
	}
}
