package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.IFMEAutomation;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

@Marshal(name = "collection")
public class AutomationsPaginationContainer extends PaginationContainer<Automation.AutomationWithId>
{
    private AutomationsPaginationContainer(Collection<Automation.AutomationWithId> items, long totalCount, int limit, int offset)
    {
        super(items, totalCount, limit, offset);
    }

    public static AutomationsPaginationContainer create(List<IFMEAutomation> original, int totalCount, int limit, int offset)
    {
        return new AutomationsPaginationContainer(original.stream().map(Automation.AutomationWithId::createWithId)
                .collect(Collectors.toList()), totalCount, limit, offset);
    }

    @Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value = "Workflows in this results page", required = true)
    @Override
    public Collection<Automation.AutomationWithId> getItems()
    {
        return itemObjects();
    }
}
