package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the FME Server core's security manager (in memory): it keeps the accounts and the API tokens
 * and signs sessions in. The accounts start with one administrator whose name and password are the settings
 * ADMIN_USER and ADMIN_PASSWORD. A method no job reaches yet throws {@link UnsupportedOperationException}.
 */
public class StandInSecurityManager implements IFMESecurityManager {
    /** The accounts by user name. */
    private static final Map<String, Account> accounts_ = new HashMap<>();
    /** The API tokens: token value to the user name of its owner. */
    private static final Map<String, String> tokens_ = new HashMap<>();

    private final StandInSession session_;

    StandInSecurityManager(StandInSession session) {
        session_ = session;
    }

    /** An account that signs in with a password. */
    private static class Account {
        final String name_;
        final String password_;

        Account(String name, String password) {
            name_ = name;
            password_ = password;
        }
    }

    /** The accounts, with the administrator of the settings added on first use. */
    private static Map<String, Account> accounts() {
        Configuration configuration = Configuration.configuration();
        if (configuration != null) {
            String admin = configuration.getOptStringOrDefault(Configuration.PropertyKey.ADMIN_USER, null);
            String password = configuration.getOptStringOrDefault(Configuration.PropertyKey.ADMIN_PASSWORD, null);
            if (admin != null && password != null) {
                accounts_.putIfAbsent(admin, new Account(admin, password));
            }
        }
        return accounts_;
    }

    /** The user name of the account with this name and password. */
    static synchronized String signIn(String user, String password) throws FMEServerException {
        Account account = accounts().get(user);
        if (account == null || !account.password_.equals(password)) {
            throw new FMEServerException(FMEServerExceptionType.AUTHORIZATION, "Invalid user name or password");
        }
        return account.name_;
    }

    /** The user name of the owner of this API token. */
    static synchronized String signInWithToken(String token) throws FMEServerException {
        String user = tokens_.get(token);
        if (user == null || !accounts().containsKey(user)) {
            throw new FMEServerException(FMEServerExceptionType.AUTHORIZATION, "Invalid token");
        }
        return user;
    }

    @Override
    public void addLdapServer(IFMELdapServer server) {
        throw new UnsupportedOperationException("IFMESecurityManager.addLdapServer");
    }

    @Override
    public void addUserAccount(IFMEUserAccount userAccount) {
        throw new UnsupportedOperationException("IFMESecurityManager.addUserAccount");
    }

    @Override
    public void addUserRole(IFMEUserRole role, boolean grantAllCategoryPermissions) {
        throw new UnsupportedOperationException("IFMESecurityManager.addUserRole");
    }

    @Override
    public String addUserToken(String userName, IFMEUserToken newToken) {
        throw new UnsupportedOperationException("IFMESecurityManager.addUserToken");
    }

    @Override
    public void addUserUIConfig(String userName, String uiConfig) {
        throw new UnsupportedOperationException("IFMESecurityManager.addUserUIConfig");
    }

    @Override
    public IFMEApplicationResource createApplicationResource(String name, String displayName, String description, String categoryName) {
        throw new UnsupportedOperationException("IFMESecurityManager.createApplicationResource");
    }

    @Override
    public IFMECategory createCategory(String categoryName, String displayName, List<IFMEPermission> permissions, List<IFMEPermission> defaults) {
        throw new UnsupportedOperationException("IFMESecurityManager.createCategory");
    }

    @Override
    public IFMELdapServer createLdapServer(String name, String server, int port, String loginName, String password, FMELdapServerType serverType) {
        throw new UnsupportedOperationException("IFMESecurityManager.createLdapServer");
    }

    @Override
    public IFMEUserAccount createUserAccount(String name, String password) {
        throw new UnsupportedOperationException("IFMESecurityManager.createUserAccount");
    }

    @Override
    public IFMEUserRole createUserRole(String userRole) {
        throw new UnsupportedOperationException("IFMESecurityManager.createUserRole");
    }

    @Override
    public IFMEUserToken createUserToken(String name, String description, String token, long timeout, Date expiration, boolean isRestrictedByIps, boolean isEnabled, FMETokenType type) {
        throw new UnsupportedOperationException("IFMESecurityManager.createUserToken");
    }

    @Override
    public void disableUserAccount(String server) {
        throw new UnsupportedOperationException("IFMESecurityManager.disableUserAccount");
    }

