/*
 * A mutable bean describes a token-authenticated web service for the REST layer, with getters that
 * the marshalling and Swagger annotations expose. The static create method is the usual way to
 * fill it: it reads an IFMETokenService, copies each scalar field through the matching setter, and
 * turns its maps and parameter objects into the bean's list types. validate runs on a bean built
 * from request data and adds problems to a caller-supplied list. The bean does no locking and
 * shares its lists by reference, so one instance should be built and read by one caller at a time.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.namedconnection.IFMETokenService;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.SimpleProperty;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants.TimeType;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants.WebServiceConnectionType;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IParameter;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.ParameterFactory;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Marshal(name = "tokenWebService")
@ApiModel(value = "Token Web Service", parent = IWebService.class)
public class TokenWebService implements IWebService {

	/**
	 * Holds the service's identifying name; create fills it from getName() on the source, not from
	 * a field called type.
	 */
	private String type_;
	private String description_;
	/**
	 * validate requires this to be non-null; create always sets it to TOKEN, whatever the source
	 * reports.
	 */
	private WebServiceConnectionType category_;

	private String helpUrl_;
	private String sourceWebServiceName_;
	private boolean isDerivedWebService_;
	private boolean isInstalledWebService_;

	private String markdownDescription_;
	private String connectionDescription_;
	private String markdownConnectionDescription_;

	private String packagePublisher_;
	private String packageName_;
	private boolean isPackage_;
	/**
	 * Defaults to true, so a bean built without calling the setter reports that certificates are
	 * verified.
	 */
	private boolean verifySslCert_ = true;

	/**
	 * Both lists start empty rather than null, but their setters store whatever reference they are
	 * given, including null, so readers cannot rely on a non-null list.
	 */
	private List<SimpleProperty> keyDefinitions_ = new ArrayList<SimpleProperty>();
	private List<IParameter> parameters_ = new ArrayList<IParameter>();

	private String accessTokenUrl_;
	private String accessTokenRequestFormat_;
	private String accessTokenResponseFormat_;
	private String expiryTimeResponseFormat_;
	private String authorizationHeaderFormat_;
	/**
	 * create fills this by matching constant names from the source object's own time-type value.
	 */
	private TimeType expiryTimeType_;
	private String expiryTimeFormat_;
	private List<SimpleProperty> accessTokenHeaders_ = new ArrayList<SimpleProperty>();

	/**
	 * Header authorization is on and query-string authorization is off by default; create
	 * overwrites both from the source.
	 */
	private boolean supportHeaderAuthorization_ = true;
	private boolean supportQueryStringAuthorization_ = false;
	/**
	 * Meant to pair with supportQueryStringAuthorization_; the bean does not check that a name is
	 * present when that flag is true.
	 */
	private String apiTokenItemName_;

	@Override
	public String getType() {
		return type_;
	}

	public void setType(String type) {
		this.type_ = type;
	}

	@Override
	public String getDescription() {
		return description_;
	}

	public void setDescription(String description) {
		this.description_ = description;
	}

	@Override
	public WebServiceConnectionType getCategory() {
		return category_;
	}

	public void setCategory(WebServiceConnectionType category) {
		this.category_ = category;
	}

	@Override
	public String getHelpUrl() {
		return helpUrl_;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl_ = helpUrl;
	}

	@Override
	public String getSourceWebServiceName() {
		return sourceWebServiceName_;
	}

	public void setSourceWebServiceName(String sourceWebServiceName) {
		this.sourceWebServiceName_ = sourceWebServiceName;
	}

	@Override
	public boolean getIsDerivedWebService() {
		return isDerivedWebService_;
	}

	public void setIsDerivedWebService(boolean isDerivedWebService) {
		this.isDerivedWebService_ = isDerivedWebService;
	}

	@Override
	public boolean getIsInstalledWebService() {
		return isInstalledWebService_;
	}

	public void setIsInstalledWebService(boolean isInstalledWebService) {
		this.isInstalledWebService_ = isInstalledWebService;
	}

	@Override
	public String getMarkdownDescription() {
		return markdownDescription_;
	}

	public void setMarkdownDescription(String markdownDescription) {
		this.markdownDescription_ = markdownDescription;
	}

	@Override
	public String getConnectionDescription() {
		return connectionDescription_;
	}

	public void setConnectionDescription(String connectionDescription) {
		this.connectionDescription_ = connectionDescription;
	}

	@Override
	public String getMarkdownConnectionDescription() {
		return markdownConnectionDescription_;
	}

	public void setMarkdownConnectionDescription(String markdownConnectionDescription) {
		this.markdownConnectionDescription_ = markdownConnectionDescription;
	}

	@Override
	public String getPackagePublisher() {
		return packagePublisher_;
	}

	public void setPackagePublisher(String packagePublisher) {
		this.packagePublisher_ = packagePublisher;
	}

	@Override
	public String getPackageName() {
		return packageName_;
	}

	public void setPackageName(String packageName) {
		this.packageName_ = packageName;
	}

	@Override
	public boolean getIsPackage() {
		return isPackage_;
	}

	public void setIsPackage(boolean isPackage) {
		this.isPackage_ = isPackage;
	}

	/**
	 * The interface method name differs from the field name; this getter and its setter read and
	 * write verifySslCert_.
	 */
	@Override
	public boolean getVerifySslCertificateDefault() {
		return this.verifySslCert_;
	}

	public void setVerifySslCertificateDefault(boolean verifySslCertDefault) {
		this.verifySslCert_ = verifySslCertDefault;
	}

	@ApiModelProperty(value = "The access token URL for this web service", required = false)
	public String getAccessTokenUrl() {
		return accessTokenUrl_;
	}

	public void setAccessTokenUrl(String accessTokenUrl) {
		accessTokenUrl_ = accessTokenUrl;
	}

	@ApiModelProperty(value = "The associated keys and definitions lines for this web service", required = true)
	public List<SimpleProperty> getKeyDefinitions() {
		return keyDefinitions_;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getKeyDefinitions.
	 */
	public void setKeyDefinitions(List<SimpleProperty> keyDefinitions) {
		this.keyDefinitions_ = keyDefinitions;
	}

	@ApiModelProperty("The parameters for this web service. Only returned in a GET request, not used in a POST/PUT request.")
	public List<IParameter> getParameters() {
		return parameters_;
	}

	/**
	 * Same as the other list setters: the reference is kept as given, and getParameters hands back
	 * that same list.
	 */
	public void setParameters(List<IParameter> parameters) {
		this.parameters_ = parameters;
	}

	@ApiModelProperty("The access token request format for this web service")
	public String getAccessTokenRequestFormat() {
		return accessTokenRequestFormat_;
	}

	public void setAccessTokenRequestFormat(String accessTokenRequestFormat) {
		this.accessTokenRequestFormat_ = accessTokenRequestFormat;
	}

	@ApiModelProperty(value = "The access token response format for this web service", required = false)
	public String getAccessTokenResponseFormat() {
		return accessTokenResponseFormat_;
	}

	public void setAccessTokenResponseFormat(String accessTokenResponseFormat) {
		this.accessTokenResponseFormat_ = accessTokenResponseFormat;
	}

	@ApiModelProperty("The expiry time response format for this web service")
	public String getExpiryTimeResponseFormat() {
		return expiryTimeResponseFormat_;
	}

	public void setExpiryTimeResponseFormat(String expiryTimeResponseFormat) {
		this.expiryTimeResponseFormat_ = expiryTimeResponseFormat;
	}

	@ApiModelProperty(value = "The authorization header format for this web service", required = false)
	public String getAuthorizationHeaderFormat() {
		return authorizationHeaderFormat_;
	}

	public void setAuthorizationHeaderFormat(String authorizationHeaderFormat) {
		this.authorizationHeaderFormat_ = authorizationHeaderFormat;
	}

	@ApiModelProperty("The expiry time type for this web service")
	public TimeType getExpiryTimeType() {
		return expiryTimeType_;
	}

	public void setExpiryTimeType(TimeType expiryTimeType) {
		this.expiryTimeType_ = expiryTimeType;
	}

	@ApiModelProperty("The expiry time format for this web service")
	public String getExpiryTimeFormat() {
		return expiryTimeFormat_;
	}

	public void setExpiryTimeFormat(String expiryTimeFormat) {
		this.expiryTimeFormat_ = expiryTimeFormat;
	}

	@ApiModelProperty("The header map used for posts to the access token url")
	public List<SimpleProperty> getAccessTokenHeaders() {
		return accessTokenHeaders_;
	}

	/**
	 * The list is kept by reference; each SimpleProperty holds one header name and value, as built
	 * in create.
	 */
	public void setAccessTokenHeaders(List<SimpleProperty> accessTokenHeaders) {
		this.accessTokenHeaders_ = accessTokenHeaders;
	}

	@ApiModelProperty("True if the service supports tokens in the HTTP header, false otherwise.")
	public boolean getSupportHeaderAuthorization() {
		return supportHeaderAuthorization_;
	}

	public void setSupportHeaderAuthorization(boolean supportHeaderAuthorization) {
		this.supportHeaderAuthorization_ = supportHeaderAuthorization;
	}

	@ApiModelProperty("True if the service supports token strings in the URL, false otherwise.")
	public boolean getSupportQueryStringAuthorization() {
		return supportQueryStringAuthorization_;
	}

	public void setSupportQueryStringAuthorization(boolean supportQueryStringAuthorization) {
		this.supportQueryStringAuthorization_ = supportQueryStringAuthorization;
	}

	@ApiModelProperty("The name of the key used in the query string.")
	public String getApiTokenItemName() {
		return apiTokenItemName_;
	}

	public void setApiTokenItemName(String apiTokenItemName) {
		this.apiTokenItemName_ = apiTokenItemName;
	}

	@Override
	public void validate(List<Problem> problems) {
		// Trimming makes a whitespace-only type fail as well: "  " trims to "" and adds a "type"
		// required problem, while " a " passes.
		if (type_ == null || type_.trim().isEmpty()) {
			problems.add(Problem.of("type", Reason.required));
		}
		if (category_ == null) {
			problems.add(Problem.of("category", Reason.required));
		}
	}

	/**
	 * Returns a newly built bean on each call and does not hold on to original after returning.
	 */
	public static TokenWebService create(IFMEWebService original) {
		// Any IFMEWebService that is not a token service gives null, so callers handle other
		// service kinds elsewhere or test the result.
		if (original == null || !(original instanceof IFMETokenService)) {
			return null;
		}

		IFMETokenService tokenWebService = (IFMETokenService) original;

		TokenWebService webService = new TokenWebService();
		// The service name becomes the bean's type, and that is the field validate requires.
		webService.setType(tokenWebService.getName());
		webService.setDescription(tokenWebService.getDescription());
		// The category is fixed here rather than read from the source, since only token services
		// get past the instanceof check.
		webService.setCategory(WebServiceConnectionType.TOKEN);
		webService.setHelpUrl(tokenWebService.getHelpURL());
		webService.setSourceWebServiceName(tokenWebService.getSourceWebServiceName());
		webService.setIsDerivedWebService(tokenWebService.isDerivedWebService());
		webService.setIsInstalledWebService(tokenWebService.isInstalledWebService());
		webService.setMarkdownDescription(tokenWebService.getMarkdownDescription());
		webService.setConnectionDescription(tokenWebService.getConnectionDescription());
		webService.setMarkdownConnectionDescription(tokenWebService.getMarkdownConnectionDescription());
		webService.setPackagePublisher(tokenWebService.getPackagePublisher());
		webService.setPackageName(tokenWebService.getPackageName());
		webService.setIsPackage(tokenWebService.isPackage());
		// The source getter is getVerifySslCertDefault, and it maps onto this bean's
		// verifySslCert_ field.
		webService.setVerifySslCertificateDefault(tokenWebService.getVerifySslCertDefault());

		webService.setAccessTokenUrl(tokenWebService.getAccessTokenURL());
		webService.setAccessTokenRequestFormat(tokenWebService.getAccessTokenRequestFormat());
		webService.setAccessTokenResponseFormat(tokenWebService.getAccessTokenResponseFormat());
		webService.setExpiryTimeResponseFormat(tokenWebService.getExpiryTimeResponseFormat());
		webService.setAuthorizationHeaderFormat(tokenWebService.getAuthorizationHeaderFormat());
		// valueOf matches by exact constant name, so the source value's toString must give a name
		// that TimeType declares; any other string makes valueOf throw IllegalArgumentException
		// and create fails.
		webService.setExpiryTimeType(TimeType.valueOf(tokenWebService.getExpiryTimeType().toString()));
		webService.setExpiryTimeFormat(tokenWebService.getExpiryTimeFormat());

		// Each map entry becomes one SimpleProperty of key and value; list order follows the
		// returned map's iteration order, keys cannot repeat, and an empty map gives an empty
		// list.
		Map<String, String> keyDefsMap = tokenWebService.getKeyDefinitions();
		List<SimpleProperty> keyDefs = new ArrayList<SimpleProperty>();
		for (Map.Entry<String, String> entry : keyDefsMap.entrySet()) {
			keyDefs.add(new SimpleProperty(entry.getKey(), entry.getValue()));
		}
		webService.setKeyDefinitions(keyDefs);

		// Each source parameter is converted one by one through ParameterFactory, keeping the
		// order in which getParameters yields them.
		List<IParameter> parameters = new ArrayList<IParameter>();
		for (IFMEParameter param : tokenWebService.getParameters()) {
			parameters.add(ParameterFactory.createParameter(param));
		}
		webService.setParameters(parameters);

		// Converted the same way as the key definitions: one SimpleProperty per header entry, in
		// the map's iteration order.
		Map<String, String> accessTokenHeadersMap = tokenWebService.getAccessTokenHeaders();
		List<SimpleProperty> accessTokenHeaders = new ArrayList<SimpleProperty>();
		for (Map.Entry<String, String> entry : accessTokenHeadersMap.entrySet()) {
			accessTokenHeaders.add(new SimpleProperty(entry.getKey(), entry.getValue()));
		}
		webService.setAccessTokenHeaders(accessTokenHeaders);

		// These three are set last and copied straight from the source, so the field defaults
		// never reach a bean built by create.
		webService.setSupportHeaderAuthorization(tokenWebService.supportHeaderAuthorization());
		webService.setSupportQueryStringAuthorization(tokenWebService.supportQueryStringAuthorization());
		webService.setApiTokenItemName(tokenWebService.getApiTokenItemName());

		// Returned without calling validate; a caller that needs the required-field checks must
		// run them itself.
		return webService;
	}
}
