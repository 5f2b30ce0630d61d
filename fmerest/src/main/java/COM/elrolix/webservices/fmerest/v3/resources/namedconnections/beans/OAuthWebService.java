/*
 * A REST bean that carries one OAuth web service definition: the shared web service details plus
 * OAuth client settings, token endpoints, request headers and earlier client credentials. The
 * static create method fills a fresh instance from a server-side IFMEOAuthV2Service and forces the
 * category to OAUTH. It pairs up three parallel prior-client lists into PriorClient objects and
 * turns two header maps into SimpleProperty lists. validate does not throw. It appends a
 * required-field problem to the caller's list for each missing mandatory value, so one call
 * reports every gap.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV2Service;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.SimpleProperty;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants.WebServiceConnectionType;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bean for an OAuth web service
 *
 */
@Marshal(name = "oauthWebService")
@ApiModel(value = "OAuth Web Service", parent = IWebService.class)
public class OAuthWebService implements IWebService {

	private String		type_;
	private String		description_;
	private WebServiceConnectionType		category_;
	private String		helpUrl_;
	private String		sourceWebServiceName_;
	private boolean		isDerivedWebService_;
	private boolean		isInstalledWebService_;
	private String		markdownDescription_;
	private String		connectionDescription_;
	private String		markdownConnectionDescription_;
	private String		packagePublisher_;
	private String		packageName_;
	private boolean		isPackage_;
	/**
	 * Defaults to true, so a bean built with the no-argument constructor and never set still asks
	 * for certificate checks. create always overwrites it with the server's default.
	 */
	private boolean		verifySslCert_ = true;

	private String     clientID_;
	private String     clientSecret_;
	private String     authorizationUrl_;
	private String     authCodeForTokenURL_;
	private String     tokenRefreshUrl_;
	private String     tokenRefreshRequestFormat_;
	private String     redirectUri_;
	private boolean    supportHeaderAuthorization_;
	private boolean    supportQueryStringAuthorization_;
	/**
	 * Defaults to true, so validate demands a client secret unless this is switched off. create
	 * overwrites it with the server's value.
	 */
	private boolean    clientSecretRequired_ = true;
	private String     apiTokenItemName_;
	private String     userAgent_;
	/**
	 * The three lists start empty, so their getters return an empty list, not null, until a setter
	 * replaces them. The setters keep the given list reference as is, including null.
	 */
	private List<SimpleProperty> authCodeForTokenHeaders_ = new ArrayList<>();
	private List<SimpleProperty> tokenRefreshHeaders_ = new ArrayList<>();
	private List<PriorClient> priorClients_ = new ArrayList<>();


	@Override
	public String getType() { return type_;	}
	public void setType(String type) { type_ = type; }

	@Override
	public String getDescription() { return description_;	}
	public void setDescription(String description) {	description_ = description; }

	@Override
	public WebServiceConnectionType getCategory() { return category_;}

	public void setCategory(WebServiceConnectionType category) { category_ = category;	}

	@Override
	public String getHelpUrl() { return helpUrl_; }
	public void setHelpUrl(String helpUrl) {	helpUrl_ = helpUrl; }

	@Override
	public String getSourceWebServiceName() {	return sourceWebServiceName_; }
	public void setSourceWebServiceName(String sourceWebServiceName) { sourceWebServiceName_ = sourceWebServiceName; }

	@Override
	public boolean getIsDerivedWebService() {	return isDerivedWebService_;}
	public void setIsDerivedWebService(boolean isDerivedWebService) { isDerivedWebService_ = isDerivedWebService; }

	@Override
	public boolean getIsInstalledWebService() { return isInstalledWebService_; }
	public void setIsInstalledWebService(boolean isInstalledWebService) { isInstalledWebService_ = isInstalledWebService; }

	@Override
	public String getMarkdownDescription() {	return markdownDescription_;	}
	public void setMarkdownDescription(String markdownDescription) { markdownDescription_ = markdownDescription;	}

