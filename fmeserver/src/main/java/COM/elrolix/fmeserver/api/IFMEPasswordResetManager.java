package COM.elrolix.fmeserver.api;

public interface IFMEPasswordResetManager {
    void emailPasswordReset(String username) throws FMEServerException;
    void enablePasswordReset(boolean enableFlag) throws FMEServerException;
    IFMEPasswordReset getPasswordReset() throws FMEServerException;
    boolean isPasswordResetEnabled() throws FMEServerException;
    boolean resetPassword(String username, String password) throws FMEServerException;
    void updatePasswordReset(IFMEPasswordReset callbackUrl) throws FMEServerException;
}