    @Override
    public void disableUserToken(String userName, String tokenName) {
        throw new UnsupportedOperationException("IFMESecurityManager.disableUserToken");
    }

    @Override
    public void enableUserAccount(String server) {
        throw new UnsupportedOperationException("IFMESecurityManager.enableUserAccount");
    }

    @Override
    public void enableUserToken(String userName, String tokenName) {
        throw new UnsupportedOperationException("IFMESecurityManager.enableUserToken");
    }

    @Override
    public List<IFMECategory> getAccessibleCategories(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getAccessibleCategories");
    }

    @Override
    public List<IFMEApplicationResource> getAccessibleResources(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getAccessibleResources");
    }

    @Override
    public IFMEApplicationResource getApplicationResource(String category, String resource) {
        throw new UnsupportedOperationException("IFMESecurityManager.getApplicationResource");
    }

    @Override
    public List<IFMEApplicationResource> getApplicationResourceDependencies(String category, String resource, List<String> actions) {
        throw new UnsupportedOperationException("IFMESecurityManager.getApplicationResourceDependencies");
    }

    @Override
    public List<IFMEApplicationResource> getApplicationResourceDependenciesUpdated(String category, String resource, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getApplicationResourceDependenciesUpdated");
    }

    @Override
    public List<IFMEApplicationResource> getApplicationResources(String category, int limit, int offset) {
        throw new UnsupportedOperationException("IFMESecurityManager.getApplicationResources");
    }

    @Override
    public List<IFMECategory> getCategories(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getCategories");
    }

    @Override
    public IFMECategory getCategory(String categoryName) {
        throw new UnsupportedOperationException("IFMESecurityManager.getCategory");
    }

    @Override
    public IFMELdapServer getLdapServer(String name) {
        throw new UnsupportedOperationException("IFMESecurityManager.getLdapServer");
    }

    @Override
    public List<IFMELdapServer> getLdapServers(FMELdapServerType serverType) {
        throw new UnsupportedOperationException("IFMESecurityManager.getLdapServers");
    }

    @Override
    public IFMELdapUserAccount getLinkedUserAccount(String userAccount) {
        throw new UnsupportedOperationException("IFMESecurityManager.getLinkedUserAccount");
    }

    @Override
    public IFMELdapUserRole getLinkedUserRole(String userRole) {
        throw new UnsupportedOperationException("IFMESecurityManager.getLinkedUserRole");
    }

    @Override
    public long getNumApplicationResources(String category) {
        throw new UnsupportedOperationException("IFMESecurityManager.getNumApplicationResources");
    }

    @Override
    public long getNumUserAccountsFiltered(Map<String,String> directives, String serverName) {
        throw new UnsupportedOperationException("IFMESecurityManager.getNumUserAccountsFiltered");
    }

    @Override
    public long getNumUserRolesFiltered(Map<String,String> directives, String serverName) {
        throw new UnsupportedOperationException("IFMESecurityManager.getNumUserRolesFiltered");
    }

    @Override
    public long getNumUserTokens(String userName, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getNumUserTokens");
    }

    @Override
    public List<IFMEPermission> getPermissions(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getPermissions");
    }

    @Override
    public Map<String,String> getServerTime() {
        throw new UnsupportedOperationException("IFMESecurityManager.getServerTime");
    }

    @Override
    public List<IFMECategory> getTokenCategories(String username, String tokenName, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getTokenCategories");
    }

    @Override
    public List<IFMEApplicationResource> getTokenResources(String username, String tokenName, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getTokenResources");
    }

