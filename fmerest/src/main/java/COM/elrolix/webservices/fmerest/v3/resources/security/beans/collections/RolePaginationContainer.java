package COM.elrolix.webservices.fmerest.v3.resources.security.beans.collections;

import COM.elrolix.fmeserver.api.management.security.IFMEUserRole;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.Role;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Role pagination container.
 */
@Marshal(name = "collection")
public class RolePaginationContainer extends PaginationContainer<Role> {

    private RolePaginationContainer(Collection<Role> roles, long totalCount, int limit, int offset) {
        super(roles, totalCount, limit, offset);
    }

    public static RolePaginationContainer create(Collection<IFMEUserRole> roles, long totalCount, int limit, int offset) {
        if (roles == null) {
            return null;
        }

        Collection<Role> items = new ArrayList<Role>();
        for (IFMEUserRole origItem : roles) {
            items.add(Role.create(origItem));
        }
        return new RolePaginationContainer(items, totalCount, limit, offset);
    }

    @Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value = "Items in this results page", required = true)
    @Override
    public Collection<Role> getItems() {
        return itemObjects();
    }

}
