package COM.elrolix.webservices.fmerest.v2.resources.notifications.beans;

import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.webservices.fmerest.v2.library.tempstore.spi.TTLTempStoreManager;

/**
 * Base of the v2 publication bean: the v3 bean's state and rules, made with the v2 store manager and property map.
 */
public abstract class AbstractPublicationSubscription
    extends COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.AbstractPublicationSubscription
{
    protected final TTLTempStoreManager storeman_;

    protected AbstractPublicationSubscription(TTLTempStoreManager storeman)
    {
        storeman_ = storeman;
    }

    protected AbstractPublicationSubscription(TTLTempStoreManager storeman, PropertyMap map, String type)
    {
        super(map, type);
        storeman_ = storeman;
    }

    /**
     * The properties of a property accessor's sub-map; v2 splits every list value on spaces.
     */
    protected static PropertyMap createMap(IFMEPropertyAccessor propacc, String sDataSubMapName)
    {
        return new PropertyMap(createMap("", propacc, sDataSubMapName));
    }
}