    @Override
    public IFMEUserAccount getUserAccount(String user) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserAccount");
    }

    @Override
    public List<IFMEUserAccount> getUserAccountSummariesFiltered(Map<String,String> directives, String role) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserAccountSummariesFiltered");
    }

    @Override
    public List<IFMEUserAccount> getUserAccountsFiltered(Map<String,String> directives, String role) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserAccountsFiltered");
    }

    @Override
    public IFMEUserRole getUserRole(String userRole) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserRole");
    }

    @Override
    public List<IFMEUserRole> getUserRoleSummariesFiltered(Map<String,String> directives, String serverName) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserRoleSummariesFiltered");
    }

    @Override
    public List<IFMEUserRole> getUserRolesFiltered(Map<String,String> directives, String serverName) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserRolesFiltered");
    }

    @Override
    public IFMEUserToken getUserToken(String userName, String name) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserToken");
    }

    @Override
    public List<IFMEUserToken> getUserTokens(String userName, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserTokens");
    }

    @Override
    public String getUserUIConfig(String userName) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserUIConfig");
    }

    @Override
    public void importUserAccount(String ldapAccount, String ldapServer, String userAccount) {
        throw new UnsupportedOperationException("IFMESecurityManager.importUserAccount");
    }

    @Override
    public List<String> importUserRole(String ldapRole, String ldapServer, String userRole) {
        throw new UnsupportedOperationException("IFMESecurityManager.importUserRole");
    }

    @Override
    public boolean isPermitted(String permissionName, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMESecurityManager.isPermitted");
    }

    @Override
    public List<String> isPermitted(String permission, String resourceName, List<String> categories) {
        throw new UnsupportedOperationException("IFMESecurityManager.isPermitted");
    }

    @Override
    public boolean isSingleSignOnEnabled() {
        throw new UnsupportedOperationException("IFMESecurityManager.isSingleSignOnEnabled");
    }

    @Override
    public boolean isSuperUser() {
        throw new UnsupportedOperationException("IFMESecurityManager.isSuperUser");
    }

    @Override
    public boolean removeLdapServer(String name) {
        throw new UnsupportedOperationException("IFMESecurityManager.removeLdapServer");
    }

    @Override
    public void removeTokenCategoryPermissions(String username, String tokenName, String categoryName) {
        throw new UnsupportedOperationException("IFMESecurityManager.removeTokenCategoryPermissions");
    }

    @Override
    public void removeTokenResourcePermissions(String username, String tokenName, String categoryName, String resourceName) {
        throw new UnsupportedOperationException("IFMESecurityManager.removeTokenResourcePermissions");
    }

    @Override
    public boolean removeUserAccount(String username, String newOwner) {
        throw new UnsupportedOperationException("IFMESecurityManager.removeUserAccount");
    }

    @Override
    public boolean removeUserRole(String userRole) {
        throw new UnsupportedOperationException("IFMESecurityManager.removeUserRole");
    }

    @Override
    public void removeUserToken(String userName, String tokenName) {
        throw new UnsupportedOperationException("IFMESecurityManager.removeUserToken");
    }

    @Override
    public void resetPassword(String username, String oldPassword, String newPassword) {
        throw new UnsupportedOperationException("IFMESecurityManager.resetPassword");
    }

    @Override
    public void setUserUIConfig(String userName, String uiConfig) {
        throw new UnsupportedOperationException("IFMESecurityManager.setUserUIConfig");
    }

    @Override
    public void updateAllUserAccountPasswordChangeNeeded(boolean newPasswordRequired) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateAllUserAccountPasswordChangeNeeded");
    }

    @Override
    public void updateApplicationResource(IFMEApplicationResource resource) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateApplicationResource");
    }

    @Override
    public void updateCategory(IFMECategory category) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateCategory");
    }

    @Override
    public void updateLdapServer(IFMELdapServer server) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateLdapServer");
    }

    @Override
    public void updateTokenCategoryPermissions(String username, String tokenName, IFMECategory category) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateTokenCategoryPermissions");
    }

    @Override
    public void updateTokenResourcePermissions(String username, String tokenName, IFMEApplicationResource resource) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateTokenResourcePermissions");
    }

    @Override
    public void updateUserAccount(IFMEUserAccount userAccount) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateUserAccount");
    }

    @Override
    public boolean updateUserAccountEmail(String email, String server, String user) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateUserAccountEmail");
    }

    @Override
    public boolean updateUserAccountPassword(String password, String server, String user) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateUserAccountPassword");
    }

    @Override
    public void updateUserAccountPasswordChangeNeeded(String server, boolean newPasswordRequired) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateUserAccountPasswordChangeNeeded");
    }

    @Override
    public void updateUserRole(IFMEUserRole role) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateUserRole");
    }

    @Override
    public void updateUserToken(String userName, IFMEUserToken updatedToken) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateUserToken");
    }

    @Override
    public boolean userAccountExists(String user) {
        throw new UnsupportedOperationException("IFMESecurityManager.userAccountExists");
    }

    @Override
    public boolean userRoleExists(String name) {
        throw new UnsupportedOperationException("IFMESecurityManager.userRoleExists");
    }
}
