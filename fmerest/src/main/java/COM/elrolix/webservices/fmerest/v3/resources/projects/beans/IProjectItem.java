package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 *  Swagger metadata interface responsible for containing sub-types of IProjectItem
 *  i.e. includes classes which support the ProjectItemType enums.
 */
@Marshal
@ApiModel(subTypes={ProjectItem.class, 
                    ProjectRepositoryItem.class, 
		    ProjectResourcePathItem.class, 
		    ProjectScheduleItem.class, 
		    ProjectCleanupTaskItem.class,
                    MutableProjectAutomationItem.class,
                    MutableProjectStreamItem.class})
public interface IProjectItem {
    
}
