package COM.elrolix.fmeserver.api.namedconnection;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.List;
import java.util.Map;

public interface IFMENamedConnectionManager {
    void addNamedConnection(IFMENamedConnection namedConnection) throws FMEServerException;
    IFMENamedConnection createBasicNamedConnection(String name, String family, String userName, String password, FMEHTTPAuthMethod authenticationMethod);
    IFMEBasicService createBasicService(String name, String description, String helpURL, String sourceWebServiceName, boolean isDerivedWebService, boolean isInstalledWebService, String markdownDescription, String connectionDescription, String markdownConnectionDescription, String packagePublisher, String packageName, boolean isPackage, boolean verifySslCertDefault, FMEHTTPAuthMethod authenticationMethod);
    IFMENamedConnection createDatabaseNamedConnection(String name, String family, Map<String,String> nameValues);
    IFMENamedConnection createOAuthV1NamedConnection(String name, String family, String accessToken, String accessTokenSecret);
    IFMEOAuthV1Service createOAuthV1Service(String name, String description, String helpURL, String sourceWebServiceName, boolean isDerivedWebService, boolean isInstalledWebService, String markdownDescription, String connectionDescription, String markdownConnectionDescription, String packagePublisher, String packageName, boolean isPackage, boolean verifySslCertDefault, String consumerKey, String consumerSecret, String requestTokenURL, String accessTokenURL, String authorizationURL, String callbackURL);
    IFMENamedConnection createOAuthV2NamedConnection(String name, String family, String accessToken, String refreshToken, long expiryTime, Map<String,String> keyValues);
    IFMEOAuthV2Service createOAuthV2Service(String name, String description, String helpURL, String sourceWebServiceName, boolean isDerivedWebService, boolean isInstalledWebService, String markdownDescription, String connectionDescription, String markdownConnectionDescription, String packagePublisher, String packageName, boolean isPackage, boolean verifySslCertDefault, String clientID, String clientSecret, String authorizationURL, String authCodeForTokenURL, String tokenRefreshURL, String tokenRefreshRequestFormat, String redirectURI, boolean supportHeaderAuthorization, boolean supportQueryStringAuthorization, boolean clientSecretRequired, String apiTokenItemName, String userAgent, Map<String,String> authCodeForTokenHeaders, Map<String,String> tokenRefreshHeaders, List<String> priorClientIDs, List<String> priorClientSecrets, List<Integer> priorClientStates);
    IFMENamedConnection createTokenNamedConnection(String name, String family, Map<String,String> keyValues, String accessToken, long expiryTime);
    IFMETokenService createTokenService(String name, String description, String helpURL, String sourceWebServiceName, boolean isDerivedWebService, boolean isInstalledWebService, String markdownDescription, String connectionDescription, String markdownConnectionDescription, String packagePublisher, String packageName, boolean isPackage, boolean verifySslCertDefault, String accessTokenURL, Map<String,String> keyDefinitions, String accessTokenRequestFormat, String accessTokenResponseFormat, String expiryTimeResponseFormat, String authorizationHeaderFormat, FMETimeType expiryTimeType, String expiryTimeFormat, Map<String,String> accessTokenHeaders, boolean supportHeaderAuthorization, boolean supportQueryStringAuthorization, String apiTokenItemName);
    void deleteWebService(String name) throws FMEServerException;
    IFMENamedConnection getNamedConnection(String name) throws FMEServerException;
    List<String> getNamedConnectionFamilyNames(Map<String,String> directives) throws FMEServerException;
    IFMENamedConnectionSchema getNamedConnectionSchema(String family) throws FMEServerException;
    List<IFMENamedConnectionSchema> getNamedConnectionSchemas(Map<String,String> directives) throws FMEServerException;
    List<IFMENamedConnection> getNamedConnections(Map<String,String> directives) throws FMEServerException;
    List<IFMENamedConnection> getNamedConnections(String family) throws FMEServerException;
    List<IFMENamedConnection> getNamedConnections(List<FMENamedConnectionType> types) throws FMEServerException;
    IFMEWebService getWebService(String name) throws FMEServerException;
    List<String> getWebServiceNames(List<FMEWebServiceType> filters) throws FMEServerException;
    List<IFMEWebService> getWebServices(List<FMEWebServiceType> filters) throws FMEServerException;
    boolean namedConnectionExists(String name) throws FMEServerException;
    Map<String,String> refreshAuthorizationInfo(String name) throws FMEServerException;
    boolean removeNamedConnection(String name) throws FMEServerException;
    void saveWebService(IFMEWebService ws, String originalName) throws FMEServerException;
    void updateNamedConnection(IFMENamedConnection namedConnection) throws FMEServerException;
    boolean webServiceExists(String name) throws FMEServerException;
}
