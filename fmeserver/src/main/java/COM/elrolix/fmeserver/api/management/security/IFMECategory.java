package COM.elrolix.fmeserver.api.management.security;

public interface IFMECategory {
}
