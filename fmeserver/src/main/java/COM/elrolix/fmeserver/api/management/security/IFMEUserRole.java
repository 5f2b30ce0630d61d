package COM.elrolix.fmeserver.api.management.security;

import java.util.List;

public interface IFMEUserRole {
    String getName();
    FMEUserRoleType getType();
    /** The names of the role's accounts; null in a summary. */
    List<String> getAccounts();
    void setAccounts(List<String> accounts);
}
