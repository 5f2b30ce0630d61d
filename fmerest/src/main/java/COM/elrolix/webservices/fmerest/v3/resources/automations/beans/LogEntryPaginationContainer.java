package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.IFMEAutomationLog;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.stream.Collectors;

@Marshal(name = "collection")
public class LogEntryPaginationContainer extends PaginationContainer<LogEntry>
{
    private LogEntryPaginationContainer(Collection<LogEntry> items, long totalCount, int limit, int offset)
    {
        super(items, totalCount, limit, offset);
    }

    public static LogEntryPaginationContainer create(IFMEAutomationLog original, int limit, int offset)
    {
        return new LogEntryPaginationContainer(original.getEntries().stream().map(LogEntry::create)
                .collect(Collectors.toList()), original.getTotalCount(), limit, offset);
    }

    @Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value = "Log entries in this results page", required = true)
    @Override
    public Collection<LogEntry> getItems()
    {
        return itemObjects();
    }
}
