package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.management.security.FMELdapServerType;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServer;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServerStatus;
import COM.elrolix.fmeserver.api.management.security.IFMELdapUserAccount;
import COM.elrolix.fmeserver.api.management.security.IFMELdapUserRole;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.StartTlsRequest;
import javax.naming.ldap.StartTlsResponse;

/**
 * Stands in for an LDAP server definition of the FME Server core: keeps its settings, and reads the directory it names
 * with JNDI, bound as the search user (a simple bind, or the SASL mechanism of its settings; SSL or StartTLS as set).
 * Users and groups are entries of the user and group object classes under the search bases (else under the
 * directory's naming contexts); their names, full names and e-mail addresses come from the attributes of the
 * settings, else from the defaults of Active Directory (Windows) or of a generic directory (inetOrgPerson, groupOfNames).
 */
class StandInLdapServer implements IFMELdapServer {
    private final String name_;
    private final FMELdapServerType type_;
    private String host_;
    private int port_;
    private String searchUser_;
    private String searchPassword_;
    private Encryption encryption_ = Encryption.None;
    private Authentication authentication_ = Authentication.Basic;
    private final List<String> searchBases_ = new ArrayList<>();
    private boolean scheduledSync_;
    private int syncInterval_;
    Date lastSynchronized_;
    private final Map<Property, String> properties_ = new EnumMap<>(Property.class);
    /** The manager of the session this copy was handed to (synchronizing acts for that caller); null before it is added. */
    StandInSecurityManager manager_;

    StandInLdapServer(String name, String host, int port, String searchUser, String searchPassword, FMELdapServerType type) {
        name_ = name;
        host_ = host;
        port_ = port;
        searchUser_ = searchUser;
        searchPassword_ = searchPassword;
        type_ = type;
    }

    /** A copy for one caller: the core keeps its own, and a change takes effect when the copy is added or updated. */
    StandInLdapServer copy(StandInSecurityManager manager) {
        StandInLdapServer copy = new StandInLdapServer(name_, host_, port_, searchUser_, searchPassword_, type_);
        copy.encryption_ = encryption_;
        copy.authentication_ = authentication_;
        copy.searchBases_.addAll(searchBases_);
        copy.scheduledSync_ = scheduledSync_;
        copy.syncInterval_ = syncInterval_;
        copy.lastSynchronized_ = lastSynchronized_;
        copy.properties_.putAll(properties_);
        copy.manager_ = manager;
        return copy;
    }

    /** A user or a group of the directory. */
    static class Entry implements IFMELdapUserAccount, IFMELdapUserRole {
        private final String dn_;
        private final String name_;
        private final String fullName_;
        private final String email_;
        /** A group's members (distinguished names). */
        final List<String> members_;

        Entry(String dn, String name, String fullName, String email, List<String> members) {
            dn_ = dn;
            name_ = name;
            fullName_ = fullName;
            email_ = email;
            members_ = members;
        }

        public String getDistinguishedName() { return dn_; }
        public String getName() { return name_; }
        public String getFullName() { return fullName_; }
        public String getEmail() { return email_; }
    }

    private record ServerStatus(IFMELdapServerStatus.Status getStatus, String getStatusMessage) implements IFMELdapServerStatus {
    }

    private String setting(Property property, String windows, String generic) {
        String value = properties_.get(property);
        return value != null ? value : type_ == FMELdapServerType.Windows ? windows : generic;
    }

    private String objectClass(boolean group) {
        if (type_ == FMELdapServerType.Windows) {
            return group ? "group" : "user";
        }
        return group ? setting(Property.GroupClass, null, "groupOfNames") : setting(Property.UserClass, null, "inetOrgPerson");
    }

    private String nameAttribute(boolean group) {
        return group ? setting(Property.GroupAttribute, "sAMAccountName", "cn") : setting(Property.NameAttribute, "sAMAccountName", "uid");
    }

    private String fullNameAttribute() {
        return setting(Property.FullNameAttribute, "displayName", "cn");
    }

    private String emailAttribute() {
        return setting(Property.EmailAttribute, "mail", "mail");
    }

