package COM.elrolix.fmeserver.standin;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.management.security.FMELdapServerType;
import COM.elrolix.fmeserver.api.management.security.FMETokenType;
import COM.elrolix.fmeserver.api.management.security.FMEUserAccountType;
import COM.elrolix.fmeserver.api.management.security.FMEUserRoleType;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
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
    // security area
    /** The roles by name; the accounts hold the names of their roles. */
    private static final Map<String, Role> roles_ = new HashMap<>();
    /** The LDAP server definitions by name, in the order they were added. */
    private static final Map<String, StandInLdapServer> ldapServers_ = new LinkedHashMap<>();
    /**
     * The security categories of the core and their permissions: those the server's permission checks name (the
     * REST service's, and SECURITY_MANAGE, which this manager asks of callers managing accounts, roles and LDAP servers).
     */
    private static final Map<String, List<String>> categories_ = new TreeMap<>(Map.of("Security", List.of("SECURITY_MANAGE"),
            "Services", List.of("SERVER_ALL"), "SharedResources", List.of("SHAREDRESOURCE_DOWNLOAD")));

    private final StandInSession session_;

    StandInSecurityManager(StandInSession session) {
        session_ = session;
    }

    /** An account that signs in with a password; one imported from an LDAP server has none here and cannot. */
    private static class Account implements IFMEUserAccount, Cloneable {
        final String name_;
        final String password_;
        FMEUserAccountType type_ = FMEUserAccountType.System;
        String fullName_;
        String email_;
        List<String> roles_ = new ArrayList<>();
        boolean enabled_ = true;
        boolean sharingEnabled_ = true;
        boolean passwordChangeNeeded_;
        /** Of an imported account: its LDAP server and the distinguished name of its LDAP user. */
        String ldapServer_;
        String dn_;

        Account(String name, String password) {
            name_ = name;
            password_ = password;
        }

        /** A copy to hand out or keep (a change takes effect when it is added); a summary leaves the roles out. */
        Account copy(boolean summary) {
            try {
                Account copy = (Account) clone();
                copy.roles_ = summary ? null : new ArrayList<>(roles_);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        public String getName() { return name_; }
        public FMEUserAccountType getType() { return type_; }
        public String getFullName() { return fullName_; }
        public void setFullName(String fullName) { fullName_ = fullName; }
        public String getEmail() { return email_; }
        public void setEmail(String email) { email_ = email; }
        public List<String> getRoles() { return roles_; }
        public void setRoles(List<String> roles) { roles_ = roles == null ? new ArrayList<>() : new ArrayList<>(roles); }
        public boolean getIsEnabled() { return enabled_; }
        public void setIsEnabled(boolean enabled) { enabled_ = enabled; }
        public boolean getIsSharingEnabled() { return sharingEnabled_; }
        public void setIsSharingEnabled(boolean sharingEnabled) { sharingEnabled_ = sharingEnabled; }
        public boolean getIsPasswordChangeNeeded() { return passwordChangeNeeded_; }
        public void setIsPasswordChangeNeeded(boolean passwordChangeNeeded) { passwordChangeNeeded_ = passwordChangeNeeded; }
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
        if (account == null || !account.enabled_ || account.password_ == null || !account.password_.equals(password)) {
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
    public void addLdapServer(IFMELdapServer server) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            requireManager();
            if (ldapServers_.containsKey(server.getName())) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The LDAP server \"" + server.getName() + "\" already exists");
            }
            ldapServers_.put(server.getName(), ((StandInLdapServer) server).copy(null));
        }
    }

    @Override
    public void addUserAccount(IFMEUserAccount userAccount) throws FMEServerException {
        Account account = (Account) userAccount;
        synchronized (StandInSecurityManager.class) {
            requireManager();
            if (accounts().containsKey(account.name_)) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The account \"" + account.name_ + "\" already exists");
            }
            for (String role : account.roles_) {
                if (!roles_.containsKey(role)) {
                    throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The role \"" + role + "\" does not exist");
                }
            }
            accounts_.put(account.name_, account.copy(false));
        }
    }

    @Override
    public void addUserRole(IFMEUserRole role, boolean grantAllCategoryPermissions) throws FMEServerException {
        Role given = (Role) role;
        Role added = given.copy(new ArrayList<>(given.accounts_));
        added.allCategoryPermissions_ = grantAllCategoryPermissions;
        synchronized (StandInSecurityManager.class) {
            requireManager();
            if (roles_.containsKey(added.name_)) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The role \"" + added.name_ + "\" already exists");
            }
            for (String account : added.accounts_) {
                if (!accounts().containsKey(account)) {
                    throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The account \"" + account + "\" does not exist");
                }
            }
            roles_.put(added.name_, added);
            for (String account : added.accounts_) {
                join(accounts_.get(account), added.name_);
            }
        }
    }

    @Override
    public String addUserToken(String userName, IFMEUserToken newToken) throws FMEServerException {
        session_.requireUser();
        synchronized (StandInSecurityManager.class) {
            if (!accounts().containsKey(userName)) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "User " + userName + " does not exist");
            }
            if (findToken(userName, newToken.getName()) != null) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS,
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
        return new StandInLdapServer(name, server, port, loginName, password, serverType);
    }

    @Override
    public IFMEUserAccount createUserAccount(String name, String password) {
        return new Account(name, password);
    }

    @Override
    public IFMEUserRole createUserRole(String userRole) {
        return new Role(userRole);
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
    public IFMEApplicationResource getApplicationResource(String category, String resource) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            requireManager();
            return applicationResource(category, resource).copy();
        }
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
    public IFMELdapServer getLdapServer(String name) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            return ldapServer(name).copy(this);
        }
    }

    @Override
    public List<IFMELdapServer> getLdapServers(FMELdapServerType serverType) throws FMEServerException {
        List<IFMELdapServer> servers = new ArrayList<>();
        synchronized (StandInSecurityManager.class) {
            requireManager();
            for (StandInLdapServer server : ldapServers_.values()) {
                if (serverType == null || serverType == server.getType()) {
                    servers.add(server.copy(this));
                }
            }
        }
        return servers;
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
    public long getNumUserAccountsFiltered(Map<String,String> directives, String serverName) throws FMEServerException {
        return listAccounts(directives, serverName, true).size();
    }

    @Override
    public long getNumUserRolesFiltered(Map<String,String> directives, String serverName) throws FMEServerException {
        return listRoles(directives, serverName, true).size();
    }

    @Override
    public long getNumUserTokens(String userName, Map<String,String> directives) throws FMEServerException {
        session_.requireUser();
        return selectTokens(userName, directives).count();
    }

    /** The caller's permissions, of one category if the directive CATEGORY names one. */
    @Override
    public List<IFMEPermission> getPermissions(Map<String,String> directives) throws FMEServerException {
        String only = directives == null ? null : directives.get("CATEGORY");
        List<IFMEPermission> held = new ArrayList<>();
        synchronized (StandInSecurityManager.class) {
            for (Map.Entry<String, List<String>> category : categories_.entrySet()) {
                for (String permission : category.getValue()) {
                    if ((only == null || only.equals(category.getKey())) && permitted(category.getKey(), permission)) {
                        held.add(new Permission(category.getKey(), permission));
                    }
                }
            }
        }
        return held;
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

    /** The caller names the LDAP server whose accounts to list (null: all accounts) as {@code role}. */
    @Override
    public List<IFMEUserAccount> getUserAccountSummariesFiltered(Map<String,String> directives, String role) throws FMEServerException {
        return listAccounts(directives, role, true);
    }

    /** The caller names the LDAP server whose accounts to list (null: all accounts) as {@code role}. */
    @Override
    public List<IFMEUserAccount> getUserAccountsFiltered(Map<String,String> directives, String role) throws FMEServerException {
        return listAccounts(directives, role, false);
    }

    @Override
    public IFMEUserRole getUserRole(String userRole) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserRole");
    }

    @Override
    public List<IFMEUserRole> getUserRoleSummariesFiltered(Map<String,String> directives, String serverName) throws FMEServerException {
        return listRoles(directives, serverName, true);
    }

    @Override
    public List<IFMEUserRole> getUserRolesFiltered(Map<String,String> directives, String serverName) throws FMEServerException {
        return listRoles(directives, serverName, false);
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
        List<UserToken> tokens = selectTokens(userName, directives).sorted(descending ? order.reversed() : order).collect(Collectors.toList());
        return StandInNotificationManager.page(tokens, directives).stream().map(UserToken::new).collect(Collectors.toList());
    }

    @Override
    public String getUserUIConfig(String userName) {
        throw new UnsupportedOperationException("IFMESecurityManager.getUserUIConfig");
    }

    /** The caller names the new account as {@code ldapAccount} and the LDAP user's distinguished name as {@code userAccount}. */
    @Override
    public void importUserAccount(String ldapAccount, String ldapServer, String userAccount) throws FMEServerException {
        StandInLdapServer server;
        synchronized (StandInSecurityManager.class) {
            server = ldapServer(ldapServer);
        }
        IFMELdapUserAccount user = server.getUserAccount(userAccount);
        synchronized (StandInSecurityManager.class) {
            if (accounts().containsKey(ldapAccount)) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The account \"" + ldapAccount + "\" already exists");
            }
            for (Account account : accounts_.values()) {
                if (ldapServer.equals(account.ldapServer_) && userAccount.equals(account.dn_)) {
                    throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The LDAP user \"" + userAccount + "\" is already imported");
                }
            }
            accounts_.put(ldapAccount, imported(ldapAccount, ldapServer, user));
        }
    }

    /**
     * The caller names the new role as {@code ldapRole} and the LDAP group's distinguished name as {@code userRole}.
     * The group's members are imported with it; the names of those an account of another kind already holds are returned.
     */
    @Override
    public List<String> importUserRole(String ldapRole, String ldapServer, String userRole) throws FMEServerException {
        StandInLdapServer server;
        synchronized (StandInSecurityManager.class) {
            server = ldapServer(ldapServer);
        }
        List<IFMELdapUserAccount> members = members(server, (StandInLdapServer.Entry) server.getUserRole(userRole));
        synchronized (StandInSecurityManager.class) {
            if (roles_.containsKey(ldapRole)) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The role \"" + ldapRole + "\" already exists");
            }
            for (Role role : roles_.values()) {
                if (ldapServer.equals(role.ldapServer_) && userRole.equals(role.dn_)) {
                    throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The LDAP role \"" + userRole + "\" is already imported");
                }
            }
            Role role = new Role(ldapRole);
            role.type_ = FMEUserRoleType.Ldap;
            role.ldapServer_ = ldapServer;
            role.dn_ = userRole;
            roles_.put(ldapRole, role);
            return importMembers(ldapServer, ldapRole, members);
        }
    }

    // security area: the helpers of the methods above and below

    /** A role: the accounts hold the names of their roles. */
    private static class Role implements IFMEUserRole, Cloneable {
        final String name_;
        FMEUserRoleType type_ = FMEUserRoleType.System;
        /** Whether the role holds every permission of every category. */
        boolean allCategoryPermissions_;
        /** Of an imported role: its LDAP server and the distinguished name of its LDAP group. */
        String ldapServer_;
        String dn_;
        /** The names of the accounts to add the role to, or of a copy handed out (null in a summary). */
        List<String> accounts_ = new ArrayList<>();

        Role(String name) {
            name_ = name;
        }

        /** A copy to hand out or keep, with the given accounts. */
        Role copy(List<String> accounts) {
            try {
                Role copy = (Role) clone();
                copy.accounts_ = accounts;
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        public String getName() { return name_; }
        public FMEUserRoleType getType() { return type_; }
        public List<String> getAccounts() { return accounts_; }
        public void setAccounts(List<String> accounts) { accounts_ = accounts == null ? new ArrayList<>() : new ArrayList<>(accounts); }
    }

    private record Permission(String getCategory, String getName) implements IFMEPermission {
    }

    /** The administrator of the settings; null if there is none. */
    static String administrator() {
        Configuration configuration = Configuration.configuration();
        return configuration == null ? null : configuration.getOptStringOrDefault(Configuration.PropertyKey.ADMIN_USER, null);
    }

    /**
     * Whether the caller holds the permission of the category. The server itself and the administrator of the settings
     * hold every permission; another account holds the permissions of the core's categories ({@link #categories_}) if
     * one of its roles holds all category permissions, and none otherwise; anonymous callers hold none.
     */
    private boolean permitted(String category, String permission) throws FMEServerException {
        String user = session_.requireUser();
        if (session_.isInternal() || user.equals(administrator())) {
            return true;
        }
        Account account = accounts().get(user);
        List<String> permissions = category == null ? null : categories_.get(category);
        if (account == null || permissions == null || !permissions.contains(permission)) {
            return false;
        }
        for (String role : account.roles_) {
            if (roles_.containsKey(role) && roles_.get(role).allCategoryPermissions_) {
                return true;
            }
        }
        return false;
    }

    /** Accounts, roles and LDAP servers are managed only by callers that hold Security SECURITY_MANAGE. */
    private void requireManager() throws FMEServerException {
        if (!permitted("Security", "SECURITY_MANAGE")) {
            throw new FMEServerException(FMEServerExceptionType.AUTHORIZATION,
                    "The user \"" + session_.requireUser() + "\" may not manage accounts, roles and LDAP servers");
        }
    }

    /** A page of the accounts by name, of those imported from the LDAP server if one is named. */
    private List<IFMEUserAccount> listAccounts(Map<String, String> directives, String server, boolean summary) throws FMEServerException {
        List<IFMEUserAccount> found = new ArrayList<>();
        synchronized (StandInSecurityManager.class) {
            requireManager();
            for (Account account : new TreeMap<>(accounts()).values()) {
                if (server == null || server.equals(account.ldapServer_)) {
                    found.add(account.copy(summary));
                }
            }
        }
        return StandInNotificationManager.page(found, directives);
    }

    /** A page of the roles by name (with their accounts unless a summary), of those imported from the LDAP server if one is named. */
    private List<IFMEUserRole> listRoles(Map<String, String> directives, String server, boolean summary) throws FMEServerException {
        List<IFMEUserRole> found = new ArrayList<>();
        synchronized (StandInSecurityManager.class) {
            requireManager();
            for (Role role : new TreeMap<>(roles_).values()) {
                if (server == null || server.equals(role.ldapServer_)) {
                    List<String> accounts = new ArrayList<>();
                    for (Account account : new TreeMap<>(accounts()).values()) {
                        if (account.roles_.contains(role.name_)) {
                            accounts.add(account.name_);
                        }
                    }
                    found.add(role.copy(summary ? null : accounts));
                }
            }
        }
        return StandInNotificationManager.page(found, directives);
    }

    /** The LDAP server the core keeps under this name; the caller must manage security. */
    private StandInLdapServer ldapServer(String name) throws FMEServerException {
        requireManager();
        StandInLdapServer server = ldapServers_.get(name);
        if (server == null) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The LDAP server \"" + name + "\" does not exist");
        }
        return server;
    }

    private static void join(Account account, String role) {
        if (!account.roles_.contains(role)) {
            account.roles_.add(role);
        }
    }

    /** A new account for the LDAP user. */
    private static Account imported(String name, String server, IFMELdapUserAccount user) {
        Account account = new Account(name, null);
        account.type_ = FMEUserAccountType.Ldap;
        account.ldapServer_ = server;
        account.dn_ = user.getDistinguishedName();
        account.fullName_ = user.getFullName();
        account.email_ = user.getEmail();
        return account;
    }

    /** The users among the members of the group (read from its server; members that are no user with a name are left out). */
    private static List<IFMELdapUserAccount> members(StandInLdapServer server, StandInLdapServer.Entry group) throws FMEServerException {
        List<IFMELdapUserAccount> users = new ArrayList<>();
        for (String dn : group.members_) {
            StandInLdapServer.Entry user = server.read(dn, false);
            if (user != null && user.getName() != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Gives the role to the LDAP users, importing those that have no account yet under their name; returns the names of
     * those whose name an account of another kind (or of another LDAP user) holds.
     */
    private static List<String> importMembers(String server, String role, List<IFMELdapUserAccount> users) {
        List<String> skipped = new ArrayList<>();
        for (IFMELdapUserAccount user : users) {
            Account account = accounts().get(user.getName());
            if (account == null) {
                account = imported(user.getName(), server, user);
                accounts_.put(account.name_, account);
            } else if (!server.equals(account.ldapServer_) || !user.getDistinguishedName().equals(account.dn_)) {
                skipped.add(user.getName());
                continue;
            }
            join(account, role);
        }
        return skipped;
    }

    /**
     * Synchronizes the core with the LDAP server: the accounts imported from it take their user's full name and e-mail
     * address (an account whose user is gone is disabled), and the roles imported from it go to the accounts of their
     * group's members (imported as needed) and leave the other accounts imported from the server.
     */
    void synchronize(StandInLdapServer copy) throws FMEServerException {
        StandInLdapServer server;
        Map<String, String> users = new HashMap<>();
        Map<String, String> groups = new HashMap<>();
        synchronized (StandInSecurityManager.class) {
            server = ldapServer(copy.getName());
            accounts_.values().stream().filter(a -> server.getName().equals(a.ldapServer_)).forEach(a -> users.put(a.name_, a.dn_));
            roles_.values().stream().filter(r -> server.getName().equals(r.ldapServer_)).forEach(r -> groups.put(r.name_, r.dn_));
        }
        Map<String, StandInLdapServer.Entry> entries = new HashMap<>();
        for (Map.Entry<String, String> user : users.entrySet()) {
            entries.put(user.getKey(), server.read(user.getValue(), false));
        }
        Map<String, List<IFMELdapUserAccount>> members = new HashMap<>();
        for (Map.Entry<String, String> group : groups.entrySet()) {
            StandInLdapServer.Entry entry = server.read(group.getValue(), true);
            members.put(group.getKey(), entry == null ? List.of() : members(server, entry));
        }
        synchronized (StandInSecurityManager.class) {
            for (Map.Entry<String, StandInLdapServer.Entry> entry : entries.entrySet()) {
                Account account = accounts_.get(entry.getKey());
                if (account != null && entry.getValue() == null) {
                    account.enabled_ = false;
                } else if (account != null) {
                    account.fullName_ = entry.getValue().getFullName();
                    account.email_ = entry.getValue().getEmail();
                }
            }
            for (Map.Entry<String, List<IFMELdapUserAccount>> group : members.entrySet()) {
                for (Account account : accounts_.values()) {
                    if (server.getName().equals(account.ldapServer_)) {
                        account.roles_.remove(group.getKey());
                    }
                }
                if (roles_.containsKey(group.getKey())) {
                    importMembers(server.getName(), group.getKey(), group.getValue());
                }
            }
            server.lastSynchronized_ = new Date();
        }
    }

    @Override
    public boolean isPermitted(String permissionName, Map<String,String> directives) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            return permitted(directives.get("CATEGORY"), permissionName);
        }
    }

    /** The caller names the category as {@code resourceName} and the resources as {@code categories}; returns those permitted. */
    @Override
    public List<String> isPermitted(String permission, String resourceName, List<String> categories) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            return permitted(resourceName, permission) ? new ArrayList<>(categories) : new ArrayList<>();
        }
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
    public boolean removeLdapServer(String name) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            requireManager();
            return ldapServers_.remove(name) != null;
        }
    }

    @Override
    public void removeTokenCategoryPermissions(String username, String tokenName, String categoryName) {
        throw new UnsupportedOperationException("IFMESecurityManager.removeTokenCategoryPermissions");
    }

    @Override
    public void removeTokenResourcePermissions(String username, String tokenName, String categoryName, String resourceName) {
        throw new UnsupportedOperationException("IFMESecurityManager.removeTokenResourcePermissions");
    }

    /**
     * Removes the account and hands what it owns to the new owner (none: the caller). A manager that keeps items with
     * an owner hands them over here.
     */
    @Override
    public boolean removeUserAccount(String username, String newOwner) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            requireManager();
            if (!accounts().containsKey(username)) {
                return false;
            }
            String owner = newOwner == null || newOwner.isEmpty() ? session_.requireUser() : newOwner;
            if (owner.equals(username) || !accounts_.containsKey(owner)) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The new owner \"" + owner + "\" is no other account");
            }
            accounts_.remove(username);
            tokens_.replaceAll((token, user) -> user.equals(username) ? owner : user);
            userTokens_.values().stream().filter(token -> token.owner_.equals(username)).forEach(token -> token.owner_ = owner);
            applicationResources_.values().stream().filter(resource -> username.equals(resource.owner_)).forEach(resource -> resource.owner_ = owner);
            return true;
        }
    }

    @Override
    public boolean removeUserRole(String userRole) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            requireManager();
            for (Account account : accounts().values()) {
                account.roles_.remove(userRole);
            }
            return roles_.remove(userRole) != null;
        }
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
    public void updateAllUserAccountPasswordChangeNeeded(boolean newPasswordRequired) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            requireManager();
            for (Account account : accounts().values()) {
                account.passwordChangeNeeded_ = newPasswordRequired;
            }
        }
    }

    @Override
    public void updateApplicationResource(IFMEApplicationResource resource) throws FMEServerException {
        ApplicationResource given = (ApplicationResource) resource;
        synchronized (StandInSecurityManager.class) {
            requireManager();
            applicationResource(given.category_, given.name_);
            for (String role : given.roles_) {
                if (!roles_.containsKey(role)) {
                    throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The role \"" + role + "\" does not exist");
                }
            }
            applicationResources_.put(given.category_ + '/' + given.name_, given.copy());
        }
    }

    @Override
    public void updateCategory(IFMECategory category) {
        throw new UnsupportedOperationException("IFMESecurityManager.updateCategory");
    }

    @Override
    public void updateLdapServer(IFMELdapServer server) throws FMEServerException {
        synchronized (StandInSecurityManager.class) {
            ldapServer(server.getName());
            ldapServers_.put(server.getName(), ((StandInLdapServer) server).copy(null));
        }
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

    /** Whether the account of this name is a member of one of the roles. */
    static synchronized boolean isMember(String userName, List<String> roles) {
        Account account = accounts().get(userName);
        return account != null && account.roles_.stream().anyMatch(roles::contains);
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

    // v2 area
    /**
     * The owner and metadata the core keeps for the security resources it has been asked about, by category and name
     * ("category/name"). Which resources a category holds comes from the core's state: the resources of "Repositories"
     * are the repositories (the folders under REPOSITORY_HOME).
     */
    private static final Map<String, ApplicationResource> applicationResources_ = new HashMap<>();

    /** A security resource: what a category holds, with its owner (first: the administrator of the settings) and metadata. */
    private static class ApplicationResource implements IFMEApplicationResource, Cloneable {
        final String category_;
        final String name_;
        String owner_;
        String displayName_;
        String description_;
        List<String> roles_ = new ArrayList<>();

        ApplicationResource(String category, String name) {
            category_ = category;
            name_ = name;
            owner_ = administrator();
            displayName_ = name;
        }

        /** A copy to hand out or keep (a change takes effect when it is updated). */
        ApplicationResource copy() {
            try {
                ApplicationResource copy = (ApplicationResource) clone();
                copy.roles_ = new ArrayList<>(roles_);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        public String getOwner() { return owner_; }
        public void setOwner(String owner) { owner_ = owner; }
        public String getName() { return name_; }
        public String getCategory() { return category_; }
        public String getDisplayName() { return displayName_; }
        public void setDisplayName(String displayName) { displayName_ = displayName; }
        public String getDescription() { return description_; }
        public void setDescription(String description) { description_ = description; }
        public List<String> getRoles() { return roles_; }
        public void setRoles(List<String> roles) { roles_ = roles == null ? new ArrayList<>() : new ArrayList<>(roles); }
    }

    /** The resource of the category the core holds under this name (the roles that are gone left out). */
    private static ApplicationResource applicationResource(String category, String name) throws FMEServerException {
        if (!"Repositories".equals(category)) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The security category \"" + category + "\" does not exist");
        }
        if (StandInRepository.find(name) == null) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND,
                    "The security application resource \"" + name + "\" of \"" + category + "\" does not exist");
        }
        ApplicationResource resource = applicationResources_.computeIfAbsent(category + '/' + name, key -> new ApplicationResource(category, name));
        resource.roles_.retainAll(roles_.keySet());
        return resource;
    }

    /** Whether the account exists and may share what it owns. */
    static synchronized boolean sharingEnabled(String userName) {
        Account account = accounts().get(userName);
        return account != null && account.sharingEnabled_;
    }
}
