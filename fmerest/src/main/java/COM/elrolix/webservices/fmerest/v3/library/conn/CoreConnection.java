/*
 * Gives the REST layer one object for reaching the server's management API. The constructor
 * fetches a session's managers once: repositories, security, transformations, licensing, projects,
 * version control, job routing, password reset, automations, engine configuration and apps. Most
 * methods then forward their arguments to one of these managers. Where the REST side holds its own
 * beans, methods convert them first: requests are unwrapped, results wrapped, and projects, apps,
 * app suites and queue nodes rebuilt as API objects. Workspace service settings are moved to and
 * from grouped properties. String automation ids become UUIDs through toUuid, and license requests
 * carry a public IP looked up over HTTP, with an empty string on any failure.
 */
package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.FMEPropertyAccessor;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMECommit;
import COM.elrolix.fmeserver.api.IFMEDataset;
import COM.elrolix.fmeserver.api.IFMEEngine;
import COM.elrolix.fmeserver.api.IFMEItemSummary;
import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMEJobMetrics;
import COM.elrolix.fmeserver.api.IFMEJobRouterManager;
import COM.elrolix.fmeserver.api.IFMEJobRouterTag;
import COM.elrolix.fmeserver.api.IFMELogFileInfo;
import COM.elrolix.fmeserver.api.IFMEPasswordReset;
import COM.elrolix.fmeserver.api.IFMEPasswordResetManager;
import COM.elrolix.fmeserver.api.IFMEProperty;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMERepositoryManager;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.IFMEService;
import COM.elrolix.fmeserver.api.IFMEServiceSummary;
import COM.elrolix.fmeserver.api.IFMETransformationManager;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMEVersionControl;
import COM.elrolix.fmeserver.api.IFMEVersionControlManager;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppManager;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppParameter;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppStyling;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuite;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuiteLink;
import COM.elrolix.fmeserver.api.automation.IFMEAutomation;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationCanvas;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationEventId;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLog;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogEntry;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogFileInfo;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogStatus;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationManager;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationMetrics;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNode;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNodeStatus;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationStatus;
import COM.elrolix.fmeserver.api.automation.SchemaProperties;
import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineConfig;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineCredit;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineUsageFileInfo;
import COM.elrolix.fmeserver.api.licensing.IFMELicenseServerRequestStatus;
import COM.elrolix.fmeserver.api.licensing.IFMELicenseStatus;
import COM.elrolix.fmeserver.api.licensing.IFMELicensingManager;
import COM.elrolix.fmeserver.api.management.security.FMELdapServerType;
import COM.elrolix.fmeserver.api.management.security.FMETokenType;
import COM.elrolix.fmeserver.api.management.security.IFMEApplicationResource;
import COM.elrolix.fmeserver.api.management.security.IFMECategory;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServer;
import COM.elrolix.fmeserver.api.management.security.IFMELdapUserAccount;
import COM.elrolix.fmeserver.api.management.security.IFMELdapUserRole;
import COM.elrolix.fmeserver.api.management.security.IFMEPermission;
import COM.elrolix.fmeserver.api.management.security.IFMESecurityManager;
import COM.elrolix.fmeserver.api.management.security.IFMEUserAccount;
import COM.elrolix.fmeserver.api.management.security.IFMEUserRole;
import COM.elrolix.fmeserver.api.management.security.IFMEUserToken;
import COM.elrolix.fmeserver.api.management.transformation.FMEQueueNodeInfo;
import COM.elrolix.fmeserver.api.management.transformation.IFMEEngineManagerNodeInfo;
import COM.elrolix.fmeserver.api.management.transformation.IFMEQueueNodeInfo;
import COM.elrolix.fmeserver.api.management.transformation.IFMEQueueNodeStatus;
import COM.elrolix.fmeserver.api.management.transformation.IFMETransformationConfigurationManager;
import COM.elrolix.fmeserver.api.project.IFMEProject;
import COM.elrolix.fmeserver.api.project.IFMEProjectDeleteResult;
import COM.elrolix.fmeserver.api.project.IFMEProjectDependencyItem;
import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.fmeserver.api.project.IFMEProjectManager;
import COM.elrolix.fmeserver.api.project.IFMEProjectStatus;
import COM.elrolix.fmeserver.api.sharedresource.IFMEPath;
import COM.elrolix.fmewebservices.FMEHttpResponse;
import COM.elrolix.fmewebservices.FMEServerHttpUtils;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.AddServerApp;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.IServerAppParameter;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.ServerAppToken;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.UpdateServerApp;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.UpdateServerAppBase;
import COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans.AddServerAppSuite;
import COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans.UpdateServerAppSuite;
import COM.elrolix.webservices.fmerest.v3.resources.appsuites.utils.ServerAppSuiteUtils;
import COM.elrolix.webservices.fmerest.v3.resources.management.beans.IQueueNodeInfo;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.MutableProject;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.MutableProjectAutomationItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.MutableProjectStreamItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectCleanupTaskItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectRepositoryItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectResourcePathItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectScheduleItem;
import COM.elrolix.webservices.fmerest.v3.resources.projects.beans.ProjectTokenItem;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.DetailedServices;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Result;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * The session handed to the superclass is the one the manager fields are read from. getSession()
 * is used for the few calls no manager covers: creating services, creating transformation
 * requests, and reading the caller's identity in resetPassword.
 */
public class CoreConnection extends AbstractConnection {

  /**
   * Manager handles are read once in the constructor and kept in final fields, so a connection
   * keeps using the managers its session returned at construction.
   */
  private final IFMERepositoryManager repository_;
  private final IFMESecurityManager security_;
  private final IFMETransformationManager transformation_;
  private final IFMELicensingManager licensing_;
  private final IFMEProjectManager projects_;
  private final IFMEVersionControlManager versionControl_;
  private final IFMEJobRouterManager jobRouter_;
  private final IFMEPasswordResetManager passwordReset_;
  private final IFMEAutomationManager automations_;
  private final IFMETransformationConfigurationManager transformationConfig_;
  private final IFMEServerAppManager appManager_;
  /**
   * Worker created per connection with a single thread, used only by getPublicIpAsync. Submitted
   * lookups run one at a time in submission order, so a slow lookup delays any lookup queued after
   * it.
   */
  private final ExecutorService executor =
      Executors.newSingleThreadExecutor();

  public IFMEJob getJob(final long jobID) throws FMEServerException {
    return transformation_.getJob(jobID);
  }

  /**
   * Unwraps the REST Request bean to its original_ transformation request before submitting, so
   * the manager receives the wrapped API object rather than the bean; the manager's long job id is
   * returned unchanged.
   */
  public long submitJob(final Request request) throws FMEServerException {
    return transformation_.submitJob(request.original_);
  }

  /**
   * Same submission as above, with the requester key and requester info forwarded unchanged after
   * the unwrapped request.
   */
  public long submitJob(final Request request,
                               final String requesterKey,
                               final String requesterInfo) throws FMEServerException {
    return transformation_.submitJob(request.original_, requesterKey,
                                     requesterInfo);
  }

  public void abortJob(final long jobID) throws FMEServerException {
    transformation_.abortJob(jobID);
  }

  /**
   * Takes a file path rather than returning log text; the boolean comes straight from the manager,
   * and getLogFileInfo below gives the separate metadata for the same job id.
   */
  public boolean getLogFile(final long jobID, final String filePath) throws FMEServerException {
    return transformation_.getLogFile(jobID, filePath);
  }

  public IFMELogFileInfo getLogFileInfo(final long jobID) throws FMEServerException {
    return transformation_.getLogFileInfo(jobID);
  }

  public List<IFMEEngine> getFMEEngines(final Map<String, String> directives) throws FMEServerException {
    return transformation_.getFMEEngines(directives);
  }

  public void deleteCompletedJobs(final Map<String, String> directives)
    throws FMEServerException {
    transformation_.deleteCompletedJobs(directives);
  }

  /**
   * Filter and search directives are separate maps, forwarded in that order. getNumJobs and
   * abortJobs take only the filter map, so a count or bulk abort built from the same request
   * ignores any search terms.
   */
  public List<IFMEJob> getJobs(final Map<String, String> filterDirectives,
                                     final Map<String, String> searchDirectives)
    throws FMEServerException {
    return transformation_.getJobs(filterDirectives, searchDirectives);
  }

  public long getNumJobs(final Map<String, String> filterDirectives)
    throws FMEServerException {
    return transformation_.getNumJobs(filterDirectives);
  }

  public void abortJobs(final Map<String, String> filterDirectives)
    throws FMEServerException {
    transformation_.abortJobs(filterDirectives);
  }

  /**
   * Runs the unwrapped request through transactJob and wraps the manager's raw outcome with
   * Result.create, so REST callers receive the Result bean rather than the API type.
   */
  public Result transactJob(final Request request)
    throws FMEServerException {
    return Result.create(transformation_.transactJob(request.original_));
  }

  /**
   * The cut-off is in milliseconds, as its name says, and goes straight to the manager; the
   * outcome is wrapped with Result.create, as in the single-argument form.
   */
  public Result transactJob(final Request request, final int waitCutOffMillis)
    throws FMEServerException {
    return Result.create(transformation_.transactJob(request.original_, waitCutOffMillis));
  }

