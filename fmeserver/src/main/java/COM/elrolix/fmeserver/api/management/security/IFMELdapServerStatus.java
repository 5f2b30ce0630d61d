package COM.elrolix.fmeserver.api.management.security;

public interface IFMELdapServerStatus {
    enum Status { Unavailable, Pending, Available }

    IFMELdapServerStatus.Status getStatus();
    String getStatusMessage();
}
