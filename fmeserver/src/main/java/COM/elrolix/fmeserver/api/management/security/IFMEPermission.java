package COM.elrolix.fmeserver.api.management.security;

public interface IFMEPermission {
    /** The security category the permission belongs to. */
    String getCategory();
    String getName();
}
