/*
 * Builds a marshallable page of LdapServer beans from a collection of API LDAP server objects, and
 * each item is serialised under an "item" child.
 */
package COM.elrolix.webservices.fmerest.v3.resources.security.beans.collections;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServer;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.LdapServer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

/**
 * LDAP Server pagination container.
 */
@Marshal(name = "collection")
public class LdapServerPaginationContainer extends PaginationContainer<LdapServer> {

    private LdapServerPaginationContainer(Collection<LdapServer> servers, long totalCount, int limit, int offset) {
        super(servers, totalCount, limit, offset);
    }

    /**
     * Returns null for a null collection. Otherwise it wraps each element in iteration order with
     * LdapServer.create, so a null element becomes a null item. An FMEServerException from any
     * element's status lookup aborts the whole build.
     */
    public static LdapServerPaginationContainer create(Collection<IFMELdapServer> servers) throws FMEServerException {
        if (servers == null) {
            return null;
        }

        Collection<LdapServer> items = new ArrayList<LdapServer>();
        for (IFMELdapServer origItem : servers) {
            items.add(LdapServer.create(origItem));
        }
        // The page holds every server: totalCount equals the item count, so 3 servers give
        // totalCount 3, and limit and offset are both passed as -1.
        return new LdapServerPaginationContainer(items, items.size(), -1, -1);
    }

    @Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value = "Items in this results page", required = true)
    @Override
    public Collection<LdapServer> getItems() {
        // Returns the items stored by the constructor through the inherited itemObjects.
        return itemObjects();
    }

}
