package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.IFMEPasswordReset;
import COM.elrolix.fmeserver.api.IFMEPasswordResetManager;

/**
 * Stands in for the FME Server core's password reset manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInPasswordResetManager implements IFMEPasswordResetManager {
    @Override
    public void emailPasswordReset(String username) {
        throw new UnsupportedOperationException("IFMEPasswordResetManager.emailPasswordReset");
    }

    @Override
    public void enablePasswordReset(boolean enableFlag) {
        throw new UnsupportedOperationException("IFMEPasswordResetManager.enablePasswordReset");
    }

    @Override
    public IFMEPasswordReset getPasswordReset() {
        throw new UnsupportedOperationException("IFMEPasswordResetManager.getPasswordReset");
    }

    @Override
    public boolean isPasswordResetEnabled() {
        throw new UnsupportedOperationException("IFMEPasswordResetManager.isPasswordResetEnabled");
    }

    @Override
    public boolean resetPassword(String username, String password) {
        throw new UnsupportedOperationException("IFMEPasswordResetManager.resetPassword");
    }

    @Override
    public void updatePasswordReset(IFMEPasswordReset callbackUrl) {
        throw new UnsupportedOperationException("IFMEPasswordResetManager.updatePasswordReset");
    }
}
