/*
 * Exposes a server session's named-connection and web-service operations through one object,
 * passing each call straight to the named connection manager that the constructor gets from that
 * session. The methods fall into three groups: building connection objects for several
 * authentication kinds, reading and writing stored connections and their schemas, and building,
 * fetching, saving and deleting web service definitions. No method adds checks, conversions or
 * state of its own. Arguments reach the manager unchanged and in the same order, and its results
 * and exceptions come back uncaught.
 */
package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;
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
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;

import java.util.List;
import java.util.Map;

public class NamedConnectionConnection extends AbstractConnection {
  /**
   * Taken once from the session in the constructor and declared final, so every call on this
   * object reaches the same manager instance; it is the only field this class declares.
   */
  private final IFMENamedConnectionManager connection_;

  public NamedConnectionConnection(final IFMEServerSession session) {
    // The session goes to AbstractConnection first, as Java requires of a super call, and the
    // manager is fetched only after that.
    super(session);
    connection_ = session.getNamedConnectionManager();
  }

  /**
   * Builds a database connection from a free-form map of parameter names to values; like the other
   * create methods here it declares no FMEServerException, so a failure can surface only as an
   * unchecked exception.
   */
  public IFMENamedConnection createDatabaseNamedConnection(final String name, final String family,
      final Map<String, String> nameValues) {
    return connection_.createDatabaseNamedConnection(name, family, nameValues);
  }

  /**
   * The user name, password and HTTP authentication method are forwarded as given; nothing here
   * checks them for null or emptiness.
   */
  public IFMENamedConnection createBasicNamedConnection(final String name, final String family,
      final String userName, final String password, final FMEHTTPAuthMethod authenticationMethod) {
    return connection_.createBasicNamedConnection(name, family, userName, password, authenticationMethod);
  }

  /**
   * Takes the access token before keyValues, the reverse of createTokenNamedConnection below; each
   * wrapper keeps the manager's own argument order, so mixing the two up still compiles when the
   * types line up.
   */
  public IFMENamedConnection createOAuthV2NamedConnection(final String name, final String family,
      final String accessToken, final String refreshToken, final long expiryTime, final Map<String, String> keyValues) {
    return connection_.createOAuthV2NamedConnection(name, family, accessToken, refreshToken, expiryTime, keyValues);
  }

  /**
   * Takes keyValues before the access token and has no refresh token, unlike the OAuth v2 form
   * above.
   */
  public IFMENamedConnection createTokenNamedConnection(final String name, final String family,
      final Map<String, String> keyValues, final String accessToken, final long expiryTime) {
    return connection_.createTokenNamedConnection(name, family, keyValues, accessToken, expiryTime);
  }

  /**
   * Takes only a token and its secret; this kind has no expiry time and no key map.
   */
  public IFMENamedConnection createOAuthV1NamedConnection(final String name, final String family,
      final String accessToken, final String accessTokenSecret) {
    return connection_.createOAuthV1NamedConnection(name, family, accessToken, accessTokenSecret);
  }

  /**
   * Three overloads select connections by a type list, a directives map or a family name; a bare
   * null argument will not compile because Java cannot choose among the List, Map and String
   * forms, so a caller must cast it.
   */
  public List<IFMENamedConnection> getNamedConnections(final List<FMENamedConnectionType> types)
      throws FMEServerException {
    return connection_.getNamedConnections(types);
  }

  public List<IFMENamedConnection> getNamedConnections(final Map<String, String> directives)
      throws FMEServerException {
    return connection_.getNamedConnections(directives);
  }

  public List<IFMENamedConnection> getNamedConnections(final String family) throws FMEServerException {
    return connection_.getNamedConnections(family);
  }

  /**
   * From here on, lookups and changes declare FMEServerException and let it pass through uncaught.
   */
  public IFMENamedConnection getNamedConnection(final String name) throws FMEServerException {
    return connection_.getNamedConnection(name);
  }

  public void addNamedConnection(final IFMENamedConnection namedConnection) throws FMEServerException {
    connection_.addNamedConnection(namedConnection);
  }

  public void updateNamedConnection(final IFMENamedConnection namedConnection) throws FMEServerException {
    connection_.updateNamedConnection(namedConnection);
  }

