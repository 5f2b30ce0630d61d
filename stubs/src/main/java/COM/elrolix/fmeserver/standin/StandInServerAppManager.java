package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.apps.IFMEImageMetadata;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppManager;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppParameter;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppStyling;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuite;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuiteLink;
import COM.elrolix.fmeserver.api.sharedresource.IFMEPath;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the FME Server core's server app manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInServerAppManager implements IFMEServerAppManager {
    private final StandInSession session_;

    StandInServerAppManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void addServerApp(IFMEServerApp app) {
        throw new UnsupportedOperationException("IFMEServerAppManager.addServerApp");
    }

    @Override
    public void addServerAppSuite(IFMEServerAppSuite serverAppSuite) {
        throw new UnsupportedOperationException("IFMEServerAppManager.addServerAppSuite");
    }

    @Override
    public void checkNewServerAppNameValid(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.checkNewServerAppNameValid");
    }

    @Override
    public IFMEServerAppParameter createAppParameter(String name, String value, boolean showInApp, boolean useDefaultValue) {
        throw new UnsupportedOperationException("IFMEServerAppManager.createAppParameter");
    }

    @Override
    public IFMEServerAppStyling createAppStyling(String backgroundColor, String browserTitle, String footerText) {
        throw new UnsupportedOperationException("IFMEServerAppManager.createAppStyling");
    }

    @Override
    public IFMEServerApp createServerApp(String name, String description, String repository, String workspace, String service, String tokenName, String token, boolean requireAuth, boolean runImmediately, List<String> authorizedRoles, List<IFMEServerAppParameter> parameters, IFMEServerAppStyling styling) {
        throw new UnsupportedOperationException("IFMEServerAppManager.createServerApp");
    }

    @Override
    public long getNumServerAppSuites() {
        throw new UnsupportedOperationException("IFMEServerAppManager.getNumServerAppSuites");
    }

    @Override
    public long getNumServerApps() {
        throw new UnsupportedOperationException("IFMEServerAppManager.getNumServerApps");
    }

    @Override
    public IFMEServerApp getServerApp(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerApp");
    }

    @Override
    public IFMEServerApp getServerAppCaseInsensitiveDecryptToken(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppCaseInsensitiveDecryptToken");
    }

    @Override
    public void getServerAppFile(String appName, IFMEServerApp.FileType type, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppFile");
    }

    @Override
    public IFMEImageMetadata getServerAppIconMetadata(String appName) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppIconMetadata");
    }

    @Override
    public IFMEServerAppSuite getServerAppSuite(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuite");
    }

    @Override
    public IFMEServerAppSuite getServerAppSuiteCaseInsensitive(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuiteCaseInsensitive");
    }

    @Override
    public void getServerAppSuiteFile(String appSuiteName, IFMEServerAppSuite.FileType type, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuiteFile");
    }

    @Override
    public IFMEImageMetadata getServerAppSuiteIconMetadata(String appSuiteName) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuiteIconMetadata");
    }

    @Override
    public void getServerAppSuiteLinkFile(String appSuiteName, UUID appSuiteLinkGroupId, IFMEServerAppSuiteLink.FileType type, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuiteLinkFile");
    }

    @Override
    public List<IFMEServerAppSuite> getServerAppSuites() {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuites");
    }

    @Override
    public List<IFMEServerAppSuite> getServerAppSuites(int limit, int offset) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerAppSuites");
    }

    @Override
    public List<IFMEServerApp> getServerApps() {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerApps");
    }

    @Override
    public List<IFMEServerApp> getServerApps(int limit, int offset) {
        throw new UnsupportedOperationException("IFMEServerAppManager.getServerApps");
    }

    @Override
    public void isPermittedToRunServerApp(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.isPermittedToRunServerApp");
    }

    @Override
    public void isPermittedToRunServerAppSuite(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.isPermittedToRunServerAppSuite");
    }

    @Override
    public void removeServerApp(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.removeServerApp");
    }

    @Override
    public void removeServerAppFile(String name, IFMEServerApp.FileType fileType) {
        throw new UnsupportedOperationException("IFMEServerAppManager.removeServerAppFile");
    }

    @Override
    public void removeServerAppSuite(String name) {
        throw new UnsupportedOperationException("IFMEServerAppManager.removeServerAppSuite");
    }

    @Override
    public void removeServerAppSuiteFile(String name, IFMEServerAppSuite.FileType fileType) {
        throw new UnsupportedOperationException("IFMEServerAppManager.removeServerAppSuiteFile");
    }

    @Override
    public void removeServerAppSuiteLinkFile(String name, UUID linkId, IFMEServerAppSuiteLink.FileType fileType) {
        throw new UnsupportedOperationException("IFMEServerAppManager.removeServerAppSuiteLinkFile");
    }

    @Override
    public boolean serverAppExists(String appName) {
        throw new UnsupportedOperationException("IFMEServerAppManager.serverAppExists");
    }

    @Override
    public boolean serverAppSuiteExists(String appSuiteName) {
        throw new UnsupportedOperationException("IFMEServerAppManager.serverAppSuiteExists");
    }

    @Override
    public void updateServerApp(IFMEServerApp app) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerApp");
    }

    @Override
    public void updateServerAppFile(String name, IFMEServerApp.FileType fileType, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerAppFile");
    }

    @Override
    public void updateServerAppOwner(String name, String owner) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerAppOwner");
    }

    @Override
    public void updateServerAppSuite(IFMEServerAppSuite serverAppSuite) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerAppSuite");
    }

    @Override
    public void updateServerAppSuiteFile(String name, IFMEServerAppSuite.FileType fileType, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerAppSuiteFile");
    }

    @Override
    public void updateServerAppSuiteLinkFile(String name, UUID linkID, IFMEServerAppSuiteLink.FileType fileType, String sharedResourceName, IFMEPath path) {
        throw new UnsupportedOperationException("IFMEServerAppManager.updateServerAppSuiteLinkFile");
    }
}
