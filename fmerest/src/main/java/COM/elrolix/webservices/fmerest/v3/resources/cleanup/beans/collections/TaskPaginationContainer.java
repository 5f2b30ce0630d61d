package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.collections;

import COM.elrolix.fmeserver.api.cleanup.IFMECleanupTask;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.ITask;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.TaskFactory;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Cleanup task pagination container: all the tasks asked for, in one page.
 */
@Marshal(name = "collection")
public class TaskPaginationContainer extends PaginationContainer<ITask> {

    private TaskPaginationContainer(Collection<ITask> tasks, long totalCount, int limit, int offset) {
        super(tasks, totalCount, limit, offset);
    }

    public static TaskPaginationContainer generate(List<IFMECleanupTask> tasks, int totalCount) {
        Collection<ITask> items = new ArrayList<ITask>();
        for (IFMECleanupTask task : tasks) {
            items.add(TaskFactory.create(task));
        }
        return new TaskPaginationContainer(items, totalCount, -1, -1);
    }

    @Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value = "Items in this results page", required = true)
    @Override
    public Collection<ITask> getItems() {
        return itemObjects();
    }
}