	@Override
	public String getConnectionDescription() { return connectionDescription_; }
	public void setConnectionDescription(String connectionDescription) { connectionDescription_ = connectionDescription; }

	@Override
	public String getMarkdownConnectionDescription() { return markdownConnectionDescription_; }
	public void setMarkdownConnectionDescription(String markdownConnectionDescription) { markdownConnectionDescription_ = markdownConnectionDescription;	}

	@Override
	public String getPackagePublisher() { return packagePublisher_; }
	public void setPackagePublisher(String packagePublisher) { packagePublisher_ = packagePublisher; }

	@Override
	public String getPackageName() {	return packageName_; }
	public void setPackageName(String packageName) { packageName_ = packageName; }

	@Override
	public boolean getIsPackage() { return isPackage_; }
	public void setIsPackage(boolean isPackage) {	isPackage_ = isPackage; }

	@Override
	public boolean getVerifySslCertificateDefault() { return verifySslCert_; }
	public void setVerifySslCertificateDefault( boolean verifySslCertDefault ) { verifySslCert_ = verifySslCertDefault; }


	@ApiModelProperty(value="The client ID for this web service",
	required = true)
	public String getClientID() {	return clientID_; }
	public void setClientID(String clientID) { clientID_ = clientID; }

	@ApiModelProperty(value="The client secret for this web service")
	public String getClientSecret() { return clientSecret_; }
	public void setClientSecret(String clientSecret) { clientSecret_ = clientSecret; }

	@ApiModelProperty(value="The authorization URL for this web service",
	required =true)
	public String getAuthorizationUrl() { return authorizationUrl_; }
	public void setAuthorizationUrl(String authorizationUrl) { authorizationUrl_ = authorizationUrl; }

	@ApiModelProperty(value="The URL to send a post request to exchange the authorization code for a refresh/access token for this web service",
	required =true)
	public String getAuthCodeForTokenUrl() { return authCodeForTokenURL_; }
	public void setAuthCodeForTokenUrl(String url) { authCodeForTokenURL_ = url; }

	@ApiModelProperty(value="The URL to send a POST request to refresh the token for this web service",
	required =false)
	public String getTokenRefreshUrl() { return tokenRefreshUrl_; }
	public void setTokenRefreshUrl(String url) { tokenRefreshUrl_ = url; }

	@ApiModelProperty(value="The format of the POST call sent to refresh a token for this web service")
	public String getTokenRefreshRequestFormat() { return tokenRefreshRequestFormat_; }
	public void setTokenRefreshRequestFormat(String tokenRefreshRequestFormat) { tokenRefreshRequestFormat_ = tokenRefreshRequestFormat; }

	@ApiModelProperty(value="The redirect URI for this web service")
	public String getRedirectUri() { return redirectUri_; }
	public void setRedirectUri(String redirectUri) { redirectUri_ = redirectUri; }

	@ApiModelProperty(value="Indicates if the web service supports bearer tokens in the HTTP header")
	public boolean getSupportHeaderAuthorization() { return supportHeaderAuthorization_; }
	public void setSupportHeaderAuthorization(boolean supportHeaderAuthorization) { supportHeaderAuthorization_ = supportHeaderAuthorization; }

	@ApiModelProperty(value="Indicates if the web service supports access token strings in the URL")
	public boolean getSupportQueryStringAuthorization() { return supportQueryStringAuthorization_; }
	public void setSupportQueryStringAuthorization(boolean supportQueryStringAuthorization) { supportQueryStringAuthorization_ = supportQueryStringAuthorization; }

	@ApiModelProperty(value="Indicates if the client secret is required for the web service")
	public boolean getClientSecretRequired() { return clientSecretRequired_;	}
	public void setClientSecretRequired(boolean clientSecretRequired) {	clientSecretRequired_ = clientSecretRequired;	}

	@ApiModelProperty(value="The name of the key specifying the token used in the header or query string")
	public String getApiTokenItemName() { return apiTokenItemName_; }
	public void setApiTokenItemName(String apiTokenItemName) { apiTokenItemName_ = apiTokenItemName; }

