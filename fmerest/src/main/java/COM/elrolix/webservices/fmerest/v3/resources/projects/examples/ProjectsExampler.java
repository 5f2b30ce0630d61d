package COM.elrolix.webservices.fmerest.v3.resources.projects.examples;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.marshaling.AbstractRequestEntityExampleGenerator;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.MutableProject;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectCleanupTaskItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectRepositoryItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectScheduleItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Example generator for all operations dealing with Project.
 */
public class ProjectsExampler extends AbstractRequestEntityExampleGenerator {

    /**
     * This will generate a Request Entity Example for Project resource.
     * @param cResourceClass Class of the Resource being requested
     * @param mOperationMethod Java Method object of the operation being requested
     * @param cDataType Class of the Simple or Complex data type
     * @return Example entity based on a guess of your inputs
     * @throws FMEServerException -
     */
    @Override
    protected Object createEntity(final Class<?> cResourceClass, final Method mOperationMethod, final Class<?> cDataType) throws FMEServerException {
        // Creating example for MutableProject data type.
        if (MutableProject.class.isAssignableFrom(cDataType)) {
            final List<ProjectItem> repositories = new ArrayList<>();
            repositories.add(new ProjectItem("Dashboards"));

            final List<ProjectRepositoryItem> workspaces = new ArrayList<>();
            workspaces.add(new ProjectRepositoryItem("Samples", "austinApartments.fmw"));
            workspaces.add(new ProjectRepositoryItem("Samples", "austinDownload.fmw"));
            workspaces.add(new ProjectRepositoryItem("Samples", "earthquakesextrusion.fmw"));

            List<ProjectScheduleItem> schedules = new ArrayList<>();
            schedules.add(new ProjectScheduleItem("Dashboards", "DashboardStatisticsGathering"));

            List<ProjectItem> topics = new ArrayList<>();
            topics.add(new ProjectItem("SAMPLE_TOPIC"));

            List<ProjectItem> subscriptions = new ArrayList<>();
            subscriptions.add(new ProjectItem("Dashboards_AverageRunningTime"));
            subscriptions.add(new ProjectItem("Dashboards_DailyTotalJobs"));
            subscriptions.add(new ProjectItem("Dashboards_DailyAverageQueuedTime"));
            subscriptions.add(new ProjectItem("Dashboards_DailyTotalRunningTime"));
            subscriptions.add(new ProjectItem("Dashboards_FailuresByWorkspace"));

            List<ProjectCleanupTaskItem> cleanup_tasks = new ArrayList<>();
            cleanup_tasks.add(new ProjectCleanupTaskItem("Utilities","Delete_Dashboard_Reports"));
            cleanup_tasks.add(new ProjectCleanupTaskItem("Utilities","Delete_Dashboard_Temp_Files"));

            return new MutableProject(
                    "FME_PROJECT_TEST",
                    "",
                    "",
                    "Test Project",
                    "readme",
                    "1.0.0",
                    null,
                    repositories,
                    workspaces,
                    null,
                    null,
                    null,
                    schedules,
                    topics,
                    subscriptions,
                    null,
                    null,
                    null,
                    cleanup_tasks,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        }

        return null;
    }

    /**
     * This method provides parameter for the desired operation.
     * @param cResourceClass Class of the Resource being requested
     * @param mOperationMethod Java Method object of the operation being requested
     * @return String[][] - parameters to be used in a URL's query string
     */
    public String[][] parameters(final Class<?> cResourceClass, final Method mOperationMethod) {
        return new String [][] {
            {"project", "FME_PROJECT_TEST"},
            {"projectNames", "FME_PROJECT_TEST"},
            {"exportPackageName", "ProjectPackage.fsproject"},
            {"resourceName", "FME_SHAREDRESOURCE_BACKUP"},
            {"exportPackage", "/ProjectPackage.fsproject"},
            {"importPackage", "/ProjectPackage.fsproject"},
            {"Content-Disposition", "attachment; filename=\"ProjectPackage.fsproject\""}
        };
    }
}
