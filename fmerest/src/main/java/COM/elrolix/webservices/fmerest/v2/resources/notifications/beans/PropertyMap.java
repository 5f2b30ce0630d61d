package COM.elrolix.webservices.fmerest.v2.resources.notifications.beans;

import java.util.Hashtable;
import java.util.Map;

/**
 * The properties of a v2 publication or subscription by name (a list property's value is the list of its values).
 */
public class PropertyMap extends Hashtable<String, Object>
{
    private static final long serialVersionUID = 1L;

    public PropertyMap(Map<String, Object> map)
    {
        super(map);
    }
}
