/*
 * Describes an OAuth 1 web service as a REST bean: its identity, descriptive text, package
 * details, SSL default and the consumer credentials and endpoint URLs used for the OAuth 1 flow.
 * The static create method copies every field from an IFMEOAuthV1Service and stamps the category
 * as OAUTHV1. validate then reports whether the two required fields, type and category, are
 * present. The remaining fields are plain accessors and are copied through unchanged.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV1Service;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants.WebServiceConnectionType;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

@Marshal (name = "oauthV1WebService")
@ApiModel(
        value = "OAuth V1 Web Service",
        parent = IWebService.class
)
public class OAuthV1WebService implements IWebService {

	// Holds the service's name, as create sets it from getName; validate requires it to be
	// non-blank.
	private String type_;
	private String description_;
	// Left null by the constructor; create sets it to OAUTHV1, and validate reports it when still
	// null.
	private WebServiceConnectionType category_;
	private String helpUrl_;
	private String sourceWebServiceName_;
	// Both flags default to false until set, so a bean built outside create reports a service that
	// is neither derived nor installed.
	private boolean isDerivedWebService_;
	private boolean isInstalledWebService_;
	private String markdownDescription_;
	private String connectionDescription_;
	private String markdownConnectionDescription_;
	private String packagePublisher_;
	private String packageName_;
	// Defaults to false until set, like the other boolean flags.
	private boolean isPackage_;
	// Starts true, so a bean built without calling the setter reports SSL verification on; create
	// overwrites it with the server's default.
	private boolean verifySslCert_ = true;
	// The consumer key and secret identify the client to the OAuth 1 provider; create copies them
	// as given and validate does not check them.
	private String consumerKey_;
	private String consumerSecret_;
	// The four URL fields are stored as plain strings with no format check; create copies each
	// from the matching server getter.
	private String requestTokenUrl_;
	private String accessTokenUrl_;
	private String authorizationUrl_;
	private String callbackUrl_;

	@Override
	public String getType() {
		return type_;
	}
	public void setType(String type) {
		type_ = type;
	}
	
	@Override
	public String getDescription() {
		return description_;
	}
	public void setDescription(String description) {
		description_ = description;
	}

	@Override
	public WebServiceConnectionType getCategory() {
		return category_;
	}
	public void setCategory(WebServiceConnectionType category) {
		category_ = category;
	}

	@Override
	public String getHelpUrl() {
		return helpUrl_;
	}
	public void setHelpUrl(String helpUrl) {
		helpUrl_ = helpUrl;
	}

	@Override
	public String getSourceWebServiceName() {
		return sourceWebServiceName_;
	}
	public void setSourceWebServiceName(String sourceWebServiceName) {
		sourceWebServiceName_ = sourceWebServiceName;
	}
	
	@Override
	public boolean getIsDerivedWebService() {
		return isDerivedWebService_;
	}

	public void setIsDerivedWebService(boolean isDerivedWebService) {
		isDerivedWebService_ = isDerivedWebService;
	}
	
	@Override
	public boolean getIsInstalledWebService() {
		return isInstalledWebService_;
	}
	public void setIsInstalledWebService(boolean isInstalledWebService) {
		isInstalledWebService_ = isInstalledWebService;
	}

	@Override
	public String getMarkdownDescription() {
		return markdownDescription_;
	}
	public void setMarkdownDescription(String markdownDescription) {
		markdownDescription_ = markdownDescription;
	}

	@Override
	public String getConnectionDescription() {
		return connectionDescription_;
	}
	public void setConnectionDescription(String connectionDescription) {
		connectionDescription_ = connectionDescription;
	}

	@Override
	public String getMarkdownConnectionDescription() {
		return markdownConnectionDescription_;
	}

	public void setMarkdownConnectionDescription(
			String markdownConnectionDescription) {
		markdownConnectionDescription_ = markdownConnectionDescription;
	}

	@Override
	public String getPackagePublisher() {
		return packagePublisher_;
	}
	public void setPackagePublisher(String packagePublisher) {
		packagePublisher_ = packagePublisher;
	}

	@Override
	public String getPackageName() {
		return packageName_;
	}
	public void setPackageName(String packageName) {
		packageName_ = packageName;
	}
	
	@Override
	public boolean getIsPackage() {
		return isPackage_;
	}
	public void setIsPackage(boolean isPackage) {
		isPackage_ = isPackage;
	}


	// Reports the default the service gives new connections, read straight from the field, which
	// is true unless set.
	@Override
	public boolean getVerifySslCertificateDefault()
	{
		return verifySslCert_;
	}


	public void setVerifySslCertificateDefault(boolean verifySslCertDefault)
	{
	    verifySslCert_ = verifySslCertDefault;
	}
	
	@ApiModelProperty(value = "The consumer key for this web service")
	public String getConsumerKey() {
		return consumerKey_;
	}
	
	public void setConsumerKey(String consumerKey) {
		consumerKey_ = consumerKey;
	}
	
	@ApiModelProperty(value = "The consumer secret for this web service")
	public String getConsumerSecret() {
		return consumerSecret_;
	}
	
	public void setConsumerSecret(String consumerSecret) {
		consumerSecret_ = consumerSecret;
	}
	
	@ApiModelProperty(value = "The request token URL for this web service")
	public String getRequestTokenUrl() {
		return requestTokenUrl_;
	}
	
	public void setRequestTokenUrl(String url) {
		requestTokenUrl_ = url;
	}
	
	@ApiModelProperty(value = "The access token URL for this web service")
	public String getAccessTokenUrl() {
		return accessTokenUrl_;
	}
	
	public void setAccessTokenUrl(String url) {
		accessTokenUrl_ = url;
	}
	
	@ApiModelProperty(value = "The authorization URL for this web service")
	public String getAuthorizationUrl() {
		return authorizationUrl_;
	}
	
	public void setAuthorizationUrl(String url) {
		authorizationUrl_ = url;
	}
	
	@ApiModelProperty(value = "The callback URL for this web service")
	public String getCallbackUrl() {
		return callbackUrl_;
	}
	
	public void setCallbackUrl(String url) {
		callbackUrl_ = url;
	}

	// Requires only a non-blank type and a non-null category. Consumer credentials and URLs may be
	// missing and still pass. Problems are appended, so earlier entries in the list are kept.
	@Override
	public void validate(List<Problem> problems) {
	
		if (type_ == null || type_.trim().isEmpty()) {
	         problems.add(Problem.of("type", Reason.required));
	    }	   
		
		if (category_ == null) {
	         problems.add(Problem.of("category", Reason.required));
	    }
	}
	
	public static OAuthV1WebService create(IFMEWebService original) 
	{
		// A null argument, or one that is not an OAuth 1 service, returns null, so a null result
		// means the service is of another kind.
		if(original != null && original instanceof IFMEOAuthV1Service)
		{	
			IFMEOAuthV1Service  oauthV1WebService = (IFMEOAuthV1Service) original;
			
			OAuthV1WebService webService = new OAuthV1WebService();
			
			// The service's name becomes the bean's type, the field validate checks.
			webService.setType(oauthV1WebService.getName());
			webService.setDescription(oauthV1WebService.getDescription());
			// Category is set to OAUTHV1 by this method rather than read from the server object.
			webService.setCategory(WebServiceConnectionType.OAUTHV1);
			webService.setHelpUrl(oauthV1WebService.getHelpURL());
			webService.setSourceWebServiceName(oauthV1WebService.getSourceWebServiceName());
			webService.setIsDerivedWebService(oauthV1WebService.isDerivedWebService());
			webService.setIsInstalledWebService(oauthV1WebService.isInstalledWebService());
			webService.setMarkdownDescription(oauthV1WebService.getMarkdownDescription());
			webService.setConnectionDescription(oauthV1WebService.getConnectionDescription());
			webService.setMarkdownConnectionDescription(oauthV1WebService.getMarkdownConnectionDescription());
			webService.setPackagePublisher(oauthV1WebService.getPackagePublisher());
			webService.setPackageName(oauthV1WebService.getPackageName());
			webService.setIsPackage(oauthV1WebService.isPackage());
			// Replaces the true default with the server's own value.
			webService.setVerifySslCertificateDefault(oauthV1WebService.getVerifySslCertDefault());
			// Consumer credentials are copied as returned, with no null or blank check, so a
			// service without them yields null fields that validate still accepts.
			webService.setConsumerKey(oauthV1WebService.getConsumerKey());
			webService.setConsumerSecret(oauthV1WebService.getConsumerSecret());
			webService.setRequestTokenUrl(oauthV1WebService.getRequestTokenURL());
			webService.setAccessTokenUrl(oauthV1WebService.getAccessTokenURL());
			webService.setAuthorizationUrl(oauthV1WebService.getAuthorizationURL());
			webService.setCallbackUrl(oauthV1WebService.getCallbackURL());

	  		return webService;
		}
			
		return null;
	}
}