    /** Opens a connection to the server (and its redundant servers), bound as the search user. */
    private LdapContext connect() throws NamingException {
        String scheme = encryption_ == Encryption.Ssl ? "ldaps://" : "ldap://";
        StringBuilder url = new StringBuilder(scheme + host_ + ":" + port_);
        String redundant = properties_.get(Property.RedundantServers);
        if (redundant != null) {
            for (String hostPort : redundant.split(",")) {
                if (!hostPort.isBlank()) {
                    url.append(' ').append(scheme).append(hostPort.trim());
                }
            }
        }
        Hashtable<String, Object> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, url.toString());
        env.put("com.sun.jndi.ldap.connect.timeout", "5000");
        env.put("com.sun.jndi.ldap.read.timeout", "30000");
        Map<String, Object> bind = new LinkedHashMap<>();
        bind.put(Context.SECURITY_AUTHENTICATION,
                authentication_ == Authentication.Basic ? "simple" : String.valueOf(properties_.get(Property.SaslMechanism)));
        if (properties_.containsKey(Property.Realm)) {
            bind.put("java.naming.security.sasl.realm", properties_.get(Property.Realm));
        }
        bind.put(Context.SECURITY_PRINCIPAL, searchUser_);
        bind.put(Context.SECURITY_CREDENTIALS, searchPassword_ == null ? "" : searchPassword_);
        if (encryption_ != Encryption.StartTls) {
            env.putAll(bind);
        }
        LdapContext context = new InitialLdapContext(env, null);
        try {
            if (encryption_ == Encryption.StartTls) {
                // bind only once the connection is encrypted
                ((StartTlsResponse) context.extendedOperation(new StartTlsRequest())).negotiate();
                for (Map.Entry<String, Object> setting : bind.entrySet()) {
                    context.addToEnvironment(setting.getKey(), setting.getValue());
                }
            }
            context.getAttributes("", new String[] {"namingContexts"});
            return context;
        } catch (NamingException e) {
            close(context);
            throw e;
        } catch (IOException e) {
            close(context);
            throw (NamingException) new NamingException("StartTLS failed: " + e.getMessage()).initCause(e);
        }
    }

    private FMEServerException failure(NamingException e) {
        return new FMEServerException(FMEServerExceptionType.GENERAL,
                "The LDAP server \"" + name_ + "\" failed: " + (e.getExplanation() == null ? e : e.getExplanation()));
    }

    private static String value(Attributes attributes, String name) throws NamingException {
        Attribute attribute = attributes.get(name);
        return attribute == null || attribute.size() == 0 ? null : String.valueOf(attribute.get());
    }

    private static List<String> values(Attributes attributes, String... names) throws NamingException {
        List<String> values = new ArrayList<>();
        for (String name : names) {
            Attribute attribute = attributes.get(name);
            for (int i = 0; attribute != null && i < attribute.size(); i++) {
                values.add(String.valueOf(attribute.get(i)));
            }
        }
        return values;
    }

    private String[] attributes(boolean group) {
        return group ? new String[] {"objectClass", nameAttribute(true), "member", "uniqueMember"}
                : new String[] {"objectClass", nameAttribute(false), fullNameAttribute(), emailAttribute()};
    }

    /** The user or group at this entry; null if the entry is not one. */
    private Entry entry(String dn, Attributes attributes, boolean group) throws NamingException {
        boolean isOne = values(attributes, "objectClass").stream().anyMatch(objectClass(group)::equalsIgnoreCase);
        if (!isOne) {
            return null;
        }
        return group ? new Entry(dn, value(attributes, nameAttribute(true)), null, null, values(attributes, "member", "uniqueMember"))
                : new Entry(dn, value(attributes, nameAttribute(false)), value(attributes, fullNameAttribute()),
                        value(attributes, emailAttribute()), List.of());
    }

    /** The user or group with this distinguished name; null if there is no such entry. */
    Entry read(String dn, boolean group) throws FMEServerException {
        LdapContext context = null;
        try {
            context = connect();
            return entry(dn, context.getAttributes(dn, attributes(group)), group);
        } catch (NameNotFoundException e) {
            return null;
        } catch (NamingException e) {
            throw failure(e);
        } finally {
            close(context);
        }
    }

    private Entry find(String dn, boolean group) throws FMEServerException {
        Entry entry = read(dn, group);
        if (entry == null) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND,
                    "The LDAP " + (group ? "role" : "user") + " \"" + dn + "\" does not exist on \"" + name_ + "\"");
        }
        return entry;
    }

    /** Escapes a filter value for LDAP (RFC 4515), keeping the wildcard '*'. */
    private static String escape(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            escaped.append(c == '\\' || c == '(' || c == ')' || c == 0 ? String.format("\\%02x", (int) c) : String.valueOf(c));
        }
        return escaped.toString();
    }

    /**
     * The users or groups whose name (or a user's full name) matches the filter ('*' a wildcard; none: all), at most
     * limit of them (a negative limit: all). A simple search asks only for the name, without the object class.
     */
    private List<Entry> search(String filter, int limit, boolean group) throws FMEServerException {
        String text = filter == null || filter.isEmpty() ? "*" : escape(filter);
        String query = "(" + nameAttribute(group) + "=" + text + ")";
        if (!Boolean.parseBoolean(properties_.get(Property.UseSimpleSearch))) {
            query = "(&(objectClass=" + objectClass(group) + ")(|" + query + (group ? "" : "(" + fullNameAttribute() + "=" + text + ")") + "))";
        }
        SearchControls controls = new SearchControls(SearchControls.SUBTREE_SCOPE, Math.max(limit, 0), 0, attributes(group), false, false);
        List<Entry> found = new ArrayList<>();
        LdapContext context = null;
        try {
            context = connect();
            List<String> bases = new ArrayList<>(searchBases_);
            if (bases.isEmpty()) {
                bases = values(context.getAttributes("", new String[] {"namingContexts"}), "namingContexts");
            }
            for (String base : bases) {
                NamingEnumeration<SearchResult> results = context.search(base, query, controls);
                try {
                    while ((limit < 0 || found.size() < limit) && results.hasMore()) {
                        SearchResult result = results.next();
                        Entry entry = entry(result.getNameInNamespace(), result.getAttributes(), group);
                        if (entry != null) {
                            found.add(entry);
                        }
                    }
                } catch (SizeLimitExceededException e) {
                    // the limit is reached
                }
            }
            return found;
        } catch (NamingException e) {
            throw failure(e);
        } finally {
            close(context);
        }
    }

    private static void close(LdapContext context) {
        try {
            if (context != null) {
                context.close();
            }
        } catch (NamingException e) {
            // closing a connection that failed
        }
    }

    @Override
    public IFMELdapServerStatus getStatus() {
        LdapContext context = null;
        try {
            context = connect();
            return new ServerStatus(IFMELdapServerStatus.Status.Available, "The LDAP server is available");
        } catch (NamingException e) {
            return new ServerStatus(IFMELdapServerStatus.Status.Unavailable, failure(e).getMessage());
        } finally {
            close(context);
        }
    }

    @Override
    public IFMELdapUserAccount getUserAccount(String dn) throws FMEServerException {
        return find(dn, false);
    }

    @Override
    public List<IFMELdapUserAccount> getUserAccounts(String filter, int limit) throws FMEServerException {
        return new ArrayList<>(search(filter, limit, false));
    }

    @Override
    public IFMELdapUserRole getUserRole(String dn) throws FMEServerException {
        return find(dn, true);
    }

    @Override
    public List<IFMELdapUserRole> getUserRoles(String filter, int limit) throws FMEServerException {
        return new ArrayList<>(search(filter, limit, true));
    }

    /** Updates the accounts and roles imported from this server from the directory. */
    @Override
    public void synchronize() throws FMEServerException {
        if (manager_ == null) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The LDAP server \"" + name_ + "\" is not added");
        }
        manager_.synchronize(this);
    }

    @Override
    public void addProperty(Property property, String value) {
        properties_.put(property, value);
    }

    @Override
    public void removeProperty(Property property) {
        properties_.remove(property);
    }

    @Override
    public String getProperty(Property property) {
        return properties_.get(property);
    }

    @Override
    public void addSearchBase(String searchBase) {
        searchBases_.add(searchBase);
    }

    @Override
    public void clearSearchBases() {
        searchBases_.clear();
    }

    @Override
    public Collection<String> getSearchBases() {
        return new ArrayList<>(searchBases_);
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public FMELdapServerType getType() {
        return type_;
    }

    @Override
    public String getHost() {
        return host_;
    }

    @Override
    public void setHost(String host) {
        host_ = host;
    }

    @Override
    public int getPort() {
        return port_;
    }

    @Override
    public void setPort(int port) {
        port_ = port;
    }

    @Override
    public String getSearchUser() {
        return searchUser_;
    }

    @Override
    public void setSearchUser(String searchUser) {
        searchUser_ = searchUser;
    }

    @Override
    public void setSearchPassword(String searchUserPassword) {
        searchPassword_ = searchUserPassword;
    }

    @Override
    public Encryption getEncryption() {
        return encryption_;
    }

    @Override
    public void setEncryption(Encryption encryption) {
        encryption_ = encryption;
    }

    @Override
    public Authentication getAuthentication() {
        return authentication_;
    }

    @Override
    public void setAuthentication(Authentication authentication) {
        authentication_ = authentication;
    }

    @Override
    public boolean getIsScheduledSyncEnabled() {
        return scheduledSync_;
    }

    @Override
    public void setIsScheduledSyncEnabled(boolean enableSync) {
        scheduledSync_ = enableSync;
    }

    @Override
    public int getScheduledSyncIntervalInSeconds() {
        return syncInterval_;
    }

    @Override
    public void setScheduledSyncIntervalInSeconds(int syncInterval) {
        syncInterval_ = syncInterval;
    }

    @Override
    public Date getLastSynchronized() {
        return lastSynchronized_;
    }
}
