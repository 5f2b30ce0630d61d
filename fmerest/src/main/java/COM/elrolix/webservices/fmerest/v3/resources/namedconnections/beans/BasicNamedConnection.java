package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.namedconnection.IFMEBasicConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

@Marshal(name="basicNamedConnection")
@ApiModel(value="Basic Named Connection", parent=INamedConnection.class)
public class BasicNamedConnection implements INamedConnection
{

	@Override
	public String getName()
	{
		return name_;
	}
	public void setName(String name)
	{
		name_ = name;
	}
	private String name_;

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
	public NamedConnectionConstants.NamedConnectionType getCategory()
	{
		return category_;
	}
	public void setCategory(NamedConnectionConstants.NamedConnectionType category)
	{
		category_ = category;
	}
	private NamedConnectionConstants.NamedConnectionType category_;
	
	@ApiModelProperty(value="User name", required=true)
	public String getUserName()
	{
		return userName_;
	}
	public void setUserName(String userName)
	{
		userName_ = userName;
	}
	private String userName_;
	
	@ApiModelProperty(value="Password", required=false)
	public String getPassword()
	{
		return password_;
	}
	public void setPassword(String password)
	{
		password_ = password;
	}
	private String password_;
	
	@ApiModelProperty(value="HTTP authentication method", required=true)
	public NamedConnectionConstants.HTTPAuthMethod getAuthenticationMethod()
	{
		return authenticationMethod_;
	}
	public void setAuthenticationMethod(NamedConnectionConstants.HTTPAuthMethod authenticationMethod)
	{
		authenticationMethod_ = authenticationMethod;
	}
	private NamedConnectionConstants.HTTPAuthMethod authenticationMethod_;
	
	@Override
	public String getID()
	{
		return id_;
	}
	public void setID(String id)
	{
		id_ = id;
	}
	private String id_;
	
	@Override
	public String getOwner()
	{
		return owner_;
	}
	public void setOwner(String owner)
	{
		owner_ = owner;
	}
	private String owner_;
	
	@Override
	public boolean getSharable()
	{
		return sharable_;
	}
	public void setSharable(boolean sharable)
	{
		sharable_ = sharable;
	}
	private boolean sharable_;
	
	@ApiModelProperty("Source web service")
	public String getSourceType()
	{
		return sourceType_;
	}
	public void setSourceType(String sourceType)
	{
		sourceType_ = sourceType;
	}
	private String sourceType_;

	/**
	 * This method is used to merge in settings, such as automatically generated IDs or default properties not
	 * exposed in the public API, from a named connection that was passed in as a parameter.
	 */
	@Override
	public void mergeSettingsFrom(INamedConnection original) {
		// Only another BasicNamedConnection is merged; any other kind is ignored. Values already
		// set here win. ID, name and type count as unset when null or blank, but user name,
		// password, category and authentication method only when null, so an empty user name or
		// password is kept as given. Owner, sharable and source type are never taken from the
		// original.
		if (original instanceof BasicNamedConnection)
		{
			BasicNamedConnection basicNamedConnection = (BasicNamedConnection)original;
			if (this.id_ == null || this.id_.trim().isEmpty())
			{
				this.id_ = basicNamedConnection.getID();
			}
			if (this.category_ == null)
			{
				this.category_ = basicNamedConnection.getCategory();
			}
			if (this.name_ == null || this.name_.trim().isEmpty())
			{
				this.name_ = basicNamedConnection.getName();
			}
			if (this.type_ == null || this.type_.trim().isEmpty())
			{
				this.type_ = basicNamedConnection.getType();
			}
			if (this.userName_ == null)
			{
				this.userName_ = basicNamedConnection.getUserName();
			}
			if (this.password_ == null)
			{
				this.password_ = basicNamedConnection.getPassword();
			}
			if (this.authenticationMethod_ == null)
			{
				this.authenticationMethod_ = basicNamedConnection.getAuthenticationMethod();
			}
		}
	}

	/**
	 * This method is responsible for validating the required fields in this object to make sure 
	 * they aren't missing.
	 */
	@Override
	public void validate(List<Problem> problems) 
	{
		// Problems are appended to the caller's list rather than thrown. Password and ID are not
		// required, and an empty user name passes because only null is checked.
		if (this.category_ == null)
		{
			problems.add(Problem.of("category", Reason.required));
		}
		if (this.name_ == null || this.name_.trim().isEmpty())
		{
			problems.add(Problem.of("name", Reason.required));
		}
		if (this.type_ == null || this.type_.trim().isEmpty())
		{
			problems.add(Problem.of("type", Reason.required));
		}
		if (this.userName_ == null)
		{
			problems.add(Problem.of("userName", Reason.required));
		}
		if (this.authenticationMethod_ == null)
		{
			problems.add(Problem.of("authenticationMethod", Reason.required));
		}
	}

	/**
	 * Creates BasicNamedConnection object from an IFMENamedConnection object.  Returns null if the object is an
	 * incorrect type of IFMENamedConnection, or if the passed in object is null.
	 * @param original Original IFMENamedConnection object to create BasicNamedConnection object from
	 * @return BasicNamedConnection object created from original IFMENamedConnection object
	 */
	public static BasicNamedConnection create(IFMENamedConnection original)
	{
		if (original != null && original instanceof IFMEBasicConnection)
		{
			IFMEBasicConnection basicNamedConnection = (IFMEBasicConnection)original;
			BasicNamedConnection conn = new BasicNamedConnection();
			// Beans built from a basic connection always carry the BASIC category, whatever the
			// family.
			conn.setCategory(NamedConnectionConstants.NamedConnectionType.BASIC);
			conn.setName(basicNamedConnection.getName());
			String actualType;
			// An empty family is reported as the type "Basic".
			if (basicNamedConnection.getFamily().isEmpty())
			{
				actualType = "Basic";
			}
			else
			{
				actualType = basicNamedConnection.getFamily();
			}
			conn.setType(actualType);
			conn.setSourceType(getSourceType(basicNamedConnection));
			conn.setID(basicNamedConnection.getID());
			conn.setOwner(basicNamedConnection.getOwner());
			conn.setSharable(basicNamedConnection.isShareable());
			conn.setUserName(basicNamedConnection.getUserName());
			conn.setPassword(basicNamedConnection.getPassword());
			// The authentication method is matched by constant name. Enum valueOf throws
			// IllegalArgumentException if HTTPAuthMethod has no constant of that name.
			conn.setAuthenticationMethod(NamedConnectionConstants.HTTPAuthMethod.valueOf(basicNamedConnection.getAuthenticationMethod().toString()));
			return conn;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Return the name of the source Web Service for the Named Connection
	 * @param basicNamedConnection Named Connection
	 * @return Source Web Service name, or null if it is unknown.
	 */
	private static String getSourceType(IFMEBasicConnection basicNamedConnection) {
		// A missing web service and a failure to fetch one both give null, so callers cannot tell
		// them apart.
		try {
			IFMEWebService ws = basicNamedConnection.getWebService();
			if (ws == null)
			{
				return null;
			}
			return ws.getSourceWebServiceName();
		}
		catch (FMEServerException e)
		{
			// In the event we fail to retrieve a Web Service
			// Return null to indicate the source Web Service is unknown.
			return null;
		}
	}
	

}