  public boolean removeNamedConnection(final String name) throws FMEServerException {
    return connection_.removeNamedConnection(name);
  }

  public boolean namedConnectionExists(final String name) throws FMEServerException {
    return connection_.namedConnectionExists(name);
  }

  /**
   * Returns the manager's map for the named connection as is; this wrapper makes no copy of it.
   */
  public Map<String, String> refreshAuthorizationInfo(final String name) throws FMEServerException {
    return connection_.refreshAuthorizationInfo(name);
  }

  /**
   * Schemas can be looked up singly by family name or as a list filtered by directives, and the
   * family names themselves come from getNamedConnectionFamilyNames with the same kind of
   * directives map.
   */
  public IFMENamedConnectionSchema getNamedConnectionSchema(final String family) throws FMEServerException {
    return connection_.getNamedConnectionSchema(family);
  }

  public List<IFMENamedConnectionSchema> getNamedConnectionSchemas(final Map<String, String> directives)
      throws FMEServerException {
    return connection_.getNamedConnectionSchemas(directives);
  }

  public List<String> getNamedConnectionFamilyNames(final Map<String, String> directives) throws FMEServerException {
    return connection_.getNamedConnectionFamilyNames(directives);
  }

  /**
   * All fourteen arguments reach the manager in the declared order; many neighbouring parameters
   * share the type String or boolean, so swapping two of them still compiles and callers must
   * match positions carefully.
   */
  public IFMEBasicService createBasicService(final String name, final String description, final String helpURL,
      final String sourceWebServiceName, final boolean isDerivedWebService, final boolean isInstalledWebService,
      final String markdownDescription, final String connectionDescription,
      final String markdownConnectionDescription, final String packagePublisher, final String packageName,
      final boolean isPackage, final boolean verifySslCertDefault, FMEHTTPAuthMethod authenticationMethod) {
    return connection_.createBasicService(name, description, helpURL, sourceWebServiceName, isDerivedWebService,
        isInstalledWebService, markdownDescription, connectionDescription, markdownConnectionDescription,
        packagePublisher, packageName, isPackage, verifySslCertDefault, authenticationMethod);
  }

  /**
   * The first thirteen arguments match createBasicService, and the other twelve describe how the
   * token is requested, parsed and sent; all twenty-five pass through in order.
   */
  public IFMETokenService createTokenService(final String name, final String description, final String helpURL,
      final String sourceWebServiceName, final boolean isDerivedWebService, final boolean isInstalledWebService,
      final String markdownDescription, final String connectionDescription,
      final String markdownConnectionDescription, final String packagePublisher, final String packageName,
      final boolean isPackage, final boolean verifySslCertDefault, final String accessTokenURL,
      final Map<String, String> keyDefinitions, final String accessTokenRequestFormat,
      final String accessTokenResponseFormat, final String expiryTimeResponseFormat,
      final String authorizationHeaderFormat, final FMETimeType expiryTimeType, final String expiryTimeFormat,
      final Map<String, String> accessTokenHeaders, final boolean supportHeaderAuthorization,
      final boolean supportQueryStringAuthorization, final String apiTokenItemName) {
    return connection_.createTokenService(name, description, helpURL, sourceWebServiceName, isDerivedWebService,
        isInstalledWebService, markdownDescription, connectionDescription, markdownConnectionDescription,
        packagePublisher, packageName, isPackage, verifySslCertDefault, accessTokenURL, keyDefinitions,
        accessTokenRequestFormat, accessTokenResponseFormat, expiryTimeResponseFormat, authorizationHeaderFormat,
        expiryTimeType, expiryTimeFormat, accessTokenHeaders, supportHeaderAuthorization,
        supportQueryStringAuthorization, apiTokenItemName);
  }

