package COM.elrolix.webservices.fmerest.v3.resources.security.beans.collections;

import COM.elrolix.fmeserver.api.management.security.IFMEPermission;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The permissions of a caller: by category, the names of the permissions it holds in it.
 */
@Marshal(name = "permissions")
public class PermissionList extends TreeMap<String, List<String>> {

    private static final long serialVersionUID = 1L;

    /**
     * @param conn the caller's connection, which read the permissions
     * @param permissions the caller's permissions
     */
    public static PermissionList create(CoreConnection conn, List<IFMEPermission> permissions) {
        PermissionList list = new PermissionList();
        for (IFMEPermission permission : permissions) {
            list.computeIfAbsent(permission.getCategory(), category -> new ArrayList<String>()).add(permission.getName());
        }
        return list;
    }
}
