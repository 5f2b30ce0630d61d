/*
 * The common view of a web service as exposed by the REST API, marshaled as "webService". The
 * Swagger subTypes list ties the documented model to its four concrete bean classes. Because it
 * extends IBeanValidator, every implementation must also provide validate, where required fields
 * are actually enforced; the required flags on these getters only affect the generated
 * documentation.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.IBeanValidator;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "webService")
@ApiModel(value="Web Service", subTypes={BasicWebService.class, TokenWebService.class, OAuthWebService.class, OAuthV1WebService.class})
public interface IWebService extends IBeanValidator
{
    // Required in the model; BasicWebService.validate rejects a null or blank type, and its create
    // fills in "Basic" when the source name is empty.
    @ApiModelProperty(value = "Type of the web service", required = true)
    public String getType();

    @ApiModelProperty(value = "Description of the web service", required = false)
    public String getDescription();

    // Each implementation reports a fixed category; BasicWebService.create always sets BASIC.
    @ApiModelProperty(value="Category of the web service", required=true)
    public NamedConnectionConstants.WebServiceConnectionType getCategory();

    @ApiModelProperty(value="Help URL of the web service", required=false)
    public String getHelpUrl();

    @ApiModelProperty(value="Source name for the original Web Service for derived Web Services", required=false)
    public String getSourceWebServiceName();
    
    @ApiModelProperty(value="Indicates if the web service is derived from another source.", required=true)
    public boolean getIsDerivedWebService();
    
    @ApiModelProperty(value="Indicates if the web service is an installed Web Service.", required=true)
    public boolean getIsInstalledWebService();
    
    @ApiModelProperty(value="The optional markdown setup instructions of this Web Service.", required=false)
    public String getMarkdownDescription();
    
    @ApiModelProperty(value="The optional markdown connection description of this Web Service.", required=false)
    public String getConnectionDescription();
    
    @ApiModelProperty(value="The optional markdown connection description of this Web Service.", required=false)
    public String getMarkdownConnectionDescription();
    
    @ApiModelProperty(value="The optional package publisher of this Web Service.", required=false)
    public String getPackagePublisher();
    
    @ApiModelProperty(value="The optional package name of this Web Service.", required=false)
    public String getPackageName();
    
    // BasicWebService copies this flag from the server object as is, rather than computing it from
    // getPackagePublisher and getPackageName.
    @ApiModelProperty(value="True if the Web Service is has a non-empty package publisher and package name, false otherwise.", required=false)
    public boolean getIsPackage();
    
    // A primitive boolean, so it is always present in output; BasicWebService starts it at true
    // until create or the setter changes it.
    @ApiModelProperty(value="True if connections made using the Web Service should verify SSL certificates when making requests, false otherwise", required=false)
    public boolean getVerifySslCertificateDefault();
}
