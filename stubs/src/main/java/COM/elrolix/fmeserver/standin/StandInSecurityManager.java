package COM.elrolix.fmeserver.standin;

import COM.elrolix.fme.api.DirectivesBuilder;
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
    // tokens area
    /** The API tokens by token value, with their definitions (owner, expiry, enabled ...). */
    private static final Map<String, UserToken> userTokens_ = new HashMap<>();
    private static final SecureRandom random_ = new SecureRandom();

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
        UserToken userToken = userTokens_.get(token);
        if (userToken != null && (!userToken.enabled_ || userToken.isExpired())) {
            throw new FMEServerException(FMEServerExceptionType.AUTHORIZATION, userToken.enabled_ ? "The token has expired" : "The token is disabled");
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
    public String addUserToken(String userName, IFMEUserToken newToken) throws FMEServerException {
        session_.requireUser();
        synchronized (StandInSecurityManager.class) {
            if (!accounts().containsKey(userName)) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "User " + userName + " does not exist");
            }
            if (findToken(userName, newToken.getName()) != null) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST,
                        "User " + userName + " already has a token named " + newToken.getName());
            }
            UserToken token = new UserToken((UserToken) newToken);
            token.owner_ = userName;
            if (token.value_ == null || token.value_.isEmpty()) {
                byte[] bytes = new byte[20];
                random_.nextBytes(bytes);
                token.value_ = HexFormat.of().formatHex(bytes);
            }
            token.created_ = token.saved_;
            tokens_.put(token.value_, userName);
            userTokens_.put(token.value_, token);
            return token.value_;
        }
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
        Date now = new Date();
        Date expires = expiration != null ? expiration : timeout >= 0 ? new Date(now.getTime() + timeout * 1000) : null;
        return new UserToken(name, description, token, expires, isRestrictedByIps, isEnabled, type, now);
    }

    @Override
    public void disableUserAccount(String server) {
        throw new UnsupportedOperationException("IFMESecurityManager.disableUserAccount");
    }

    @Override
    public void disableUserToken(String userName, String tokenName) throws FMEServerException {
        setTokenEnabled(userName, tokenName, false);
    }

    @Override
    public void enableUserAccount(String server) {
        throw new UnsupportedOperationException("IFMESecurityManager.enableUserAccount");
    }

    @Override
    public void enableUserToken(String userName, String tokenName) throws FMEServerException {
        setTokenEnabled(userName, tokenName, true);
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
    public long getNumUserTokens(String userName, Map<String,String> directives) throws FMEServerException {
        session_.requireUser();
        return selectTokens(userName, directives).count();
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
    public IFMEUserToken getUserToken(String userName, String name) throws FMEServerException {
        session_.requireUser();
        return new UserToken(requireToken(userName, name));
    }

    @Override
    public List<IFMEUserToken> getUserTokens(String userName, Map<String,String> directives) throws FMEServerException {
        session_.requireUser();
        String sort = directives.getOrDefault(DirectivesBuilder.SORT, "");
        boolean descending = sort.startsWith("-");
        Comparator<UserToken> order = Comparator.comparing((UserToken token) -> token.name_).thenComparing(token -> token.owner_);
        if (sort.replaceFirst("^[+-]", "").equals("expirationDate")) {
            order = Comparator.comparing((UserToken token) -> token.expiration_, Comparator.nullsLast(Comparator.naturalOrder())).thenComparing(order);
        }
        int offset = Math.max(0, Integer.parseInt(directives.getOrDefault(DirectivesBuilder.OFFSET, "0")));
        int limit = Integer.parseInt(directives.getOrDefault(DirectivesBuilder.LIMIT, "-1"));
        return selectTokens(userName, directives).sorted(descending ? order.reversed() : order).skip(offset)
                .limit(limit < 0 ? Long.MAX_VALUE : limit).map(UserToken::new).collect(Collectors.toList());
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
    public void removeUserToken(String userName, String tokenName) throws FMEServerException {
        session_.requireUser();
        synchronized (StandInSecurityManager.class) {
            UserToken token = requireToken(userName, tokenName);
            tokens_.remove(token.value_);
            userTokens_.remove(token.value_);
        }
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
    public void updateUserToken(String userName, IFMEUserToken updatedToken) throws FMEServerException {
        session_.requireUser();
        synchronized (StandInSecurityManager.class) {
            UserToken token = requireToken(userName, updatedToken.getName());
            token.description_ = updatedToken.getDescription();
            token.expiration_ = updatedToken.getExpirationDate();
            token.restricted_ = updatedToken.getIsRestricted();
            token.enabled_ = updatedToken.getIsEnabled();
            token.saved_ = new Date();
        }
    }

    @Override
    public boolean userAccountExists(String user) {
        throw new UnsupportedOperationException("IFMESecurityManager.userAccountExists");
    }

    @Override
    public boolean userRoleExists(String name) {
        throw new UnsupportedOperationException("IFMESecurityManager.userRoleExists");
    }

    // tokens area
    /** An API token: made by {@link #createUserToken}, owned and given its value by {@link #addUserToken}. */
    static class UserToken implements IFMEUserToken {
        UUID id_;
        final String name_;
        final FMETokenType type_;
        String owner_;
        String value_;
        String description_;
        Date expiration_;
        boolean restricted_;
        boolean enabled_;
        Date created_;
        Date saved_;

        UserToken(String name, String description, String value, Date expiration, boolean restricted, boolean enabled, FMETokenType type, Date saved) {
            id_ = UUID.randomUUID();
            name_ = name;
            description_ = description;
            value_ = value;
            expiration_ = expiration;
            restricted_ = restricted;
            enabled_ = enabled;
            type_ = type;
            saved_ = saved;
        }

        /** A copy, so that callers do not change the stored token. */
        UserToken(UserToken token) {
            this(token.name_, token.description_, token.value_, token.expiration_, token.restricted_, token.enabled_, token.type_, token.saved_);
            id_ = token.id_;
            owner_ = token.owner_;
            created_ = token.created_;
        }

        boolean isExpired() {
            return expiration_ != null && !expiration_.after(new Date());
        }

        @Override
        public String getDescription() {
            return description_;
        }

        @Override
        public Date getExpirationDate() {
            return expiration_;
        }

        @Override
        public Date getFirstTokenDate() {
            return created_;
        }

        @Override
        public boolean getIsEnabled() {
            return enabled_;
        }

        @Override
        public boolean getIsRestricted() {
            return restricted_;
        }

        @Override
        public Date getLastTokenDate() {
            return saved_;
        }

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public String getOwner() {
            return owner_;
        }

        @Override
        public FMETokenType getTokenType() {
            return type_;
        }
    }

    /** A copy of the token with this value, or null if there is none. */
    static synchronized UserToken userToken(String value) {
        UserToken token = userTokens_.get(value);
        return token == null ? null : new UserToken(token);
    }

    /** Whether an account of this name exists. */
    static synchronized boolean accountExists(String userName) {
        return accounts().containsKey(userName);
    }

    private static UserToken findToken(String userName, String name) {
        return userTokens_.values().stream().filter(token -> token.owner_.equals(userName) && token.name_.equals(name)).findFirst().orElse(null);
    }

    private static UserToken requireToken(String userName, String name) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            UserToken token = findToken(userName, name);
            if (token == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "User " + userName + " has no token named " + name);
            }
            return token;
        }
    }

    /** The tokens of the user (all users' if null) of the type and expiry the directives ask for. */
    private static Stream<UserToken> selectTokens(String userName, Map<String, String> directives) {
        String type = directives.get(DirectivesBuilder.TOKEN_TYPE);
        String expired = directives.get(DirectivesBuilder.TOKEN_EXPIRED);
        synchronized (StandInSecurityManager.class) {
            return new ArrayList<>(userTokens_.values()).stream()
                    .filter(token -> userName == null || token.owner_.equals(userName))
                    .filter(token -> type == null || token.type_.name().equalsIgnoreCase(type))
                    .filter(token -> expired == null || token.isExpired() == Boolean.parseBoolean(expired));
        }
    }

    private void setTokenEnabled(String userName, String tokenName, boolean enabled) throws FMEServerException {
        session_.requireUser();
        synchronized (StandInSecurityManager.class) {
            UserToken token = requireToken(userName, tokenName);
            token.enabled_ = enabled;
            token.saved_ = new Date();
        }
    }
}
