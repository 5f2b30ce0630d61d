package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.namedconnection.FMEHTTPAuthMethod;
import COM.elrolix.fmeserver.api.namedconnection.FMENamedConnectionType;
import COM.elrolix.fmeserver.api.namedconnection.FMETimeType;
import COM.elrolix.fmeserver.api.namedconnection.FMEWebServiceType;
import COM.elrolix.fmeserver.api.namedconnection.IFMEBasicService;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnectionManager;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnectionSchema;
import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV1Service;
import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV2Service;
import COM.elrolix.fmeserver.api.namedconnection.IFMETokenService;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the FME Server core's named connection manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInNamedConnectionManager implements IFMENamedConnectionManager {
    @Override
    public void addNamedConnection(IFMENamedConnection namedConnection) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.addNamedConnection");
    }

    @Override
    public IFMENamedConnection createBasicNamedConnection(String name, String family, String userName, String password, FMEHTTPAuthMethod authenticationMethod) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createBasicNamedConnection");
    }

    @Override
    public IFMEBasicService createBasicService(String name, String description, String helpURL, String sourceWebServiceName, boolean isDerivedWebService, boolean isInstalledWebService, String markdownDescription, String connectionDescription, String markdownConnectionDescription, String packagePublisher, String packageName, boolean isPackage, boolean verifySslCertDefault, FMEHTTPAuthMethod authenticationMethod) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createBasicService");
    }

    @Override
    public IFMENamedConnection createDatabaseNamedConnection(String name, String family, Map<String,String> nameValues) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createDatabaseNamedConnection");
    }

    @Override
    public IFMENamedConnection createOAuthV1NamedConnection(String name, String family, String accessToken, String accessTokenSecret) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createOAuthV1NamedConnection");
    }

    @Override
    public IFMEOAuthV1Service createOAuthV1Service(String name, String description, String helpURL, String sourceWebServiceName, boolean isDerivedWebService, boolean isInstalledWebService, String markdownDescription, String connectionDescription, String markdownConnectionDescription, String packagePublisher, String packageName, boolean isPackage, boolean verifySslCertDefault, String consumerKey, String consumerSecret, String requestTokenURL, String accessTokenURL, String authorizationURL, String callbackURL) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createOAuthV1Service");
    }

    @Override
    public IFMENamedConnection createOAuthV2NamedConnection(String name, String family, String accessToken, String refreshToken, long expiryTime, Map<String,String> keyValues) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createOAuthV2NamedConnection");
    }

    @Override
    public IFMEOAuthV2Service createOAuthV2Service(String name, String description, String helpURL, String sourceWebServiceName, boolean isDerivedWebService, boolean isInstalledWebService, String markdownDescription, String connectionDescription, String markdownConnectionDescription, String packagePublisher, String packageName, boolean isPackage, boolean verifySslCertDefault, String clientID, String clientSecret, String authorizationURL, String authCodeForTokenURL, String tokenRefreshURL, String tokenRefreshRequestFormat, String redirectURI, boolean supportHeaderAuthorization, boolean supportQueryStringAuthorization, boolean clientSecretRequired, String apiTokenItemName, String userAgent, Map<String,String> authCodeForTokenHeaders, Map<String,String> tokenRefreshHeaders, List<String> priorClientIDs, List<String> priorClientSecrets, List<Integer> priorClientStates) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createOAuthV2Service");
    }

    @Override
    public IFMENamedConnection createTokenNamedConnection(String name, String family, Map<String,String> keyValues, String accessToken, long expiryTime) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createTokenNamedConnection");
    }

    @Override
    public IFMETokenService createTokenService(String name, String description, String helpURL, String sourceWebServiceName, boolean isDerivedWebService, boolean isInstalledWebService, String markdownDescription, String connectionDescription, String markdownConnectionDescription, String packagePublisher, String packageName, boolean isPackage, boolean verifySslCertDefault, String accessTokenURL, Map<String,String> keyDefinitions, String accessTokenRequestFormat, String accessTokenResponseFormat, String expiryTimeResponseFormat, String authorizationHeaderFormat, FMETimeType expiryTimeType, String expiryTimeFormat, Map<String,String> accessTokenHeaders, boolean supportHeaderAuthorization, boolean supportQueryStringAuthorization, String apiTokenItemName) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.createTokenService");
    }

    @Override
    public void deleteWebService(String name) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.deleteWebService");
    }

    @Override
    public IFMENamedConnection getNamedConnection(String name) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getNamedConnection");
    }

    @Override
    public List<String> getNamedConnectionFamilyNames(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getNamedConnectionFamilyNames");
    }

    @Override
    public IFMENamedConnectionSchema getNamedConnectionSchema(String family) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getNamedConnectionSchema");
    }

    @Override
    public List<IFMENamedConnectionSchema> getNamedConnectionSchemas(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getNamedConnectionSchemas");
    }

    @Override
    public List<IFMENamedConnection> getNamedConnections(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getNamedConnections");
    }

    @Override
    public List<IFMENamedConnection> getNamedConnections(String family) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getNamedConnections");
    }

    @Override
    public List<IFMENamedConnection> getNamedConnections(List<FMENamedConnectionType> types) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getNamedConnections");
    }

    @Override
    public IFMEWebService getWebService(String name) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getWebService");
    }

    @Override
    public List<String> getWebServiceNames(List<FMEWebServiceType> filters) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getWebServiceNames");
    }

    @Override
    public List<IFMEWebService> getWebServices(List<FMEWebServiceType> filters) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.getWebServices");
    }

    @Override
    public boolean namedConnectionExists(String name) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.namedConnectionExists");
    }

    @Override
    public Map<String,String> refreshAuthorizationInfo(String name) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.refreshAuthorizationInfo");
    }

    @Override
    public boolean removeNamedConnection(String name) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.removeNamedConnection");
    }

    @Override
    public void saveWebService(IFMEWebService ws, String originalName) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.saveWebService");
    }

    @Override
    public void updateNamedConnection(IFMENamedConnection namedConnection) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.updateNamedConnection");
    }

    @Override
    public boolean webServiceExists(String name) {
        throw new UnsupportedOperationException("IFMENamedConnectionManager.webServiceExists");
    }
}
