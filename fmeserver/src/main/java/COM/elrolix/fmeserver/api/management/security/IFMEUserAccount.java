package COM.elrolix.fmeserver.api.management.security;

import java.util.List;

public interface IFMEUserAccount {
    String getName();
    FMEUserAccountType getType();
    String getFullName();
    void setFullName(String fullName);
    String getEmail();
    void setEmail(String email);
    /** The names of the account's roles; null in a summary. */
    List<String> getRoles();
    void setRoles(List<String> roles);
    boolean getIsEnabled();
    void setIsEnabled(boolean enabled);
    boolean getIsSharingEnabled();
    void setIsSharingEnabled(boolean sharingEnabled);
    boolean getIsPasswordChangeNeeded();
    void setIsPasswordChangeNeeded(boolean passwordChangeNeeded);
}
