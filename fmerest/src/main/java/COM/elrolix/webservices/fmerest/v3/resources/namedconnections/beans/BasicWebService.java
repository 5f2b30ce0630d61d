/*
 * A mutable bean for basic-category web services, implementing IWebService and marshaled as
 * "basicWebService". The static create method builds one from a server-side IFMEBasicService by
 * copying each value through the public setters. It substitutes "Basic" when the source name is
 * empty, always sets the category to BASIC, and converts the authentication method by enum
 * constant name. validate reports missing required fields by appending them to a caller-supplied
 * list.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.namedconnection.IFMEBasicService;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

@Marshal(name="basicWebService")
@ApiModel(value="Basic Web Service", parent=IWebService.class)
public class BasicWebService implements IWebService
{

	@Override
	public String getType()
	{
		return type_;
	}
	public void setType(String type)
	{
		type_ = type;
	}
	private String type_;

	@Override
	public String getDescription()
	{
		return description_;
	}
	public void setDescription(String description)
	{
		description_ = description;
	}
	private String description_;
	
	@Override
	public NamedConnectionConstants.WebServiceConnectionType getCategory()
	{
		return category_;
	}
	public void setCategory(NamedConnectionConstants.WebServiceConnectionType category)
	{
		category_ = category;
	}
	private NamedConnectionConstants.WebServiceConnectionType category_;
	
	@Override
	public String getHelpUrl()
	{
		return helpUrl_;
	}
	public void setHelpUrl(String helpUrl)
	{
		helpUrl_ = helpUrl;
	}
	private String helpUrl_;
	
	@Override
	public String getSourceWebServiceName()
	{
		return sourceWebServiceName_;
	}
	public void setSourceWebServiceName(String sourceWebServiceName)
	{
		sourceWebServiceName_ = sourceWebServiceName;
	}
	private String sourceWebServiceName_;
	
	@Override
	public boolean getIsDerivedWebService()
	{
		return isDerivedWebService_;
	}
	public void setIsDerivedWebService(boolean isDerivedWebService)
	{
		isDerivedWebService_ = isDerivedWebService;
	}
	private boolean isDerivedWebService_;
	
	@Override
	public boolean getIsInstalledWebService()
	{
		return isInstalledWebService_;
	}
	public void setIsInstalledWebService(boolean isInstalledWebService)
	{
		isInstalledWebService_ = isInstalledWebService;
	}
	private boolean isInstalledWebService_;
	
	@Override
	public String getMarkdownDescription()
	{
		return markdownDescription_;
	}
	public void setMarkdownDescription(String markdownDescription)
	{
		markdownDescription_ = markdownDescription;
	}
	private String markdownDescription_;
	
	@Override
	public String getConnectionDescription()
	{
		return connectionDescription_;
	}
	public void setConnectionDescription(String connectionDescription)
	{
		connectionDescription_ = connectionDescription;
	}
	private String connectionDescription_;
	
	@Override
	public String getMarkdownConnectionDescription()
	{
		return markdownConnectionDescription_;
	}
	public void setMarkdownConnectionDescription(String markdownConnectionDescription)
	{
		markdownConnectionDescription_ = markdownConnectionDescription;
	}
	private String markdownConnectionDescription_;
	
	@Override
	public String getPackagePublisher()
	{
		return packagePublisher_;
	}
	public void setPackagePublisher(String packagePublisher)
	{
		packagePublisher_ = packagePublisher;
	}
	private String packagePublisher_;
	
	@Override
	public String getPackageName()
	{
		return packageName_;
	}
	public void setPackageName(String packageName)
	{
		packageName_ = packageName;
	}
	private String packageName_;
	
	@Override
	public boolean getIsPackage()
	{
		return isPackage_;
	}
	public void setIsPackage(boolean isPackage)
	{
		isPackage_ = isPackage;
	}
	private boolean isPackage_;
	
	@Override
	public boolean getVerifySslCertificateDefault()
	{
		return verifySslCert_;
	}
	public void setVerifySslCertificateDefault(boolean verifySslCertDefault)
	{
		verifySslCert_ = verifySslCertDefault;
	}
	/**
	 * Defaults to true, so a bean whose setter is never called reports that SSL certificates are
	 * verified; create always overwrites this from the source service.
	 */
	private boolean verifySslCert_ = true;
	
	/**
	 * This getter is not declared in IWebService, so the annotation is what adds it to the
	 * documented model for this subtype only.
	 */
	@ApiModelProperty("The authentication method associated with this web service")
	public NamedConnectionConstants.HTTPAuthMethod getAuthenticationMethod()
	{
		return authenticationMethod_;
	}
	public void setAuthenticationMethod(NamedConnectionConstants.HTTPAuthMethod authenticationMethod)
	{
		authenticationMethod_ = authenticationMethod;
	}
	private NamedConnectionConstants.HTTPAuthMethod authenticationMethod_;

	/**
	 * Only type and category are checked, and one Problem is appended per missing field; the
	 * caller's list is never cleared, so problems from other beans accumulate in it. A type of
	 * only spaces counts as missing because it is trimmed first.
	 */
	@Override
	public void validate(List<Problem> problems) 
	{
		if (this.type_ == null || this.type_.trim().isEmpty())
		{
			problems.add(Problem.of("type", Reason.required));
		}
		if (this.category_ == null)
		{
			problems.add(Problem.of("category", Reason.required));
		}
	}

	/**
	 * Creates BasicWebService object from an IFMEWebService object.  Returns null if the object is an
	 * incorrect type of IFMEWebService, or if the passed in object is null.
	 * @param original Original IFMEWebService object to create BasicWebService object from
	 * @return BasicWebService object created from original IFMEWebService object
	 */
	public static BasicWebService create(IFMEWebService original)
	{
		// Any other kind of IWebService, such as a token or OAuth service, falls through to the
		// null branch, so callers must check the result before using it.
		if (original != null && original instanceof IFMEBasicService)
		{
			IFMEBasicService basicWebService = (IFMEBasicService)original;
			BasicWebService webService = new BasicWebService();
			String actualType;
			// The type comes from the source's name, with an empty name mapped to a fixed label;
			// for example, name "" gives type "Basic" and name "MyService" gives "MyService".
			if (basicWebService.getName().isEmpty())
			{
				actualType = "Basic";
			}
			else
			{
				actualType = basicWebService.getName();
			}
			webService.setType(actualType);
			webService.setDescription(basicWebService.getDescription());
			// The category is fixed rather than read from the source, since only IFMEBasicService
			// instances reach this point.
			webService.setCategory(NamedConnectionConstants.WebServiceConnectionType.BASIC);
			webService.setHelpUrl(basicWebService.getHelpURL());
			webService.setSourceWebServiceName(basicWebService.getSourceWebServiceName());
			webService.setIsDerivedWebService(basicWebService.isDerivedWebService());
			webService.setIsInstalledWebService(basicWebService.isInstalledWebService());
			webService.setMarkdownDescription(basicWebService.getMarkdownDescription());
			webService.setConnectionDescription(basicWebService.getConnectionDescription());
			webService.setMarkdownConnectionDescription(basicWebService.getMarkdownConnectionDescription());
			webService.setPackagePublisher(basicWebService.getPackagePublisher());
			webService.setPackageName(basicWebService.getPackageName());
			webService.setIsPackage(basicWebService.isPackage());
			webService.setVerifySslCertificateDefault(basicWebService.getVerifySslCertDefault());
			// The server enum is converted by name, so every value it can return must have a
			// HTTPAuthMethod constant with exactly the same name; otherwise valueOf throws
			// IllegalArgumentException and create fails instead of returning a bean.
			webService.setAuthenticationMethod(
					NamedConnectionConstants.HTTPAuthMethod.valueOf(basicWebService.getAuthenticationMethod().toString()));
			return webService;
		}
		else
		{
			return null;
		}
	}

}
