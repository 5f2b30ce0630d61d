package COM.elrolix.fmeserver.api.management.security;

import COM.elrolix.fmeserver.api.FMEServerException;

import java.util.List;

public interface IFMEApplicationResource {
    String getOwner() throws FMEServerException;
    void setOwner(String owner) throws FMEServerException;
    String getName();
    /** The name of the security category the resource belongs to. */
    String getCategory();
    String getDisplayName();
    void setDisplayName(String displayName);
    String getDescription();
    void setDescription(String description);
    /** The names of the roles granted the resource. */
    List<String> getRoles();
    void setRoles(List<String> roles);
}
