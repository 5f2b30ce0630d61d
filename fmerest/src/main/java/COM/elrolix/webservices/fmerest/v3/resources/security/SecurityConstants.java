/*
 * Maps between the REST layer's own enums and the matching server API enums or strings, for LDAP
 * encryption, authentication, status and server type, user account and role types, and permission
 * types. Each translator is a switch with one case per constant and a default that returns null,
 * so a constant without a case yields null rather than an exception. A null argument makes the
 * switch throw NullPointerException. Translators from API values to REST enums are public so that
 * beans in other packages, such as LdapServer, can call them; the reverse ones are package-private
 * and can be called only from this package.
 */
package COM.elrolix.webservices.fmerest.v3.resources.security;

import COM.elrolix.fmeserver.api.management.security.FMELdapServerType;
import COM.elrolix.fmeserver.api.management.security.FMEUserAccountType;
import COM.elrolix.fmeserver.api.management.security.FMEUserRoleType;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServer;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServerStatus;

/**
 * Enumerations used to constrain string values in the property beans.
 */
public class SecurityConstants {

    /**
     * LDAP Server encryption security.
     */
    public enum Encryption {
        None,
        SSL,
        StartTLS
    }

    /**
     * LDAP Server authentication mechanism.
     */
    public enum Authentication {
        Basic,
        SASL,
        SSO
    }

    /**
     * LDAP Server status.
     */
    public enum Status {
        Unavailable,
        Pending,
        Available
    }

    /**
     * Converts a REST encryption value to the API form. The API spells the constants differently
     * (SSL maps to Ssl, StartTLS to StartTls), so each pair is mapped explicitly instead of by
     * matching names.
     */
    static IFMELdapServer.Encryption translateEncryption(Encryption encryption) {
        switch (encryption) {
            case None:
                return IFMELdapServer.Encryption.None;
            case SSL:
                return IFMELdapServer.Encryption.Ssl;
            case StartTLS:
                return IFMELdapServer.Encryption.StartTls;
            default:
                return null;
        }
    }

    /**
     * Reverse of the package-private method above. LdapServer uses it to expose its encryption
     * mode, so an API constant with no case here makes the bean report null.
     */
    public static Encryption translateEncryption(IFMELdapServer.Encryption encryption) {
        switch (encryption) {
            case None:
                return Encryption.None;
            case Ssl:
                return Encryption.SSL;
            case StartTls:
                return Encryption.StartTLS;
            default:
                return null;
        }
    }

    /**
     * Follows the same pattern as the encryption pair: SASL becomes Sasl and SSO becomes Sso,
     * while Basic keeps its name.
     */
    static IFMELdapServer.Authentication translateAuthentication(Authentication authentication) {
        switch (authentication) {
            case Basic:
                return IFMELdapServer.Authentication.Basic;
            case SASL:
                return IFMELdapServer.Authentication.Sasl;
            case SSO:
                return IFMELdapServer.Authentication.Sso;
            default:
                return null;
        }
    }

    /**
     * Public reverse of the method above, called by LdapServer.getAuthentication.
     */
    public static Authentication translateAuthentication(IFMELdapServer.Authentication authentication) {
        switch (authentication) {
            case Basic:
                return Authentication.Basic;
            case Sasl:
                return Authentication.SASL;
            case Sso:
                return Authentication.SSO;
            default:
                return null;
        }
    }

    /**
     * Only the API-to-REST direction exists for status; LdapServer applies it to the status it
     * caches.
     */
    public static Status translateStatus(IFMELdapServerStatus.Status status) {
        switch (status) {
            case Unavailable:
                return Status.Unavailable;
            case Pending:
                return Status.Pending;
            case Available:
                return Status.Available;
            default:
                return null;
        }
    }

    /**
     * User account base type.
     */
    public enum AccountType {
        System,
        Ldap,
        Azure
    }

    /**
     * Account and role types use the same constant names as their API enums (System, Ldap and
     * Azure), and each is translated in one direction only.
     */
    public static AccountType translateAccountType(FMEUserAccountType type) {
        switch (type) {
            case System:
                return AccountType.System;
            case Ldap:
                return AccountType.Ldap;
            case Azure:
                return AccountType.Azure;
            default:
                return null;
        }
    }

    /**
     * User role base type.
     */
    public enum RoleType {
        System,
        Ldap,
        Azure
    }

    public static RoleType translateRoleType(FMEUserRoleType type) {
        switch (type) {
            case System:
                return RoleType.System;
            case Ldap:
                return RoleType.Ldap;
            case Azure:
                return RoleType.Azure;
            default:
                return null;
        }
    }

    /**
     * PermissionType
     */
    public enum PermissionType {
        CATEGORY, RESOURCE
    }

    /**
     * Returns the constant's own name as text, so CATEGORY gives "CATEGORY". The result is a plain
     * String rather than an API enum.
     */
    static String translatePermissionType(PermissionType permissionType) {
        switch (permissionType) {
            case CATEGORY:
                return "CATEGORY";
            case RESOURCE:
                return "RESOURCE";
            default:
                return null;
        }
    }

    /**
     * LdapServerType
     */
    public enum LdapServerType {
        Windows, Generic
    }

    /**
     * Used by LdapServer.getType. Windows and Generic map one to one.
     */
    public static LdapServerType translateLdapServerType(FMELdapServerType ldapServerType) {
        switch (ldapServerType) {
            case Windows:
                return LdapServerType.Windows;
            case Generic:
                return LdapServerType.Generic;
            default:
                return null;
        }
    }

    /**
     * Package-private reverse of the method above, overloaded on the parameter type, so the type
     * of the argument decides which direction is called.
     */
    static FMELdapServerType translateLdapServerType(LdapServerType ldapServerType) {
        switch (ldapServerType) {
            case Windows:
                return FMELdapServerType.Windows;
            case Generic:
                return FMELdapServerType.Generic;
            default:
                return null;
        }
    }

}