	@ApiModelProperty(value="The user agent associated with this web service")
	public String getUserAgent() { return userAgent_; }
	public void setUserAgent(String userAgent) { userAgent_ = userAgent; }

	@ApiModelProperty(value = "The header map used for posts to exchange the auth code for a access/refresh token")
	public List<SimpleProperty> getAuthCodeForTokenHeaders() { return authCodeForTokenHeaders_; }
	/**
	 * The caller's list is kept by reference, not copied, so later changes to it show up in this
	 * bean.
	 */
	public void setAuthCodeForTokenHeaders(List<SimpleProperty> authCodeForTokenHeaders) { authCodeForTokenHeaders_ = authCodeForTokenHeaders; }

	@ApiModelProperty(value="The header map used for posts to refresh the refresh token")
	public List<SimpleProperty> getTokenRefreshHeaders() { return tokenRefreshHeaders_; }
	public void setTokenRefreshHeaders(List<SimpleProperty> tokenRefreshHeaders) { tokenRefreshHeaders_ = tokenRefreshHeaders; }

	@ApiModelProperty(value="The associated prior clients for this web service")
	public List<PriorClient> getPriorClients() { return priorClients_; }
	public void setPriorClients(List<PriorClient> priorClients) { priorClients_ = priorClients; }


	/**
	 * Each check is independent, so one call can add several problems. A string that is empty
	 * after trim counts as missing, so a type of "  " is reported just like null.
	 */
	@Override
	public void validate(List<Problem> problems) {
		if (type_ == null || type_.trim().isEmpty()){ problems.add( Problem.of( "type", Reason.required) ); }
		if (category_ == null ){ problems.add( Problem.of( "category", Reason.required) ); }

		if (clientID_ == null || clientID_.trim().isEmpty()){ problems.add( Problem.of( "clientID", Reason.required) ); }
		// The secret is checked only while clientSecretRequired_ is true. If the flag is false, a
		// null secret adds nothing. If the flag is true, a secret of " " trims to empty and adds a
		// "clientSecret" problem.
		if (clientSecretRequired_ && (clientSecret_ == null || clientSecret_.trim().isEmpty()) ) { problems.add( Problem.of( "clientSecret", Reason.required) ); }
		if (authorizationUrl_ == null || authorizationUrl_.trim().isEmpty()){ problems.add( Problem.of( "authorizationUrl", Reason.required) ); }
		// The problem key is "authCodeForTokenUrl", which matches the getter and setter names
		// rather than the field's spelling.
		if (authCodeForTokenURL_ == null || authCodeForTokenURL_.trim().isEmpty()){ problems.add( Problem.of( "authCodeForTokenUrl", Reason.required) ); }
	}