  /**
   * Waits on a job that was already submitted, identified by id instead of a request, and wraps
   * whatever the manager returns in a Result bean.
   */
  public Result waitForJob(final long jobID, final int waitCutOffMillis)
    throws FMEServerException {
    return Result.create(transformation_.waitForJob(jobID, waitCutOffMillis));
  }

  /**
   * Batch forms take API transformation requests directly rather than REST beans, and return the
   * manager's untyped list without wrapping any element in Result; submitJobs below follows the
   * same rule.
   */
  public List<Object> transactJobs(final List<IFMETransformationRequest> transformationRequests)
    throws FMEServerException {
    return transformation_.transactJobs(transformationRequests);
  }

  public List<Object> submitJobs(final List<IFMETransformationRequest> transformationRequests)
    throws FMEServerException {
    return transformation_.submitJobs(transformationRequests);
  }

  /**
   * Constructs a core connection using the managers of the given session.
   *
   */
  public CoreConnection(final IFMEServerSession session) {
    super(session);

    // Each lookup runs exactly once here, and every delegating method below uses these cached
    // handles rather than asking the session again.
    repository_ = session.getRepositoryManager();
    security_ = session.getSecurityManager();
    transformation_ = session.getTransformationManager();
    licensing_ = session.getLicensingManager();
    projects_ = session.getProjectManager();
    versionControl_ = session.getVersionControlManager();
    jobRouter_ = session.getJobRouterManager();
    passwordReset_ = session.getPasswordResetManager();
    automations_ = session.getAutomationManager();
    transformationConfig_ = session.getTransformationConfigurationManager();
    appManager_ = session.getServerAppManager();
  }

  /**
     * Creates a user account.
     *
     * @param name the username
     * @param password the password of the user
     * @return a user account
     */
  public IFMEUserAccount createUserAccount(final String name,
                                                     final String password)
  {
    return security_.createUserAccount(name, password);
  }

  /**
   * Updates the user role by means of altering permissions and role
   * membership.
   * @param role the user role
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public void updateUserRole(final IFMEUserRole role)
                             throws FMEServerException {
    security_.updateUserRole(role);
  }

  /**
   * Removes the user account and reassigns owned items such as items in the
   * repository or projects to a new owner.
   * @param username the username of the account to be removed
   * @param newOwner the name of the user to replace as the owner of items
   *                 previously owned by the user being removed
   */
  public boolean removeUserAccount(final String username,
                                   final String newOwner)
      throws FMEServerException{
    return security_.removeUserAccount(username, newOwner);
  }

  /**
   * Returns the role object built by the security manager without a checked exception, like the
   * other create helpers in this class; addUserRole and updateUserRole accept objects of this
   * type.
   */
  public IFMEUserRole createUserRole(final String userRole) {
   return security_.createUserRole(userRole);
  }

  /**
   * Updates the user by means of altering roles or credentials (password,
   * email).
   * @param userAccount the user target for update
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public void updateUserAccount(final IFMEUserAccount userAccount)
    throws FMEServerException {
    security_.updateUserAccount(userAccount);
  }

  /**
   * Retrieves the number of user accounts based on the filtered keyword.
   * @param directives filter by keyword
   * @param serverName the server name
   * @return number of user accounts
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public long getNumUserAccounts(final Map<String, String> directives,
                                 final String serverName)
    throws FMEServerException {
    // Forwards to the manager's filtered count, keeping the directive map and server name in the
    // same order, so the count matches getUserRoles-style filtered listings that take the same
    // pair.
    return security_.getNumUserAccountsFiltered(directives, serverName);
  }

  public IFMEApplicationResource getApplicationResource(final String category,
                                                        final String resource)
    throws FMEServerException {
    return security_.getApplicationResource(category, resource);
  }

  /**
   * Resolves the dependencies of a resource for a list of action names; the Updated variant below
   * takes a directive map instead of the action list. Both return the manager's list as is.
   */
  public List<IFMEApplicationResource>
      getApplicationResourceDependencies(final String category,
                                         final String resource,
                                         final List<String> actions)
    throws FMEServerException {
    return security_.getApplicationResourceDependencies(category, resource,
                                                        actions);
  }

  public List<IFMEApplicationResource>
      getApplicationResourceDependenciesUpdated(final String category,
                                                final String resource,
                                                final Map<String, String> directives)
    throws FMEServerException {
    return security_.getApplicationResourceDependenciesUpdated(category,
                                                               resource,
                                                               directives);
  }

  /**
   * Updates the category permissions by means of altering capabilities.
   * @param category the category target for update
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public void updateCategory(final IFMECategory category)
    throws FMEServerException {
    security_.updateCategory(category);
  }

  /**
   * Checks if the user role exists.
   * @param name name of the role
   * @return indicates if the role exists
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public boolean userRoleExists(final String name) throws FMEServerException {
    return security_.userRoleExists(name);
  }

  /**
   * Retrieves all the user roles based on the filtered keyword.
   * @param directives filter by keyword
   * @param serverName the server name
   * @return a list of user roles
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public List<IFMEUserRole> getUserRoles(
    final Map<String, String> directives, final String serverName)
    throws FMEServerException {
    // Goes to the filtered variant of the manager call with the same directives and server name
    // that getNumUserRoles takes, so a page and its total can be computed from one filter.
    return security_.getUserRolesFiltered(directives, serverName);
  }

  /**
   * Retrieves only the summary of user roles based on the filtered keyword.
   * The summary does not include the capabilities.
   * @param directives filter by keyword
   * @param serverName the server name
   * @return a list of user roles summary
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public List<IFMEUserRole> getUserRoleSummaries(
    final Map<String, String> directives, final String serverName)
    throws FMEServerException {
    return security_.getUserRoleSummariesFiltered(directives, serverName);
  }

  /**
   * Checks if the user is permitted to perform the specified permission and in
   * optional designated resource.
   * @param permissionName the permission name
   * @param directives map containing the parameter required for permission
   * @return indicates if the permission is granted
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public boolean isPermitted(final String permissionName,
                             final Map<String, String> directives)
    throws FMEServerException {
    return security_.isPermitted(permissionName, directives);
  }

  /**
   * Overload that checks one permission against a named resource across several categories and
   * returns the manager's list of strings instead of a boolean; the map-based overload above
   * answers yes or no.
   */
  public List<String> isPermitted(final String permission,
                                  final String resourceName,
                                  final List<String> categories)
      throws FMEServerException {
    return security_.isPermitted(permission, resourceName, categories);
  }

  public void addUserAccount(final IFMEUserAccount userAccount)
      throws FMEServerException {
    security_.addUserAccount(userAccount);
  }

  public void updateApplicationResource(final IFMEApplicationResource resource)
      throws FMEServerException {
    security_.updateApplicationResource(resource);
  }

  /**
   * The grantAllCategoryPermissions flag is forwarded as given alongside the role; this method
   * sets nothing else on the role before adding it.
   */
  public void addUserRole(final IFMEUserRole role,
                          final boolean grantAllCategoryPermissions)
      throws FMEServerException {
    security_.addUserRole(role, grantAllCategoryPermissions);
  }

  /**
   * Retrieves the number of user roles based on the filtered keyword.
   * @param directives filter by keyword
   * @param serverName the server name
   * @return the number of user roles
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public long getNumUserRoles(final Map<String, String> directives,
                              final String serverName)
    throws FMEServerException {
    return security_.getNumUserRolesFiltered(directives, serverName);
  }

  /**
   * Retrieves the user role associated with the given name.
   * @param userRole the name of this user role
   * @return the user role associated with the given name
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public IFMEUserRole getUserRole(final String userRole)
    throws FMEServerException {
    return security_.getUserRole(userRole);
  }

  public boolean removeUserRole(final String userRole)
          throws FMEServerException {
    return security_.removeUserRole(userRole);
  }

  /**
   * Checks if the user account exists.
   * @param user the username
   * @return indicates if the user account exists
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public boolean userAccountExists(final String user)
    throws FMEServerException {
    return security_.userAccountExists(user);
  }

  public IFMECategory getCategory(final String category)
    throws FMEServerException {
    return security_.getCategory(category);
  }

  /**
   * Retrieves a list of possible permissions
   * @param directives filter by keywords
   * @return a list of permissions
   * @throws FMEServerException
   *    an exception type associated with interacting with the FME Server
   */
  public List<IFMEPermission> getPermissions(
    final Map<String, String> directives)
    throws FMEServerException {
    return security_.getPermissions(directives);
  }

  /**
   * Builds a resource object from name, display name, description and category name; like the
   * other create helpers here it declares no checked exception because it makes no call that
   * throws one.
   */
  public IFMEApplicationResource createApplicationResource(
    final String name, final String displayName, final String description,
    final String categoryName) {
    return security_.createApplicationResource(name, displayName, description,
                                               categoryName);
  }

  /**
   * Arguments stay in password, server, user order in the manager call; updateUserAccountEmail
   * below keeps the matching email, server, user order.
   */
  public boolean updateUserAccountPassword(final String password,
                                            final String server,
                                            final String user)
            throws FMEServerException {
    return security_.updateUserAccountPassword(password, server, user);
  }

  public boolean updateUserAccountEmail(final String email,
                                              final String server,
                                              final String user)
      throws FMEServerException {
    return security_.updateUserAccountEmail(email, server, user);
  }

  /**
   * The single String argument, named server, is forwarded unchanged; disableUserAccount below
   * takes the same argument and calls the matching disable method.
   */
  public void enableUserAccount(final String server) throws FMEServerException {
    security_.enableUserAccount(server);
  }

