package COM.elrolix.webservices.fmerest.v3.resources.security.beans.collections;

import COM.elrolix.fmeserver.api.management.security.IFMEUserAccount;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.Account;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Account pagination container.
 */
@Marshal(name = "collection")
public class AccountsPaginationContainer extends PaginationContainer<Account> {

    private AccountsPaginationContainer(Collection<Account> accounts, long totalCount, int limit, int offset) {
        super(accounts, totalCount, limit, offset);
    }

    public static AccountsPaginationContainer create(Collection<IFMEUserAccount> accounts, long totalCount, int limit, int offset) {
        if (accounts == null) {
            return null;
        }

        Collection<Account> items = new ArrayList<Account>();
        for (IFMEUserAccount origItem : accounts) {
            items.add(Account.create(origItem));
        }
        return new AccountsPaginationContainer(items, totalCount, limit, offset);
    }

    @Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value = "Items in this results page", required = true)
    @Override
    public Collection<Account> getItems() {
        return itemObjects();
    }

}
