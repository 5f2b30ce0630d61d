/*
 * Wraps one server-side LDAP server object as a read-only bean, which the marshaller serialises as
 * "ldapserver". Most getters read through to the wrapped object on each call, and
 * SecurityConstants converts the enum values. Status and status message come instead from a status
 * object fetched once at construction, which setStatus can replace. Instances come only from
 * create, which maps null to null. Both password getters withhold the stored value: the search
 * password is always empty, and the SSO password is null or empty.
 */
package COM.elrolix.webservices.fmerest.v3.resources.security.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServer;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServerStatus;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;

/**
 * A proxy object for IFMELdapServer objects.
 */
@Marshal(name = "ldapserver")
public class LdapServer {

    /**
     * Wrapped API object, which every getter except the two status getters reads on each call.
     */
    private final IFMELdapServer original_;

    /**
     * Status snapshot that the constructor sets, setStatus replaces, and getStatus and
     * getStatusMessage read.
     */
    private IFMELdapServerStatus status_;

    /**
     * Private, so create is the only way to build a bean. Fetching the status here means a failing
     * getStatus throws FMEServerException out of create, and no bean is built.
     */
    private LdapServer(IFMELdapServer original) throws FMEServerException {
        original_ = original;

        // Cache the status at construction time.
        status_ = original.getStatus();
    }

    /**
     * Returns null for a null argument, so a collection of servers can be mapped element by
     * element without a null check at each call site.
     */
    public static LdapServer create(IFMELdapServer original) throws FMEServerException {
        return original == null ? null : new LdapServer(original);
    }

    @ApiModelProperty(value = "Name of the LDAP Server", required = true)
    public String getName() {
        return original_.getName();
    }

    @ApiModelProperty(value = "LDAP Server host", required = true)
    public String getHost() {
        return original_.getHost();
    }

    @ApiModelProperty(value = "LDAP Server port", required = true)
    public int getPort() {
        return original_.getPort();
    }

    @ApiModelProperty(value = "Encryption mode", required = true)
    public SecurityConstants.Encryption getEncryption() {
        // Goes through the public translator, which yields null for any API constant it has no
        // case for.
        return SecurityConstants.translateEncryption(original_.getEncryption());
    }

    @ApiModelProperty(value = "Authentication mechanism", required = true)
    public SecurityConstants.Authentication getAuthentication() {
        return SecurityConstants.translateAuthentication(original_.getAuthentication());
    }

    @ApiModelProperty(value = "Distinguished name of service account used for searches", required = true)
    public String getSearchUser() {
        return original_.getSearchUser();
    }

    @ApiModelProperty(value = "Password of service account used for searches", required = true)
    public String getSearchUserPassword() {
        // Always returns an empty string and never reads the wrapped object's password, so the
        // field appears in output without its value.
        return "";
    }

    @ApiModelProperty("Distinguished name of subtree used for searches")
    public Collection<String> getSearchBases() {
        return original_.getSearchBases();
    }

    @ApiModelProperty("Specifies whether synchronizing LDAP users and groups is enabled or not")
    public boolean getEnableSynchronization() {
        // Exposed under the name enableSynchronization, although the API calls it scheduled sync.
        // The interval getter below pairs with it and counts seconds.
        return original_.getIsScheduledSyncEnabled();
    }

    @ApiModelProperty("If enableSynchronization is true, this interval specifies how often to synchronize LDAP users and groups, in seconds")
    public int getSynchronizationInterval() {
        return original_.getScheduledSyncIntervalInSeconds();
    }

    @ApiModelProperty("Date/time when the LDAP server was last synchronized.")
    public String getLastSynchronized() {
        // FormattedDate turns the last-synchronized value into text before it is returned.
        return FormattedDate.formatDateOutput(original_.getLastSynchronized());
    }

    @ApiModelProperty(value = "Current LDAP server status.", required = true)
    public SecurityConstants.Status getStatus() {
        // Reads the cached status rather than a fresh one, so the value dates from construction
        // unless setStatus has been called since.
        return SecurityConstants.translateStatus(status_.getStatus());
    }

    @ApiModelProperty(value = "Message pertaining to the current LDAP server status.", required = true)
    public String getStatusMessage() {
        return status_.getStatusMessage();
    }

    /**
     * Replaces the cached status for this LDAP server.
     * 
     * @param status
     */
    public void setStatus(IFMELdapServerStatus status) {
        // Lets a caller swap in a newer status after construction; both status getters then report
        // from it.
        status_ = status;
    }

