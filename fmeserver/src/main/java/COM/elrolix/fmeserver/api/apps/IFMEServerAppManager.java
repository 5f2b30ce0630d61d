package COM.elrolix.fmeserver.api.apps;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.sharedresource.IFMEPath;
import java.util.List;
import java.util.UUID;

public interface IFMEServerAppManager {
    void addServerApp(IFMEServerApp app) throws FMEServerException;
    void addServerAppSuite(IFMEServerAppSuite serverAppSuite) throws FMEServerException;
    void checkNewServerAppNameValid(String name) throws FMEServerException;
    IFMEServerAppParameter createAppParameter(String name, String value, boolean showInApp, boolean useDefaultValue);
    IFMEServerAppStyling createAppStyling(String backgroundColor, String browserTitle, String footerText);
    IFMEServerApp createServerApp(String name, String description, String repository, String workspace, String service, String tokenName, String token, boolean requireAuth, boolean runImmediately, List<String> authorizedRoles, List<IFMEServerAppParameter> parameters, IFMEServerAppStyling styling);
    long getNumServerAppSuites() throws FMEServerException;
    long getNumServerApps() throws FMEServerException;
    IFMEServerApp getServerApp(String name) throws FMEServerException;
    IFMEServerApp getServerAppCaseInsensitiveDecryptToken(String name) throws FMEServerException;
    void getServerAppFile(String appName, IFMEServerApp.FileType type, String sharedResourceName, IFMEPath path) throws FMEServerException;
    IFMEImageMetadata getServerAppIconMetadata(String appName) throws FMEServerException;
    IFMEServerAppSuite getServerAppSuite(String name) throws FMEServerException;
    IFMEServerAppSuite getServerAppSuiteCaseInsensitive(String name) throws FMEServerException;
    void getServerAppSuiteFile(String appSuiteName, IFMEServerAppSuite.FileType type, String sharedResourceName, IFMEPath path) throws FMEServerException;
    IFMEImageMetadata getServerAppSuiteIconMetadata(String appSuiteName) throws FMEServerException;
    void getServerAppSuiteLinkFile(String appSuiteName, UUID appSuiteLinkGroupId, IFMEServerAppSuiteLink.FileType type, String sharedResourceName, IFMEPath path) throws FMEServerException;
    List<IFMEServerAppSuite> getServerAppSuites() throws FMEServerException;
    List<IFMEServerAppSuite> getServerAppSuites(int limit, int offset) throws FMEServerException;
    List<IFMEServerApp> getServerApps() throws FMEServerException;
    List<IFMEServerApp> getServerApps(int limit, int offset) throws FMEServerException;
    void isPermittedToRunServerApp(String name) throws FMEServerException;
    void isPermittedToRunServerAppSuite(String name) throws FMEServerException;
    void removeServerApp(String name) throws FMEServerException;
    void removeServerAppFile(String name, IFMEServerApp.FileType fileType) throws FMEServerException;
    void removeServerAppSuite(String name) throws FMEServerException;
    void removeServerAppSuiteFile(String name, IFMEServerAppSuite.FileType fileType) throws FMEServerException;
    void removeServerAppSuiteLinkFile(String name, UUID linkId, IFMEServerAppSuiteLink.FileType fileType) throws FMEServerException;
    boolean serverAppExists(String appName) throws FMEServerException;
    boolean serverAppSuiteExists(String appSuiteName) throws FMEServerException;
    void updateServerApp(IFMEServerApp app) throws FMEServerException;
    void updateServerAppFile(String name, IFMEServerApp.FileType fileType, String sharedResourceName, IFMEPath path) throws FMEServerException;
    void updateServerAppOwner(String name, String owner) throws FMEServerException;
    void updateServerAppSuite(IFMEServerAppSuite serverAppSuite) throws FMEServerException;
    void updateServerAppSuiteFile(String name, IFMEServerAppSuite.FileType fileType, String sharedResourceName, IFMEPath path) throws FMEServerException;
    void updateServerAppSuiteLinkFile(String name, UUID linkID, IFMEServerAppSuiteLink.FileType fileType, String sharedResourceName, IFMEPath path) throws FMEServerException;
}
