package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * FME Server App pagination container.
 */
@Marshal(name = "collection")
public class ServerAppPaginationContainer extends PaginationContainer<ServerApp>
{
  private ServerAppPaginationContainer(Collection<ServerApp> apps, long totalCount, int limit, int offset)
  {
    super(apps, totalCount, limit, offset);
  }

  public static ServerAppPaginationContainer generate(List<IFMEServerApp> apps, long totalCount, int limit, int offset)
      throws FMEServerException
  {
    Collection<ServerApp> items = new ArrayList<ServerApp>();
    for (IFMEServerApp app : apps)
    {
      items.add(new ServerApp(app));
    }
    return new ServerAppPaginationContainer(items, totalCount, limit, offset);
  }

  @Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
  @ApiModelProperty(value = "Items in this results page", required = true)
  @Override
  public Collection<ServerApp> getItems()
  {
    return itemObjects();
  }
}