    @ApiModelProperty("SASL authentication mechanism. Required when 'authentication' is set to SASL or SSO.")
    public String getSaslMechanism() {
        // This getter and most of the string getters below call getProperty on the wrapped object
        // with a fixed IFMELdapServer.Property key and return the result unchanged.
        return original_.getProperty(IFMELdapServer.Property.SaslMechanism);
    }

    @ApiModelProperty("Host address of the Key Distribution Center (KDC). Required when 'authentication' is set to SASL or SSO, and 'saslMechanism' is set to 'GSSAPI'. When omitted, the 'host' attribute is used.")
    public String getKdcAddress() {
        return original_.getProperty(IFMELdapServer.Property.KdcAddress);
    }

    @ApiModelProperty("Authentication realm name. Required when 'authentication' is set to SASL or SSO, and 'saslMechanism' is set to 'GSSAPI'. When omitted, the capitalized version of the domain name in the 'host' attribute is used.")
    public String getRealm() {
        return original_.getProperty(IFMELdapServer.Property.Realm);
    }

    @ApiModelProperty("Attribute containing the login name of the LDAP user. For Active Directory servers this field is optional; when omitted, 'sAMAccountName' is used.")
    public String getNameAttribute() {
        return original_.getProperty(IFMELdapServer.Property.NameAttribute);
    }

    @ApiModelProperty("Attribute containing the full name of the LDAP user. For Active Directory servers this field is optional; when omitted, 'displayName' is used.")
    public String getFullNameAttribute() {
        return original_.getProperty(IFMELdapServer.Property.FullNameAttribute);
    }

    @ApiModelProperty("Attribute containing the email address of the LDAP user. For Active Directory servers this field is optional; when omitted, 'mail' is used.")
    public String getEmailAttribute() {
        return original_.getProperty(IFMELdapServer.Property.EmailAttribute);
    }

    @ApiModelProperty("Attribute containing the name of the LDAP group. For Active Directory servers this field is optional; when omitted, 'sAMAccountName' is used.")
    public String getGroupAttribute() {
        return original_.getProperty(IFMELdapServer.Property.GroupAttribute);
    }

    @ApiModelProperty("Kerberos authentication ID of service account used for single sign-on authentication. Required when 'authentication' is set to SSO.")
    public String getSsoUsername() {
        return original_.getProperty(IFMELdapServer.Property.SsoUsername);
    }

    @ApiModelProperty("Password of service account used for single sign-on authentication. Required when 'authentication' is set to SSO.")
    public String getSsoPassword() {
        // The SSO password is read only to test whether it is present. The getter returns null
        // when none is set and an empty string otherwise, so a client learns whether one exists
        // but never sees its value.
        String ssoPassword = original_.getProperty(IFMELdapServer.Property.SsoPassword);
        if (ssoPassword == null) {
            return null;
        }

        return "";
    }

    @ApiModelProperty("Additional LDAP servers used for maintaining high availability. The syntax used is a comma-separated list of hosts and ports (e.g., alt-host:389,alt-host2:389).")
    public String getRedundantServers() {
        return original_.getProperty(IFMELdapServer.Property.RedundantServers);
    }

    @ApiModelProperty("Value for 'objectClass' attribute when searching for users. For Active Directory servers this field is ignored.")
    public String getUserClass() {
        return original_.getProperty(IFMELdapServer.Property.UserClass);
    }

    @ApiModelProperty("Value for 'objectClass' attribute when searching for groups. For Active Directory servers this field is ignored.")
    public String getGroupClass() {
        return original_.getProperty(IFMELdapServer.Property.GroupClass);
    }

    @ApiModelProperty("List attribute containing the group membership of a user or group. For Active Directory servers this field is ignored; when omitted, group membership lookups are not used.")
    public String getMemberOfAttribute() {
        return original_.getProperty(IFMELdapServer.Property.MemberOfAttribute);
    }

    @ApiModelProperty("specifies whether a simplified filter with no compound queries nor wildcards is used when searching for users and groups.")
    public boolean getUseSimpleSearch() {
        // Boolean.parseBoolean gives true only for the text "true" in any letter case. A missing
        // property (null) or any other text gives false.
        return Boolean.parseBoolean(original_.getProperty(IFMELdapServer.Property.UseSimpleSearch));
    }

    @ApiModelProperty(value = "Type of the LDAP server", required = true)
    public SecurityConstants.LdapServerType getType() {
        // The FMELdapServerType argument selects the public overload, which returns the REST
        // Windows or Generic value.
        return SecurityConstants.translateLdapServerType(original_.getType());
    }
}