  public void disableUserAccount(final String server) throws FMEServerException {
    security_.disableUserAccount(server);
  }

  /**
   * Sets the password-change flag for the account identified by the first argument; the variant
   * below applies the flag to every account in one manager call.
   */
  public void updateUserAccountPasswordChangeNeeded(final String server,
                                                    final boolean
                                                        newPasswordRequired)
      throws FMEServerException {
    security_.updateUserAccountPasswordChangeNeeded(server, newPasswordRequired);
  }

  public void updateAllUserAccountPasswordChangeNeeded(final boolean
                                                        newPasswordRequired)
      throws FMEServerException {
    security_.updateAllUserAccountPasswordChangeNeeded(newPasswordRequired);
  }

  /**
   * Paging arguments go limit then offset here and in the manager call. The job router and
   * automation lists take offset first, so the order must be checked when adding callers.
   */
  public List<IFMEApplicationResource>
        getApplicationResources(final String category,
                                final int limit,
                                final int offset)
      throws FMEServerException
  {
    return security_.getApplicationResources(category, limit, offset);
  }

  /**
   * Counts resources in one category, to pair with the paged list above when a total is needed.
   */
  public long getNumApplicaitonResources(final String category)
      throws FMEServerException
  {
    return security_.getNumApplicationResources(category);
  }

  /**
   * Returns the resources the caller can access; the args map is passed unchanged to the manager's
   * getAccessibleResources.
   */
  public List<IFMEApplicationResource>
        getAccessibleApplicationResources(final Map<String, String> args)
      throws FMEServerException
  {
    return security_.getAccessibleResources(args);
  }

  /**
   * Passes null as the manager's third argument, so only the user name and token name select the
   * resources; getTokenCategories below does the same for categories.
   */
  public List<IFMEApplicationResource>
    getTokenResources(final String username, final String tokenName)
    throws FMEServerException
  {
    return security_.getTokenResources(username, tokenName, null);
  }

  /**
   * Token permission edits are addressed by user name plus token name. Removal names a category
   * and resource, while updateTokenResourcePermissions takes a full resource object carrying the
   * new permissions.
   */
  public void removeTokenResourcePermissions(final String username,
                                             final String tokenName,
                                             final String categoryName,
                                             final String resourceName)
    throws FMEServerException
  {
    security_.removeTokenResourcePermissions(username, tokenName,
                                             categoryName, resourceName);
  }

  public void updateTokenResourcePermissions(
    final String username, final String tokenName,
    final IFMEApplicationResource resource)
    throws FMEServerException
  {
    security_.updateTokenResourcePermissions(username, tokenName, resource);
  }

  public IFMEUserAccount getUserAccount(final String user)
      throws FMEServerException
  {
    return security_.getUserAccount(user);
  }

  public List<IFMEUserAccount> getUserAccounts(final Map<String, String> directives,
                                               final String role)
      throws FMEServerException
  {
    return security_.getUserAccountsFiltered(directives, role);
  }

  public List<IFMEUserAccount> getUserAccountSummaries(final Map<String, String> directives,
                                               final String role)
      throws FMEServerException
  {
    return security_.getUserAccountSummariesFiltered(directives, role);
  }

  /**
   * Passes null to the manager's getCategories, so no filter map is applied;
   * getAccessibleCategories below forwards the caller's map instead.
   */
  public List<IFMECategory> getCategories() throws FMEServerException
  {
    return security_.getCategories(null);
  }

  public List<IFMECategory> getAccessibleCategories(final Map<String, String> args)
                                                throws FMEServerException
  {
    return security_.getAccessibleCategories(args);
  }

  public List<IFMECategory> getTokenCategories(final String username, final String tokenName)
      throws FMEServerException {
    return security_.getTokenCategories(username, tokenName, null);
  }

  /**
   * Category-level counterpart of removeTokenResourcePermissions: the token is found by user and
   * token name, and only the category name says which permissions go.
   */
  public void removeTokenCategoryPermissions(final String username,
                                             final String tokenName,
                                             final String categoryName) throws FMEServerException {
    security_.removeTokenCategoryPermissions(username, tokenName, categoryName);
  }

  public void updateTokenCategoryPermissions(
      final String username, final String tokenName,
      final IFMECategory category)
    throws FMEServerException
  {
    security_.updateTokenCategoryPermissions(username, tokenName, category);
  }

  /**
   * Takes two permission lists, one for the category's permissions and one for its defaults, and
   * returns the category object the manager builds from them.
   */
  public IFMECategory createCategory(final String categoryName, final String displayName,
                                     final List<IFMEPermission> permissions, final List<IFMEPermission> defaults) {
    return security_.createCategory(categoryName, displayName, permissions, defaults);
  }

  /**
   * Forwards the caller's values to the manager with an extra empty-string argument after the
   * description. Timeout, expiration and type pass through unchanged.
   */
  public IFMEUserToken createUserToken(String name, String description, long timeout, Date expiration,
                                       boolean isEnabled, boolean isRestrictedByIps,
                                       FMETokenType type) {
    return security_.createUserToken(name, description, "", timeout, expiration,
                                     isRestrictedByIps, isEnabled, type);
  }

  public IFMEUserToken getUserToken(String userName, String name) throws FMEServerException {
    return security_.getUserToken(userName, name);
  }

  /**
   * getUserTokens and getNumUserTokens take the same user name and args map, so a token page and
   * its total can share one filter.
   */
  public List<IFMEUserToken> getUserTokens(String userName, Map<String, String> args) throws FMEServerException {
    return security_.getUserTokens(userName, args);
  }

  public long getNumUserTokens(String userName, Map<String, String> args) throws FMEServerException {
    return security_.getNumUserTokens(userName, args);
  }

  public String addUserToken(String userName, IFMEUserToken newToken) throws FMEServerException {
    return security_.addUserToken(userName, newToken);
  }

  public void updateUserToken(String userName, IFMEUserToken updatedToken) throws FMEServerException {
    security_.updateUserToken(userName, updatedToken);
  }

  public void removeUserToken(String userName, String tokenName) throws FMEServerException {
    security_.removeUserToken(userName, tokenName);
  }

  /**
   * Disabling and enabling act on a token by user and token name alone, whereas updateUserToken
   * needs the full token object.
   */
  public void disableUserToken(String userName, String tokenName) throws FMEServerException {
    security_.disableUserToken(userName, tokenName);
  }

  public void enableUserToken(String userName, String tokenName) throws FMEServerException {
    security_.enableUserToken(userName, tokenName);
  }

  public boolean serviceExists(final String serviceName) throws FMEServerException {
    return repository_.serviceExists(serviceName);
  }

  /**
   * Listing and getNumRepositories both take a directive map, so callers paging repositories can
   * pass the same map to each.
   */
  public List<IFMERepository> getRepositories(final Map<String, String> args) throws FMEServerException {
    return repository_.getRepositories(args);
  }

  public void addRepository(final String name, final String description) throws FMEServerException {
    repository_.addRepository(name, description);
  }

  public IFMEService getService(final String serviceName) throws FMEServerException {
    return repository_.getService(serviceName);
  }

  /**
   * The boolean comes straight from the manager's removeService; removeRepository below returns
   * its manager's boolean the same way.
   */
  public boolean removeService(final String serviceName) throws FMEServerException {
    return repository_.removeService(serviceName);
  }

  public void updateService(final IFMEService service) throws FMEServerException {
    repository_.updateService(service);
  }

  public List<IFMEService> getServices(final Map<String, String> directives) throws FMEServerException {
    return repository_.getServices(directives);
  }

  public boolean removeRepository(final String name) throws FMEServerException {
    return repository_.removeRepository(name);
  }

  public void updateRepository(final String name, final String description) throws FMEServerException {
    repository_.updateRepository(name, description);
  }

  public long getNumRepositories(final Map<String, String> directives)
    throws FMEServerException {
    return repository_.getNumRepositories(directives);
  }

  /**
   * The owned, favourite and recent queries each pair a list call with a count call taking the
   * same username and directive map, so a page and its total can be fetched with matching filters.
   */
  public List<IFMERepository> getRepositoriesOwned(final String username,
                                                   final Map<String, String> directives) throws FMEServerException {
    return repository_.getRepositoriesOwned(username, directives);
  }

  public long getNumRepositoriesOwned(final String username,
                                      final Map<String, String> directives) throws FMEServerException {
    return repository_.getNumRepositoriesOwned(username, directives);
  }

  public List<IFMEItemSummary> getFavoriteItemSummaries(final String username,
                                                        final Map<String, String> directives)
      throws FMEServerException {
    return repository_.getFavoriteItemSummaries(username, directives);
  }

  public long getNumFavoriteItemSummaries(final String username,
                                          final Map<String, String> directives)
      throws FMEServerException {
    return repository_.getNumFavoriteItemSummaries(username, directives);
  }

  public List<IFMEItemSummary> getRecentWorkspaceSummaries(final String username,
                                                           final Map<String, String> args)
      throws FMEServerException {
    return repository_.getRecentWorkspaceSummaries(username, args);
  }

  public long getNumRecentWorkspaceSummaries(final String username,
                                             final Map<String, String> directives)
      throws FMEServerException {
    return repository_.getNumRecentWorkspaceSummaries(username, directives);
  }

  public void addService(final IFMEService service) throws FMEServerException {
    repository_.addService(service);
  }

  public IFMERepository getRepository(final String name) throws FMEServerException {
    return repository_.getRepository(name);
  }