  /**
   * Thirty arguments, starting with the same shared thirteen; the three prior-client lists are
   * passed as separate lists and are not compared with one another here.
   */
  public IFMEOAuthV2Service createOAuthV2Service(final String name, final String description, final String helpURL,
      final String sourceWebServiceName, final boolean isDerivedWebService, final boolean isInstalledWebService,
      final String markdownDescription, final String connectionDescription,
      final String markdownConnectionDescription, final String packagePublisher, final String packageName,
      final boolean isPackage, final boolean verifySslCertDefault, final String clientID, final String clientSecret,
      final String authorizationURL, final String authCodeForTokenURL, final String tokenRefreshURL,
      final String tokenRefreshRequestFormat, final String redirectURI, final boolean supportHeaderAuthorization,
      final boolean supportQueryStringAuthorization, final boolean clientSecretRequired,
      final String apiTokenItemName, final String userAgent, final Map<String, String> authCodeForTokenHeaders,
      final Map<String, String> tokenRefreshHeaders, final List<String> priorClientIDs,
      final List<String> priorClientSecrets, final List<Integer> priorClientStates) {
    return connection_.createOAuthV2Service(name, description, helpURL, sourceWebServiceName, isDerivedWebService,
        isInstalledWebService, markdownDescription, connectionDescription, markdownConnectionDescription,
        packagePublisher, packageName, isPackage, verifySslCertDefault, clientID, clientSecret, authorizationURL,
        authCodeForTokenURL, tokenRefreshURL, tokenRefreshRequestFormat, redirectURI, supportHeaderAuthorization,
        supportQueryStringAuthorization, clientSecretRequired, apiTokenItemName, userAgent, authCodeForTokenHeaders,
        tokenRefreshHeaders, priorClientIDs, priorClientSecrets, priorClientStates);
  }

  /**
   * The shared thirteen come first, followed by six OAuth 1 values: the consumer key and secret,
   * and the request-token, access-token, authorization and callback URLs.
   */
  public IFMEOAuthV1Service createOAuthV1Service(final String name, final String description, final String helpURL,
      final String sourceWebServiceName, final boolean isDerivedWebService, final boolean isInstalledWebService,
      final String markdownDescription, final String connectionDescription,
      final String markdownConnectionDescription, final String packagePublisher, final String packageName,
      final boolean isPackage, final boolean verifySslCertDefault, final String consumerKey,
      final String consumerSecret, final String requestTokenURL, final String accessTokenURL,
      final String authorizationURL, final String callbackURL) {
    return connection_.createOAuthV1Service(name, description, helpURL, sourceWebServiceName, isDerivedWebService,
        isInstalledWebService, markdownDescription, connectionDescription, markdownConnectionDescription,
        packagePublisher, packageName, isPackage, verifySslCertDefault, consumerKey, consumerSecret, requestTokenURL,
        accessTokenURL, authorizationURL, callbackURL);
  }

  /**
   * Web service reads and writes declare FMEServerException, unlike the create methods above.
   */
  public IFMEWebService getWebService(final String name) throws FMEServerException {
    return connection_.getWebService(name);

  }

  /**
   * originalName is passed to the manager as an argument separate from ws, so it need not equal
   * the name held in ws.
   */
  public void saveWebService(final IFMEWebService ws, final String originalName) throws FMEServerException {
    connection_.saveWebService(ws, originalName);
  }

  /**
   * delete web service
   * @param name -  Name of the web service to delete
   * @throws FMEServerException
   */
  public void deleteWebService(final String name) throws FMEServerException {
    connection_.deleteWebService(name);
  }

  /**
   * Get web service names
   * @param filters -  List of Web Service types FMEWebServiceType
   * @throws FMEServerException
   */
  public List<String> getWebServiceNames(final List<FMEWebServiceType> filters) throws FMEServerException {
    // Returns only names, while getWebServices below takes the same filter list and returns whole
    // objects.
    return connection_.getWebServiceNames(filters);
  }

  /**
   * Fetches the web services of the types in "filters" from the server.
   * @param filters -  List of Web Service types FMEWebServiceType
   * @throws FMEServerException
   */
  public List<IFMEWebService> getWebServices(final List<FMEWebServiceType> filters) throws FMEServerException {
    return connection_.getWebServices(filters);
  }

  /**
   * checks whether the web service exists
   * @param name -  Name of the web service to check
   * @throws FMEServerException
   */
  public boolean webServiceExists(String name) throws FMEServerException {
    return connection_.webServiceExists(name);
  }
}