	/**
	 * Returns null rather than throwing when the input is null or is not an IFMEOAuthV2Service.
	 * Callers must handle a null result.
	 */
	public static OAuthWebService create(IFMEWebService original) {
		if (original == null || !(original instanceof IFMEOAuthV2Service)){ return null; }

		IFMEOAuthV2Service oauthWebService = (IFMEOAuthV2Service) original;
		OAuthWebService webService = new OAuthWebService();

		// The bean's type is taken from the server service's name.
		webService.setType(oauthWebService.getName());
		webService.setDescription(oauthWebService.getDescription());
		// Set to OAUTH regardless of the source, since only IFMEOAuthV2Service instances reach
		// this point.
		webService.setCategory(WebServiceConnectionType.OAUTH);
		webService.setHelpUrl(oauthWebService.getHelpURL());
		webService.setSourceWebServiceName(oauthWebService.getSourceWebServiceName());
		webService.setIsDerivedWebService(oauthWebService.isDerivedWebService());
		webService.setIsInstalledWebService(oauthWebService.isInstalledWebService());
		webService.setMarkdownDescription(oauthWebService.getMarkdownDescription());
		webService.setConnectionDescription(oauthWebService.getConnectionDescription());
		webService.setMarkdownConnectionDescription(oauthWebService.getMarkdownConnectionDescription());
		webService.setPackagePublisher(oauthWebService.getPackagePublisher());
		webService.setPackageName(oauthWebService.getPackageName());
		webService.setIsPackage(oauthWebService.isPackage());
		// Copies the server default into the field whose initial value is true, so the bean
		// reflects the server and not the field default.
		webService.setVerifySslCertificateDefault(oauthWebService.getVerifySslCertDefault());

		webService.setClientID(oauthWebService.getClientID());
		webService.setClientSecret(oauthWebService.getClientSecret());
		webService.setAuthorizationUrl(oauthWebService.getAuthorizationURL());
		webService.setAuthCodeForTokenUrl(oauthWebService.getAuthCodeForTokenURL());
		webService.setTokenRefreshUrl(oauthWebService.getTokenRefreshURL());
		webService.setTokenRefreshRequestFormat(oauthWebService.getTokenRefreshRequestFormat());
		webService.setRedirectUri(oauthWebService.getRedirectURI());
		webService.setSupportHeaderAuthorization(oauthWebService.supportHeaderAuthorization());
		webService.setSupportQueryStringAuthorization(oauthWebService.supportQueryStringAuthorization());
		// The server's flag is copied here, and it then decides whether validate requires
		// clientSecret on this bean.
		webService.setClientSecretRequired(oauthWebService.clientSecretRequired());
		webService.setApiTokenItemName(oauthWebService.getApiTokenItemName());
		webService.setUserAgent(oauthWebService.getUserAgent());

		// The prior client IDs, secrets and states come as three lists joined by position. Entry i
		// of each list forms one PriorClient.
		List<PriorClient> priorClients = new ArrayList<PriorClient>();
		List<String> priorClientIDs = oauthWebService.getPriorClientIDs();
		List<String> priorClientSecrets = oauthWebService.getPriorClientSecrets();
		List<Integer> priorClientStates = oauthWebService.getPriorClientStates();
		// The loop stops at the shortest of the three lists. For example, with 3 IDs, 3 secrets
		// and 2 states, only 2 PriorClients are built and the third ID and secret are dropped. All
		// three lists must be non-null, or size() throws NullPointerException.
		for (int i = 0; i < priorClientIDs.size() && i < priorClientSecrets.size() && i < priorClientStates.size(); i++) {
			String id = priorClientIDs.get(i);
			String secret = priorClientSecrets.get(i);
			// Auto-unboxing the Integer state to int throws NullPointerException if an entry is
			// null. The value is boxed again when passed to the PriorClient constructor.
			int state = priorClientStates.get(i);
			priorClients.add(new PriorClient(id, secret, state));
		}
		webService.setPriorClients(priorClients);

		// Each map entry becomes one name/value SimpleProperty, in the map's iteration order. The
		// map must be non-null for entrySet() to work.
		Map<String, String> authCodeForTokenHeadersMap = oauthWebService.getAuthCodeForTokenHeaders();
		List<SimpleProperty> authCodeForTokenHeaders = new ArrayList<SimpleProperty>();
		for (Map.Entry<String, String> entry : authCodeForTokenHeadersMap.entrySet()) {
			authCodeForTokenHeaders.add(new SimpleProperty(entry.getKey(), entry.getValue()));
		}
		webService.setAuthCodeForTokenHeaders(authCodeForTokenHeaders);

		// Converted the same way as the auth-code headers, with the same non-null requirement on
		// the map.
		Map<String, String> tokenRefreshHeadersMap = oauthWebService.getTokenRefreshHeaders();
		List<SimpleProperty> tokenRefreshHeaders = new ArrayList<SimpleProperty>();
		for (Map.Entry<String, String> entry : tokenRefreshHeadersMap.entrySet()) {
			tokenRefreshHeaders.add(new SimpleProperty(entry.getKey(), entry.getValue()));
		}
		webService.setTokenRefreshHeaders(tokenRefreshHeaders);

		return webService;

	}

}