  /**
   * No manager here creates services, so the call goes through the session held by the superclass.
   */
  public IFMEService createService() {
    return super.getSession().createService();
  }

  /**
   * Also built from the session rather than a manager; the three names are passed in repository,
   * workspace, service order.
   */
  public IFMETransformationRequest createTransformationRequest(final String repository,
                                                               final String workspace,
                                                               final String service) {
    return super.getSession().createTransformationRequest(repository,
                                                          workspace,
                                                          service);
  }

  public IFMELicenseStatus installLicenseFile(
    String pathToLicenseFile, IFMELicensingManager.LicenseFileType
    licenseFileType) throws FMEServerException {
    return licensing_.installLicenseFile(pathToLicenseFile,
                                         licenseFileType);
  }

  /**
   * Forwards to the manager's getLicenseFileCapabilities and returns its map unchanged.
   */
  public Map<String, String> getLicenseCapabilities()
      throws FMEServerException {
    return licensing_.getLicenseFileCapabilities();
  }

  /**
   * Resolves the public IP on the calling thread before asking the licensing manager to install.
   * No time limit is applied in this method, unlike getLicenseServerJsonRequest; a failed lookup
   * yields an empty string and the install request still goes ahead with it.
   */
  public void installLicenseFileFromLicenseServer(final String category,
                                                  final String salesSource,
                                                  final String firstName,
                                                  final String lastName,
                                                  final String email,
                                                  final String serialNo,
                                                  final String company,
                                                  final String industry,
                                                  final boolean agreesToMonthlyEmail,
                                                  final String fmeServerURL,
                                                  final IFMEProxyConfig proxyConfig)
      throws  FMEServerException {
    String publicIp = getPublicIp(proxyConfig);
    licensing_.installLicenseFileFromLicenseServer(category, salesSource,
                                                   firstName, lastName, email,
                                                   serialNo, company,
                                                   industry, agreesToMonthlyEmail,
                                                   fmeServerURL, publicIp);
  }

  /**
   * Three request statuses are exposed separately, for install, refresh and pay-as-you-go, each
   * from its own licensing manager call.
   */
  public IFMELicenseServerRequestStatus getLicenseServerRequestStatus()
      throws FMEServerException {
    return licensing_.getLicenseServerRequestStatus();
  }

  /**
   * Queues getPublicIp on the single-thread executor and returns its Future so the caller can
   * bound the wait. The task itself never throws, because getPublicIp absorbs its own exceptions.
   */
  private Future<String> getPublicIpAsync(final IFMEProxyConfig proxyConfig) {
    return executor.submit(() -> getPublicIp(proxyConfig));
  }

  public String getLicenseServerJsonRequest(final String category,
                                                  final String salesSource,
                                                  final String firstName,
                                                  final String lastName,
                                                  final String email,
                                                  final String serialNo,
                                                  final String company,
                                                  final String industry,
                                                  final boolean agreesToMonthlyEmail,
                                                  final String fmeServerURL,
                                                  final IFMEProxyConfig proxyConfig)
          throws  FMEServerException {
    // Starts empty so that any failure in the lookup leaves the request with an empty IP rather
    // than stopping it.
    String publicIp = "";
    try {
      // Waits at most five seconds; a timeout, interruption or execution error lands in the catch.
      // The Future is not cancelled on timeout, so the lookup keeps the executor's only thread
      // until it ends, and a later call's lookup waits behind it.
      publicIp = getPublicIpAsync(proxyConfig).get(5, TimeUnit.SECONDS);
    } catch (Exception e) {
      // On error just keep the publicIp empty
    }
    // Passes the same eleven values as installLicenseFileFromLicenseServer, with publicIp in place
    // of the proxy configuration, and returns the manager's JSON string.
    return licensing_.getLicenseServerJsonRequest(category, salesSource,
            firstName, lastName, email, serialNo, company, industry,
            agreesToMonthlyEmail, fmeServerURL, publicIp);
  }

  public String getMachineKey()
      throws FMEServerException {
    return licensing_.getMachineKey();
  }

  /**
   * Returns the licensing manager's machine UUID under the name system code; getMachineKey above
   * is a separate manager value.
   */
  public String getSystemCode()
      throws FMEServerException {
    return licensing_.getMachineUuid();
  }

  public IFMELicenseStatus getLicenseStatus() throws FMEServerException {
    return licensing_.getLicenseStatus();
  }

  public void refreshLicenseFileFromLicenseServer()
      throws FMEServerException {
    licensing_.refreshLicenseFileFromLicenseServer();
  }

  public IFMELicenseServerRequestStatus getLicenseServerRefreshStatus() throws FMEServerException {
    return licensing_.getLicenseServerRefreshStatus();
  }

  public IFMELicenseServerRequestStatus getPAYGRequestStatus() throws FMEServerException {
    return licensing_.getLicenseServerPAYGRequestStatus();
  }

  public boolean isLicenseManagementEnabled() throws FMEServerException {
    return licensing_.isLicenseManagementEnabled();
  }

  /**
   * Served by the security manager rather than licensing, and returns its map unchanged.
   */
  public Map<String, String> getServerTime() throws FMEServerException {
    return security_.getServerTime();
  }

  public boolean isSuperUser() throws FMEServerException {
    return security_.isSuperUser();
  }

  /**
   * Project list and count calls come in pairs, plain, owned and recent, taking the same
   * directives, so a page and its total can share a filter.
   */
  public List<IFMEProject> getProjects(final Map<String, String> directives) throws FMEServerException {
    return projects_.getProjects(directives);
  }

  public List<IFMEProject> getProjectsOwned(final String username,
                                            final Map<String, String> directives) throws FMEServerException {
    return projects_.getProjectsOwned(username, directives);
  }

  public long getNumProjects(final Map<String, String> directives) throws FMEServerException {
    return projects_.getNumProjects(directives);
  }

  public long getNumProjectsOwned(final String username,
                                  final Map<String, String> directives) throws FMEServerException {
    return projects_.getNumProjectsOwned(username, directives);
  }

  public List<IFMEProject> getProjectsRecent(final String username, final Map<String, String> directives)
      throws FMEServerException {
    return projects_.getProjectsRecent(username, directives);
  }

  public long getNumProjectsRecent(final String username, final Map<String, String> directives)
      throws FMEServerException {
    return projects_.getNumProjectsRecent(username, directives);
  }

  /**
   * Converts the REST bean with createProject before adding it. updateProject and testProject use
   * the same conversion, so each call builds a fresh API project.
   */
  public void addProject(MutableProject project) throws FMEServerException {
    projects_.addProject(createProject(project));
  }

  /**
   * The name argument is passed separately from the converted bean, so the bean's own getName is
   * not the first value the manager receives.
   */
  public void updateProject(final String name, final MutableProject project)
      throws FMEServerException {
    projects_.updateProject(name, createProject(project));
  }

  public IFMEProject getProject(final String name) throws FMEServerException {
    return projects_.getProject(name);
  }

  public boolean removeProject(final String name) throws FMEServerException {
    return projects_.removeProject(name);
  }

  /**
   * Returns the manager's delete result object, whereas removeProject above returns only a
   * boolean.
   */
  public IFMEProjectDeleteResult deepRemoveProject(final String name) throws FMEServerException {
    return projects_.deepRemoveProject(name);
  }

  public IFMEProjectStatus testProject(final MutableProject project) throws FMEServerException {
    return projects_.testProject(createProject(project));
  }

  /**
   * Name, type and scope strings are forwarded in that order to the manager's dependency lookup.
   */
  public List<IFMEProjectDependencyItem> getProjectDependencies(final String name,
                                                                final String type,
                                                                final String scope)
      throws FMEServerException
  {
    return projects_.getProjectDependencies(name, type, scope);
  }

  public void updateProjectIcon(final String name, final String iconFile) throws FMEServerException {
    projects_.updateProjectIcon(name, iconFile);
  }

  /**
   * Returns nothing; the manager is given the same icon file path argument that updateProjectIcon
   * passes.
   */
  public void getProjectIcon(final String name, final String iconFile) throws FMEServerException {
    projects_.getProjectIcon(name, iconFile);
  }

  public void removeProjectIcon(final String name) throws FMEServerException {
    projects_.removeProjectIcon(name);
  }

  /**
   * Creates the API project from the bean's header fields, then adds one item for each entry of
   * each bean list. Every addItem call passes a type, a qualifier and a third value, usually the
   * name. The qualifier is the repository name for repository-held kinds, the category for
   * schedules and cleanup tasks, the user name for tokens, and the resource name for resource
   * paths. For every other kind the qualifier is null.
   */
  private IFMEProject createProject(final MutableProject fromProject) {
    final IFMEProject project =
        projects_.createProject(fromProject.getName(),
                                fromProject.getUid(),
                                fromProject.getFmeHubPublisherUid(),
                                fromProject.getDescription(),
                                fromProject.getReadme(),
                                fromProject.getVersion());

    // Top-level kinds such as projects and repositories have no container, so the qualifier is
    // null and only the item name goes in.
    for (final ProjectItem item : fromProject.getProjects()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.PROJECT, null, item.getName());
    }

