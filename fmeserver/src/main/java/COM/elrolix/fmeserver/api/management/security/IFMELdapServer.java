package COM.elrolix.fmeserver.api.management.security;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface IFMELdapServer {
    enum Authentication { Basic, Sasl, Sso }
    enum Encryption { None, Ssl, StartTls }
    enum Property { EmailAttribute, FullNameAttribute, GroupAttribute, GroupClass, KdcAddress, MemberOfAttribute, NameAttribute, Realm, RedundantServers, SaslMechanism, SsoPassword, SsoUsername, UseSimpleSearch, UserClass }

    void addProperty(IFMELdapServer.Property property, String value);
    void addSearchBase(String searchBase) throws FMEServerException;
    void clearSearchBases() throws FMEServerException;
    IFMELdapServer.Authentication getAuthentication();
    IFMELdapServer.Encryption getEncryption();
    String getHost();
    boolean getIsScheduledSyncEnabled();
    Date getLastSynchronized();
    String getName();
    int getPort();
    String getProperty(IFMELdapServer.Property property);
    int getScheduledSyncIntervalInSeconds();
    Collection<String> getSearchBases();
    String getSearchUser();
    IFMELdapServerStatus getStatus() throws FMEServerException;
    FMELdapServerType getType();
    IFMELdapUserAccount getUserAccount(String dn) throws FMEServerException;
    List<IFMELdapUserAccount> getUserAccounts(String filter, int limit) throws FMEServerException;
    IFMELdapUserRole getUserRole(String dn) throws FMEServerException;
    List<IFMELdapUserRole> getUserRoles(String filter, int limit) throws FMEServerException;
    void removeProperty(IFMELdapServer.Property property);
    void setAuthentication(IFMELdapServer.Authentication authentication) throws FMEServerException;
    void setEncryption(IFMELdapServer.Encryption encryption) throws FMEServerException;
    void setHost(String host) throws FMEServerException;
    void setIsScheduledSyncEnabled(boolean enableSync) throws FMEServerException;
    void setPort(int port) throws FMEServerException;
    void setScheduledSyncIntervalInSeconds(int syncInterval) throws FMEServerException;
    void setSearchPassword(String searchUserPassword) throws FMEServerException;
    void setSearchUser(String searchUser) throws FMEServerException;
    void synchronize() throws FMEServerException;
}