    for (final ProjectItem item : fromProject.getRepositories()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.REPOSITORY, null, item.getName());
    }

    // Workspaces, custom formats, custom transformers and templates all carry their repository
    // name as qualifier with the item name last.
    for (final ProjectRepositoryItem item : fromProject.getWorkspaces()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.WORKSPACE, item.getRepositoryName(), item.getName());
    }

    for (final ProjectRepositoryItem item : fromProject.getCustomFormats()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.CUSTOMFORMAT, item.getRepositoryName(), item.getName());
    }

    for (final ProjectRepositoryItem item : fromProject.getCustomTransformers()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.CUSTOMTRANSFORM, item.getRepositoryName(), item.getName());
    }

    for (final ProjectRepositoryItem item : fromProject.getTemplates()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.TEMPLATE, item.getRepositoryName(), item.getName());
    }

    // Schedules are qualified by their category name.
    for (final ProjectScheduleItem item : fromProject.getSchedules()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.SCHEDULE, item.getCategory(), item.getName());
    }

    for (final ProjectItem item : fromProject.getTopics()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.TOPIC, null, item.getName());
    }

    for (final ProjectItem item : fromProject.getSubscriptions()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.SUBSCRIPTION, null, item.getName());
    }

    for (final ProjectItem item : fromProject.getPublications()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.PUBLICATION, null, item.getName());
    }

    for (final ProjectItem item : fromProject.getResourceConnections()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.SHAREDRESOURCE, null, item.getName());
    }

    // Resource paths put the item's name in the qualifier slot and its path in the last slot.
    // Every other kind puts a name or UUID last.
    for (final ProjectResourcePathItem item : fromProject.getResourcePaths()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.SHAREDRESOURCEPATH, item.getName(), item.getPath());
    }

    // Cleanup tasks, like schedules, are qualified by their category.
    for (final ProjectCleanupTaskItem item : fromProject.getCleanupTasks())  {
      project.addItem(IFMEProjectItem.FMEProjectItemType.CLEANUPTASK, item.getCategory(), item.getName());
    }


    for (final ProjectItem item : fromProject.getConnections())  {
      project.addItem(
          IFMEProjectItem.FMEProjectItemType.NAMEDCONNECTION, null, item.getName());
    }

    for (final ProjectItem item : fromProject.getAccounts())  {
      project.addItem(IFMEProjectItem.FMEProjectItemType.USERACCOUNT, null, item.getName());
    }

    // Tokens are qualified by the owning user name, with the token name last.
    for (final ProjectTokenItem item : fromProject.getTokens()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.USERTOKEN, item.getUserName(), item.getName());
    }

    for (final ProjectItem item : fromProject.getRoles()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.USERROLE, null, item.getName());
    }

    // Automations are identified by their UUID string in the last slot instead of a name; streams
    // below do the same.
    for (final MutableProjectAutomationItem item : fromProject.getAutomations()) {
      project.addItem(
          IFMEProjectItem.FMEProjectItemType.AUTOMATION, null, item.getUuid());
    }

    for (final ProjectItem item : fromProject.getApps()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.APP, null, item.getName());
    }

    for (final ProjectItem item : fromProject.getAppSuites()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.APPSUITE, null, item.getName());
    }

    for (final MutableProjectStreamItem item : fromProject.getStreams()) {
      project.addItem(IFMEProjectItem.FMEProjectItemType.STREAM, null, item.getUuid());
    }

    // Items are added in the fixed order of the loops above, and within a kind in the bean list's
    // iteration order; an empty list adds nothing for that kind.
    return project;
  }

  /**
   * Paging goes offset then limit here, the reverse of the application resource and app listings;
   * engineTag and tagPrefix filter the tags.
   */
  public List<IFMEJobRouterTag> getJobRouterTags(final int offset,
                                                 final int limit,
                                                 final String engineTag,
                                                 final String tagPrefix)
      throws FMEServerException {
    return jobRouter_.getTags(offset, limit, engineTag, tagPrefix);
  }

  /**
   * Returns summaries of every tag, with no paging or filter arguments.
   */
  public List<IFMEJobRouterTag> getJobRouterTagSummaries() throws FMEServerException {
    return jobRouter_.getAllTagSummaries();
  }

  /**
   * Takes the same engineTag and tagPrefix filters as getJobRouterTags, so the count matches the
   * total behind the paged list.
   */
  public long getNumJobRouterTags(final String engineTag, final String tagPrefix)
      throws FMEServerException {
    return jobRouter_.getNumTags(engineTag, tagPrefix);
  }

  public IFMEJobRouterTag getJobRouterTag(final String name)
      throws FMEServerException {
    return jobRouter_.getTag(name);
  }

  public boolean jobRouterTagExists(final String name)
      throws FMEServerException {
    return jobRouter_.tagExists(name);
  }

  public boolean removeJobRouterTag(final String name)
      throws FMEServerException {
    return jobRouter_.removeTag(name);
  }

  public IFMEJobRouterTag getDefaultJobRouterTag()
      throws FMEServerException {
    return jobRouter_.getDefaultTag();
  }

  public void createJobRouterTag(final IFMEJobRouterTag tag)
      throws FMEServerException {
    jobRouter_.createTag(tag);
  }

  public void updateJobRouterTag(final IFMEJobRouterTag tag)
      throws FMEServerException {
    jobRouter_.updateTag(tag);
  }


  /**
   * Builds an LDAP server object from connection settings without a checked exception;
   * addLdapServer and updateLdapServer below accept objects of this type.
   */
  public IFMELdapServer createLdapServer(String name,
                                         String server,
                                         int port,
                                         String loginName,
                                         String password,
                                         FMELdapServerType serverType) {
    return security_.createLdapServer(name, server, port,
                                      loginName, password, serverType);
  }

  /**
   * Lists only the LDAP servers of the given server type, as selected by the manager.
   */
  public List<IFMELdapServer> getLdapServers(FMELdapServerType serverType)
      throws FMEServerException {
    return security_.getLdapServers(serverType);
  }

  public void addLdapServer(final IFMELdapServer server)
      throws FMEServerException {
    security_.addLdapServer(server);
  }

  public IFMELdapServer getLdapServer(final String name)
      throws FMEServerException {
    return security_.getLdapServer(name);
  }

  public void updateLdapServer(final IFMELdapServer server)
      throws FMEServerException {
    security_.updateLdapServer(server);
  }

  public boolean removeLdapServer(final String name)
      throws FMEServerException {
    return security_.removeLdapServer(name);
  }

  /**
   * Arguments go in LDAP account, LDAP server, local account order; importUserRole below follows
   * the same order for roles and returns the manager's list of strings.
   */
  public void importUserAccount(final String ldapAccount,
                                final String ldapServer,
                                final String userAccount)
                                                throws FMEServerException {
    security_.importUserAccount(ldapAccount, ldapServer, userAccount);
  }

  public IFMELdapUserAccount getLinkedUserAccount(final String userAccount)
      throws FMEServerException {
    return security_.getLinkedUserAccount(userAccount);
  }

  public List<String> importUserRole(final String ldapRole,
                                     final String ldapServer,
                                     final String userRole)
      throws FMEServerException {
    return security_.importUserRole(ldapRole, ldapServer, userRole);
  }

  public IFMELdapUserRole getLinkedUserRole(final String userRole)
      throws FMEServerException {
    return security_.getLinkedUserRole(userRole);
  }

  public IFMEVersionControl getVersionControl() throws FMEServerException {
    return versionControl_.getVersionControl();
  }

  public void updateVersionControl(final IFMEVersionControl config)
      throws FMEServerException {
    versionControl_.updateVersionControl(config);
  }

  /**
   * The flag is forwarded as is, so passing false goes through this same call.
   */
  public void enableVersionControl(final boolean enable) throws FMEServerException {
    versionControl_.enableVersionControl(enable);
  }

  public void resetVersionControl() throws FMEServerException {
    versionControl_.resetVersionControl();
  }

  /**
   * Commit listing and getNumCommits take the same directives, so a page and its total can share
   * one filter.
   */
  public List<IFMECommit> getCommits(final Map<String, String> directives)
      throws FMEServerException {
    return versionControl_.getCommits(directives);
  }

  public long getNumCommits(final Map<String, String> directives)
      throws FMEServerException {
    return versionControl_.getNumCommits(directives);
  }

  /**
   * The force flag is forwarded unchanged; fetchCommitsFromRemote below takes a flag of the same
   * name.
   */
  public void pushCommitsToRemote(final boolean force) throws FMEServerException {
    versionControl_.pushCommitsToRemote(force);
  }

  public void fetchCommitsFromRemote(final boolean force) throws FMEServerException {
    versionControl_.fetchCommitsFromRemote(force);
  }

  /**
   * Looks up an item by commit id and path and returns the manager's string unchanged.
   */
  public String getItemFromCommit(final String id, final String path)
      throws FMEServerException {
    return versionControl_.getItemFromCommit(id, path);
  }

  /**
   * Arguments go in path, message, name order to the manager.
   */
  public void commitItem(final String path, final String message, final String name)
      throws FMEServerException {
    versionControl_.commitItem(path, message, name);
  }

  public void enablePasswordReset(final boolean enableFlag)
      throws FMEServerException {
    passwordReset_.enablePasswordReset(enableFlag);
  }

  /**
   * Resets the password of the session's own user: the username comes from the session identity
   * and never from the caller, so this method cannot target another account.
   */
  public boolean resetPassword(final String password)
      throws FMEServerException {
    final String username = getSession().getIdentity().getUserName();
    return passwordReset_.resetPassword(username, password);
  }

  public IFMEPasswordReset getPasswordReset()
      throws FMEServerException {
    return passwordReset_.getPasswordReset();
  }

  public void updatePasswordReset(final IFMEPasswordReset callbackUrl)
      throws FMEServerException {
    passwordReset_.updatePasswordReset(callbackUrl);
  }

  /**
   * Fetches this host's public address from an external IP-check service through the given proxy
   * settings. It returns the address only when it parses as an IPv4 or IPv6 literal. Every other
   * outcome gives an empty string: a status outside 200 to 299, a null body, a body that is not an
   * address after trimming, or any exception. The catch absorbs exceptions, so callers never see
   * an error.
   */
  private String getPublicIp(final IFMEProxyConfig proxyConfig) {

    try {
      FMEHttpResponse response = FMEServerHttpUtils.get("http://checkip.amazonaws.com/", proxyConfig);
      int httpStatus = response.getHttpStatus();

      // Only 2xx statuses pass; a 302 or 503, for example, returns an empty string without the
      // body being read.
      if (httpStatus < 200 || httpStatus >= 300) {
        return "";
      }

      String ip = response.getResponse();
      if (ip == null) {
        return "";
      }

      // Trimming strips surrounding whitespace such as a trailing line break, so an address
      // followed by a newline still validates.
      ip = ip.trim();


      // The check keeps any non-address body, such as an error page, from being forwarded to the
      // licensing calls.
      if (InetAddressUtils.isIPv4Address(ip) ||
              InetAddressUtils.isIPv6Address(ip))
      {
        return ip;
      }
    }
    catch (final Exception e) {
      // just swallow and return ""
    }

    // Reached when the trimmed body is neither form, or after a caught exception.
    return "";
  }

  /**
   * Paging goes offset then limit; search text, ownership and running filters pass through
   * unchanged.
   */
  public List<IFMEAutomation> getAutomations(
     int offset, int limit, String search, IFMEAutomationManager.OwnershipFilter ownership,
      IFMEAutomationManager.RunningFilter filter) throws FMEServerException {
    return automations_.getAutomations(offset, limit, search, ownership, filter);
  }

  public int getNumAutomations(String search, IFMEAutomationManager.OwnershipFilter ownership,
                               IFMEAutomationManager.RunningFilter filter)
    throws FMEServerException {
    // The manager returns a long, which is cast to int for this method's return type; the cast
    // keeps only the low 32 bits of any count above Integer.MAX_VALUE.
    long count = automations_.getNumAutomations(search, ownership, filter);

    return (int) count;
  }

  /**
   * Returns the new automation's UUID as a string, the form the other automation methods accept
   * and turn back into a UUID with toUuid.
   */
  public String addAutomation(final String name, final List<String> tags) throws FMEServerException {
    IFMEAutomation automation = automations_.createAutomation(name, tags);
    return automation.getId().toString();
  }

  /**
   * Shared by every method that takes a string automation, event or schedule id. A string
   * UUID.fromString rejects becomes an FMEServerException of type UNPROCESSABLE_REQUEST, so
   * callers handle one exception type. Only IllegalArgumentException is converted: a null id makes
   * UUID.fromString throw NullPointerException, which passes through unchanged.
   */
  public static UUID toUuid(final String id) throws FMEServerException {
    try {
      return UUID.fromString(id);
    } catch (final IllegalArgumentException e) {
      throw new FMEServerException(
          FMEServerException.FMEServerExceptionType.UNPROCESSABLE_REQUEST, "" +
          "Invalid ID provided");
    }
  }

  public IFMEAutomation getAutomation(final String id) throws FMEServerException {
    // Parsing happens before the manager is reached, so a malformed id fails without any manager
    // call; the methods below follow the same order.
    final UUID uuid = toUuid(id);
    return automations_.getAutomation(uuid);
  }

  public void updateAutomation(final String id, final String name, List<String> tags)
    throws FMEServerException {
    final UUID uuid = toUuid(id);
    automations_.updateAutomation(uuid, name, tags);
  }

  public void updateAutomationHasJsonPrompt(final String id, final boolean hasJsonPrompt)
    throws FMEServerException {
    final UUID uuid = toUuid(id);
    automations_.updateAutomationHasJsonPrompt(uuid, hasJsonPrompt);
  }

  /**
   * The flag is forwarded unchanged, and the manager's resulting status is returned to the caller.
   */
  public IFMEAutomationStatus enableAutomation(final String id,
                                                          final boolean flag) throws FMEServerException {
    final UUID uuid = toUuid(id);
    return automations_.enableAutomation(uuid, flag);
  }

  public void removeAutomation(final String id) throws FMEServerException {
    final UUID uuid = toUuid(id);
    automations_.deleteAutomation(uuid);
  }

  public IFMEAutomationCanvas getAutomationCanvas(final String id) throws FMEServerException {
    final UUID uuid = toUuid(id);
    return automations_.getCanvas(uuid);
  }

  /**
   * The payload map goes to the manager unchanged once the automation id has parsed.
   */
  public void triggerAutomationByManual(final String id, final Map<String, String> payload)
    throws FMEServerException {
    final UUID automationUuid = toUuid(id);
    automations_.triggerAutomationByManual(automationUuid, payload);
  }

  /**
   * Both ids are parsed first, automation then schedule; if either is malformed, no trigger is
   * sent.
   */
  public void triggerAutomationBySchedule(final String autoId, final String schedId)
    throws FMEServerException {
    final UUID automationUuid = toUuid(autoId);
    final UUID scheduleUuid = toUuid(schedId);
    automations_.triggerAutomationBySchedule(automationUuid, scheduleUuid);
  }


  public List<IFMEEngineManagerNodeInfo> getEngineManagerNodes() throws FMEServerException {
    return transformationConfig_.getEngineManagerNodes();
  }

  public List<IFMEQueueNodeInfo> getQueueNodes() throws FMEServerException {
    return transformationConfig_.getQueueNodes();
  }

  /**
   * Copies name, host and port from the REST bean into a new FMEQueueNodeInfo, because the
   * configuration manager takes the API type; testQueueNode below makes the same copy.
   */
  public void addQueueNode(final IQueueNodeInfo queueNode)  throws FMEServerException {
    IFMEQueueNodeInfo mutableQueueNode = new FMEQueueNodeInfo(queueNode.getName(), queueNode.getHost(), queueNode.getPort());
    transformationConfig_.addQueueNode(mutableQueueNode);
  }

  public IFMEQueueNodeStatus testQueueNode(final IQueueNodeInfo queueNode) throws FMEServerException {
    IFMEQueueNodeInfo mutableQueueNode = new FMEQueueNodeInfo(queueNode.getName(), queueNode.getHost(), queueNode.getPort());
    return transformationConfig_.testQueueNode(mutableQueueNode);
  }

  /**
   * Queue nodes are looked up and removed by host string rather than by name.
   */
  public IFMEQueueNodeInfo getQueueNode(final String  host) throws FMEServerException {
    return transformationConfig_.getQueueNode(host);
  }

  public void removeQueueNode(final String host) throws FMEServerException {
    transformationConfig_.removeQueueNode(host);
  }

  public IFMEAutomationLogStatus getAutomationStatus(String automationUuid) throws FMEServerException {
    return automations_.getStatus(toUuid(automationUuid));
  }

  public IFMEAutomationNodeStatus validateAutomationNode(IFMEAutomationNode node, Map<String, String> globals) throws FMEServerException {
    return automations_.validateAutomationNode(node, globals);
  }

  /**
   * Same validation as above, plus an automation id parsed with toUuid and an owner name; the
   * two-argument form passes neither.
   */
  public IFMEAutomationNodeStatus validateAutomationNode(IFMEAutomationNode node,
                                                         Map<String, String> globals,
                                                         String automationUuid, String owner) throws FMEServerException {
    return automations_.validateAutomationNode(node, globals, toUuid(automationUuid), owner);
  }
  public SchemaProperties getAutomationMessageKeys() throws FMEServerException {
    return automations_.getMessageKeys();
  }

  /**
   * Overload selecting message keys by a type and value pair; the no-argument form above asks the
   * manager without any selector.
   */
  public SchemaProperties getAutomationMessageKeys(String type, String value) throws FMEServerException {
    return automations_.getMessageKeys(type, value);
  }

  /**
   * Thumbnail image data is exchanged as a string; updateAutomationThumbnail below sends a string
   * of the same kind for the parsed id.
   */
  public String getAutomationThumbnail(final String automationId) throws FMEServerException {
    return automations_.getThumbnail(toUuid(automationId));
  }

  public void updateAutomationThumbnail(String automationId, String imageData) throws FMEServerException {
    automations_.updateThumbnail(toUuid(automationId), imageData);
  }

  /**
   * Automation tags here are handled by name alone, with no automation id; listing and removal
   * work the same way.
   */
  public void addAutomationTag(String tagName) throws FMEServerException {
    automations_.addAutomationTag(tagName);
  }

  public List<String> getAutomationTags() throws FMEServerException {
    return automations_.getAutomationTags();
  }

  public void removeAutomationTag(String tagName) throws FMEServerException {
    automations_.removeAutomationTag(tagName);
  }

  /**
   * UI configuration is kept per user name as a raw string; adding and setting it are separate
   * manager calls.
   */
  public String getUserUIConfig(String userName) throws FMEServerException {
    return security_.getUserUIConfig(userName);
  }

  public void addUserUIConfig(String userName, String uiConfig) throws FMEServerException {
    security_.addUserUIConfig(userName, uiConfig);
  }

  public void setUserUIConfig(String userName, String uiConfig) throws FMEServerException {
    security_.setUserUIConfig(userName, uiConfig);
  }

  /**
   * Turns the four severity flags into a list, always in LogAction, Error, Warn, Inform order. For
   * example, errorFilter and informFilter true with the others false gives Error then Inform. With
   * all four false the list is empty and is still passed on.
   */
  public IFMEAutomationLog getAutomationLog(final String id, final String eventId,
                                            final boolean logActionFilter,
                                            final boolean errorFilter,
                                            final boolean warningFilter,
                                            final boolean informFilter,
                                            final String sortField,
                                            int offset, int limit, boolean merge) throws FMEServerException {
    final List<IFMEAutomationLogEntry.Severity> filtered =
      new ArrayList<>();
    if (logActionFilter) {
      filtered.add(IFMEAutomationLogEntry.Severity.LogAction);
    }
    if (errorFilter) {
      filtered.add(IFMEAutomationLogEntry.Severity.Error);
    }
    if (warningFilter) {
      filtered.add(IFMEAutomationLogEntry.Severity.Warn);
    }
    if (informFilter) {
      filtered.add(IFMEAutomationLogEntry.Severity.Inform);
    }
    // A null eventId selects the log for the whole automation. Otherwise the event id is parsed
    // with toUuid too, so a malformed event id raises the same exception as a malformed automation
    // id.
    if (eventId == null) {
      return automations_.getAutomationLog(toUuid(id), filtered, sortField, offset, limit, merge);
    }
    else {
      return automations_.getAutomationLog(toUuid(id), toUuid(eventId), filtered, sortField, offset, limit,
          merge);
    }
  }

  /**
   * These three methods parse the id with toUuid and return or clear the manager's data for that
   * automation.
   */
  public void clearAutomationLog(String idName) throws FMEServerException {
    automations_.clearAutomationLog(toUuid(idName));
  }

  public List<IFMEAutomationEventId> getAutomationEventIds(String idName) throws FMEServerException {
    return automations_.getAutomationEventIds(toUuid(idName));
  }

  public List<IFMEAutomationMetrics> getAutomationMetrics(String idName) throws FMEServerException {
    return automations_.getAutomationMetrics(toUuid(idName));
  }

  /**
   * Builds the same severity list as getAutomationLog, in the same order, but takes no event id
   * and no paging. The two copies must change together to keep their filters consistent.
   */
  public IFMEAutomationLogFileInfo generateAutomationLogFile(final String id,
                                                             final boolean logActionFilter,
                                                             final boolean errorFilter,
                                                             final boolean warningFilter,
                                                             final boolean informFilter,
                                                             final String sortField,
                                                             boolean merge)
  throws FMEServerException{
    final List<IFMEAutomationLogEntry.Severity> filtered =
      new ArrayList<>();
    if (logActionFilter) {
      filtered.add(IFMEAutomationLogEntry.Severity.LogAction);
    }
    if (errorFilter) {
      filtered.add(IFMEAutomationLogEntry.Severity.Error);
    }
    if (warningFilter) {
      filtered.add(IFMEAutomationLogEntry.Severity.Warn);
    }
    if (informFilter) {
      filtered.add(IFMEAutomationLogEntry.Severity.Inform);
    }
    return automations_.generateAutomationLogFile(toUuid(id), filtered, sortField, merge);
  }

  /**
   * Lists automations with a null search, OnlyOwned ownership and RunningFilter.All, and passes
   * the owner as a sixth argument. getNumRecentAutomations uses the same filters, so its count
   * matches this list.
   */
  public List<IFMEAutomation> getRecentAutomations(String owner, int offset, int limit)
    throws FMEServerException {
    return automations_.getAutomations(offset, limit, null, IFMEAutomationManager.OwnershipFilter.OnlyOwned,
      IFMEAutomationManager.RunningFilter.All, owner);
  }

  public long getNumRecentAutomations(String owner) throws FMEServerException {
    return automations_.getNumAutomations(null, IFMEAutomationManager.OwnershipFilter.OnlyOwned,
      IFMEAutomationManager.RunningFilter.All, owner);
  }

  public IFMEJobMetrics getJobMetrics() throws FMEServerException {
    return transformation_.getJobMetrics();
  }

  /**
   * Acts on the repository object passed in rather than on a manager field, so the caller fetches
   * the repository first.
   */
  public boolean resetItemMetrics(IFMERepository repository, String itemToReset) throws FMEServerException {
    return repository.resetItemJobMetrics(itemToReset);
  }

  public IFMEDynamicEngineCredit getDynamicEngineCredit() throws FMEServerException {
    return licensing_.getDynamicEngineCredit();
  }

  public IFMEDynamicEngineConfig getDynamicEngineConfig() throws FMEServerException {
    return licensing_.getDynamicEngineConfig();
  }

  /**
   * Forwards to the manager's getDynamicEngineUsageFile and returns its file info unchanged.
   */
  public IFMEDynamicEngineUsageFileInfo generateDynamicEngineUsageFile() throws FMEServerException {
    return licensing_.getDynamicEngineUsageFile();
  }

  public List<IFMEServerApp> getServerApps() throws FMEServerException {
    return appManager_.getServerApps();
  }

  /**
   * Paging goes limit then offset, matching the app suite listing below.
   */
  public List<IFMEServerApp> getServerApps(int limit, int offset) throws FMEServerException {
    return appManager_.getServerApps(limit, offset);
  }

  public long getNumServerApps() throws FMEServerException {
    return appManager_.getNumServerApps();
  }

  /**
   * Reads the token name from the bean's token object, which this overload dereferences without a
   * null check, so an add request needs a token object. The token string itself passes through
   * unchanged, null included.
   */
  public IFMEServerApp createApp(AddServerApp serverApp, String token) {
    ServerAppToken appToken = serverApp.getToken();
    return createApp(serverApp.getName(), appToken.getName(), token, serverApp);
  }

  /**
   * For updates, a missing token object gives an empty token name and a null token string becomes
   * empty, so from this overload the shared builder never receives null for either.
   */
  public IFMEServerApp createApp(String name, UpdateServerApp serverApp, String token) {
    String tokenName = serverApp.getToken() == null ? "" : serverApp.getToken().getName();
    token = token == null ? "" : token;
    return createApp(name, tokenName, token, serverApp);
  }

  /**
   * Turns the bean into API parts, giving styling, parameters and roles a default when the bean
   * leaves them null, then asks the manager to build the app from them.
   */
  private IFMEServerApp createApp(String name, String tokenName, String token,  UpdateServerAppBase serverApp) {
    IFMEServerAppStyling styling;
    // With no styling, background colour, browser title and footer text are all empty strings.
    if (serverApp.getStyling() == null) {
      styling = appManager_.createAppStyling("", "", "");
    } else {
      styling = appManager_.createAppStyling(
          serverApp.getStyling().getBackgroundColor(),
          serverApp.getStyling().getBrowserTitle(),
          serverApp.getStyling().getFooterText());
    }
    List<IFMEServerAppParameter> parameters = new ArrayList<>();
    // A null parameter list yields an empty list; each parameter keeps its name, rawValue,
    // showInApp flag and useDefaultValue flag, in the bean's order.
    if (serverApp.getParameters() != null) {
      for (IServerAppParameter param : serverApp.getParameters()) {
        parameters.add(appManager_.createAppParameter(param.getName(),
            param.rawValue(),
            param.getShowInApp(),
            param.getUseDefaultValue()));
      }
    }

    List<String> authorizedRoles = serverApp.getAuthorizedRoles();
    // Null roles become an empty list, so the manager is never handed null for them here.
    if (authorizedRoles == null) {
      authorizedRoles = new ArrayList<>();
    }

    // Arguments follow the manager's order: name, description, repository, workspace, service,
    // token name, token, requireAuth, runImmediately, roles, parameters, styling.
    return appManager_.createServerApp(name,
        serverApp.getDescription(), serverApp.getRepository(), serverApp.getWorkspace(),
        serverApp.getService(), tokenName, token, serverApp.getRequireAuth(),
        serverApp.getRunImmediately(), authorizedRoles, parameters, styling);
  }

  /**
   * Returns nothing, so the only way the manager can report an invalid name is by throwing;
   * isPermittedToRunServerApp below is likewise void, so permission can only be refused through an
   * exception.
   */
  public void checkNewServerAppNameValid(String name) throws FMEServerException {
    appManager_.checkNewServerAppNameValid(name);
  }

  public void addServerApp(IFMEServerApp app) throws FMEServerException {
    appManager_.addServerApp(app);
  }

  public void updateServerApp(IFMEServerApp app) throws FMEServerException {
    appManager_.updateServerApp(app);
  }

  public IFMEServerApp getServerApp(String name) throws FMEServerException {
    return appManager_.getServerApp(name);
  }

  public void removeServerApp(String name) throws FMEServerException {
    appManager_.removeServerApp(name);
  }

  /**
   * Sends the file type together with a shared resource name and a path inside it;
   * removeServerAppFile below takes only the app name and file type.
   */
  public void updateServerAppFile(String name, IFMEServerApp.FileType fileType, String sharedResourceName, IFMEPath path) throws FMEServerException {
    appManager_.updateServerAppFile(name, fileType, sharedResourceName, path);
  }

  public void removeServerAppFile(String name, IFMEServerApp.FileType fileType) throws FMEServerException {
    appManager_.removeServerAppFile(name, fileType);
  }

  public void updateServerAppOwner(String name, String owner) throws FMEServerException {
    appManager_.updateServerAppOwner(name, owner);
  }

  public void isPermittedToRunServerApp(String name) throws FMEServerException {
    appManager_.isPermittedToRunServerApp(name);
  }

  public List<IFMEServerAppSuite> getServerAppSuites() throws FMEServerException {
    return appManager_.getServerAppSuites();
  }

  /**
   * Paging goes limit then offset, as for the app listing above.
   */
  public List<IFMEServerAppSuite> getServerAppSuites(int limit, int offset) throws FMEServerException {
    return appManager_.getServerAppSuites(limit, offset);
  }

  public long getNumServerAppSuites() throws FMEServerException {
    return appManager_.getNumServerAppSuites();
  }

  /**
   * Converts the suite bean's public fields with ServerAppSuiteUtils.toJavaApi, taking the name
   * from the bean itself.
   */
  public void addServerAppSuite(AddServerAppSuite suite) throws FMEServerException {
    appManager_.addServerAppSuite(ServerAppSuiteUtils.toJavaApi(
        suite.name, suite.description, suite.requireAuth, suite.authorizedRoles, suite.styling, suite.links));
  }

  /**
   * The update form takes the name from the argument instead of the bean, so the bean supplies
   * only description, auth flag, roles, styling and links.
   */
  public void updateServerAppSuite(String name, UpdateServerAppSuite suite) throws FMEServerException {
    appManager_.updateServerAppSuite(ServerAppSuiteUtils.toJavaApi(
        name, suite.description, suite.requireAuth, suite.authorizedRoles, suite.styling, suite.links));
  }

  public IFMEServerAppSuite getServerAppSuite(String name) throws FMEServerException {
    return appManager_.getServerAppSuite(name);
  }

  public void removeServerAppSuite(String name) throws FMEServerException {
    appManager_.removeServerAppSuite(name);
  }

  public void isPermittedToRunServerAppSuite(String name) throws FMEServerException {
    appManager_.isPermittedToRunServerAppSuite(name);
  }

  public void updateServerAppSuiteFile(String name, IFMEServerAppSuite.FileType fileType,  String sharedResourceName, IFMEPath path) throws FMEServerException {
    appManager_.updateServerAppSuiteFile(name, fileType, sharedResourceName, path);
  }

  public void removeServerAppSuiteFile(String name, IFMEServerAppSuite.FileType fileType) throws  FMEServerException {
    appManager_.removeServerAppSuiteFile(name, fileType);
  }

  /**
   * A link inside a suite is addressed by the suite name plus the link's UUID; removal below uses
   * the same pair and a file type.
   */
  public void updateServerAppSuiteLinkFile(String name, UUID linkID, IFMEServerAppSuiteLink.FileType fileType,  String sharedResourceName, IFMEPath path) throws FMEServerException {
    appManager_.updateServerAppSuiteLinkFile(name, linkID, fileType, sharedResourceName, path);
  }

  public void removeServerAppSuiteLinkFile(String name, UUID linkId, IFMEServerAppSuiteLink.FileType fileType) throws  FMEServerException {
    appManager_.removeServerAppSuiteLinkFile(name, linkId, fileType);
  }

  /**
   * Writes the registration of each of the four services whose section in the bean is non-null; a
   * null section is skipped, and this method leaves that service alone. Each write sends the
   * section's enabled flag and its properties, converted by toPropertyAccessor under that
   * service's name.
   */
  public void registerDetailedServices(
      IFMERepository repository, String workspace,
      DetailedServices services) throws  FMEServerException {
    if (services.dataDownload != null) {
      IFMEPropertyAccessor properties = toPropertyAccessor("fmedatadownload", services.dataDownload.getAsProperties());
      repository.updateWorkspaceRegistration(workspace, "fmedatadownload", services.dataDownload.enabled, properties);
    }
    if (services.dataStreaming != null) {
      IFMEPropertyAccessor properties = toPropertyAccessor("fmedatastreaming", services.dataStreaming.getAsProperties());
      repository.updateWorkspaceRegistration(workspace, "fmedatastreaming", services.dataStreaming.enabled, properties);
    }
    if (services.jobSubmitter != null) {
      IFMEPropertyAccessor properties = toPropertyAccessor("fmejobsubmitter", services.jobSubmitter.getAsProperties());
      repository.updateWorkspaceRegistration(workspace, "fmejobsubmitter", services.jobSubmitter.enabled, properties);
    }
    if (services.kmlNetworkLink != null) {
      IFMEPropertyAccessor properties = toPropertyAccessor("fmekmllink", services.kmlNetworkLink.getAsProperties());
      repository.updateWorkspaceRegistration(workspace, "fmekmllink", services.kmlNetworkLink.enabled, properties);
    }
  }

  /**
   * Copies every non-null property into a new accessor, grouped under the service name followed by
   * _FMEUSERPROPDATA, with each value turned into text by toString. For example, service
   * fmejobsubmitter with entries a mapped to 5 and b mapped to null yields one property named a
   * with value 5 in group fmejobsubmitter_FMEUSERPROPDATA; b is dropped.
   */
  private static IFMEPropertyAccessor toPropertyAccessor(final String service, final java.util.Map<String, Object> properties) {
    IFMEPropertyAccessor dataMap = new FMEPropertyAccessor();
    properties.entrySet()
        .stream()
        .filter(entry -> entry.getValue() != null)
        .forEach(entry -> dataMap.setProperty(service + "_FMEUSERPROPDATA", entry.getKey(), entry.getValue().toString()));
    return dataMap;
  }

  /**
   * Reads a workspace's registration back into a bean. For each service the caller is permitted
   * on, it creates a section whose enabled flag tells whether the service appears in the given
   * summaries. It then fills that section from the workspace properties under the service's group.
   * Sections for services the caller lacks permission on are not assigned here.
   */
  public DetailedServices getDetailedServices(
      IFMERepository repository,
      String workspace, List<IFMEServiceSummary> services) throws  FMEServerException {
    DetailedServices detailedServices = new DetailedServices();
    IFMEWorkspace wksp = repository.getWorkspace(workspace);
    // Properties come from a second getWorkspace lookup of the same name; wksp above supplies the
    // destination datasets.
    IFMEPropertyAccessor properties = repository.getWorkspace(workspace).getPropertyAccessor();

    // Only service names matter for the enabled flags, so the summaries are reduced to names
    // before the membership checks below.
    List<String> serviceNames = services.stream().map(IFMEServiceSummary::getName).collect(Collectors.toList());
    // Writer names are the names of the workspace's destination datasets; they go to every section
    // except the job submitter.
    List<String> writers = wksp
        .getDestinationDatasets()
        .stream()
        .map(IFMEDataset::getName)
        .collect(Collectors.toList());

    // Permission is checked per service; a caller allowed on fmedatadownload but not on
    // fmekmllink, for example, gets a data download section and no KML network link section.
    if (userHasServicePermissions("fmedatadownload")) {
      detailedServices.dataDownload = new DetailedServices.DataDownload();
      detailedServices.dataDownload.enabled = serviceNames.contains("fmedatadownload");
      detailedServices.dataDownload.setFromProperties(fromPropertyAccessor("fmedatadownload", properties), writers);
    }

    if (userHasServicePermissions("fmedatastreaming")) {
      detailedServices.dataStreaming = new DetailedServices.DataStreaming();
      detailedServices.dataStreaming.enabled = serviceNames.contains("fmedatastreaming");
      detailedServices.dataStreaming.setFromProperties(fromPropertyAccessor("fmedatastreaming", properties), writers);
    }

    if (userHasServicePermissions("fmejobsubmitter")) {
      detailedServices.jobSubmitter = new DetailedServices.JobSubmitter();
      detailedServices.jobSubmitter.enabled = serviceNames.contains("fmejobsubmitter");
      // The job submitter section is filled from its properties alone, without the writer list.
      detailedServices.jobSubmitter.setFromProperties(fromPropertyAccessor("fmejobsubmitter", properties));
    }

    if (userHasServicePermissions("fmekmllink")) {
      detailedServices.kmlNetworkLink = new DetailedServices.KmlNetworkLink();
      detailedServices.kmlNetworkLink.enabled = serviceNames.contains("fmekmllink");
      detailedServices.kmlNetworkLink.setFromProperties(fromPropertyAccessor("fmekmllink", properties), writers);
    }
    return detailedServices;
  }

  /**
   * Asks the security manager whether the caller holds SERVER_ALL on the named resource in the
   * Services category, with PERMISSION_TYPE set to RESOURCE. It uses the map-based isPermitted, so
   * the answer is a boolean.
   */
  private boolean userHasServicePermissions(final String service) throws FMEServerException {
    Map<String, String> args = new HashMap<String, String>();
    args.put("PERMISSION_TYPE", "RESOURCE");
    args.put("CATEGORY", "Services");
    args.put("RESOURCE_NAME", service);
    return security_.isPermitted("SERVER_ALL", args);

  }

  /**
   * Reads back the group that toPropertyAccessor writes, keyed by property name. Collectors.toMap
   * throws IllegalStateException if two properties share a name, and NullPointerException if a
   * value is null, so the group must hold unique names with values.
   */
  private static Map<String, String> fromPropertyAccessor(final String service, final IFMEPropertyAccessor properties) {
    return properties.getAllPropertyObjects(service + "_FMEUSERPROPDATA")
        .stream()
        .collect(Collectors.toMap(
            IFMEProperty::getName,
            IFMEProperty::getValue
        ));

  }
}
