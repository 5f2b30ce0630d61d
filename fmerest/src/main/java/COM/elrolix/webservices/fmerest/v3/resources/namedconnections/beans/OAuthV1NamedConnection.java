/*
 * Represents an OAuth 1 named connection as a REST bean holding an access token and its secret,
 * with no parameter list. The static create method copies an IFMEOAuthV1Connection and resolves
 * the source web service name. mergeSettingsFrom fills unset fields from another
 * OAuthV1NamedConnection, and validate reports missing category, name or type into a
 * caller-supplied list.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV1Connection;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants.NamedConnectionType;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

@Marshal (name = "oauthV1NamedConnection")
@ApiModel(
        value = "OAuth V1 Named Connection",
        parent = INamedConnection.class
)
public class OAuthV1NamedConnection implements INamedConnection{

    private String name_;
    private String type_;
    private String sourceType_;
    private String id_;
    private String owner_;
    private boolean sharable_;
    private NamedConnectionType category_;

    private String accessToken_;
    // Paired with accessToken_; both are copied from the server connection in create and inherited
    // together or separately in mergeSettingsFrom.
    private String accessTokenSecret_;

    
   @Override
   public String getName() {
      return name_;
   }   
   public void setName(String name) {
      name_ = name;
   }

   @Override
   public String getType() {
      return type_;
   }
   public void setType(String type) {
      type_ = type;
   }

   @Override
   public NamedConnectionType getCategory() {
      return category_;
   }
   public void setCategory(NamedConnectionType category) {
      category_ = category;
   }

   @ApiModelProperty (value = "Access token")
   public String getAccessToken(){
      return accessToken_;
   }
   
   public void setAccessToken(String accessToken) {
      accessToken_ = accessToken;
      
   }

   @ApiModelProperty (value = "Refresh token")
   public String getAccessTokenSecret(){
      return accessTokenSecret_;
   }
   public void setAccessTokenSecret(String accessTokenSecret) {
      accessTokenSecret_ = accessTokenSecret;
   }

   
   @Override
   public String getID() {
      return id_;
   }
   public void setID(String id) {
      id_ = id;
   }

   
   @Override
   public String getOwner() {
      return owner_;
   }
   public void setOwner(String owner) {
      owner_ = owner;
   }

   
   @Override
   public boolean getSharable() {
      return sharable_;
   }
   public void setSharable(boolean sharable) {
      sharable_ = sharable;
   }

   
   @ApiModelProperty (value = "Source web service")
   public String getSourceType() {
      return sourceType_;
   }
   public void setSourceType(String sourceType) {
      sourceType_ = sourceType;
   }
   
	// An argument of any other class, or null, fails the instanceof test and leaves this bean
	// unchanged. Unlike the OAuth 2 bean there are no parameters to merge and no type comparison.
	// A blank id, name or type is replaced. Tokens are replaced only when null, so an empty secret
	// "" is kept.
	@Override
	public void mergeSettingsFrom(INamedConnection original) {
		
		if (original instanceof OAuthV1NamedConnection)
		{
			OAuthV1NamedConnection oauthV1NamedConnection = (OAuthV1NamedConnection) original;
			
			 if (id_ == null || id_.trim().isEmpty()) 
		      {
		         id_ = oauthV1NamedConnection.getID();
		      }
		      
			 if (category_ == null) 
		      {
		         category_ = oauthV1NamedConnection.getCategory();
		      }

		      if (name_ == null || name_.trim().isEmpty()) 
		      {
		         name_ = oauthV1NamedConnection.getName();
		      }
		      
		      if (type_ == null || type_.trim().isEmpty()) 
		      {
		         type_ = oauthV1NamedConnection.getType();
		      }
		      
		      if (accessToken_ == null) 
		      {
		         accessToken_ = oauthV1NamedConnection.getAccessToken();
		      }
		      
		      if (accessTokenSecret_ == null) 
		      {
		         accessTokenSecret_ =  oauthV1NamedConnection.getAccessTokenSecret();
		      }			
		}
	}

	// Checks only identity fields; the tokens may be null and still pass. Each missing field adds
	// one Problem, and existing entries in the list are kept.
	@Override
	public void validate(List<Problem> problems) {
		
		if (category_ == null) {
	         problems.add(Problem.of("category", Reason.required));
	    }
	    
		if (name_ == null || name_.trim().isEmpty()) {
	         problems.add(Problem.of("name", Reason.required));
	    }
		
	    if (type_ == null || type_.trim().isEmpty()) {
	         problems.add(Problem.of("type", Reason.required));
	    }
	}
	
	public static OAuthV1NamedConnection create(IFMENamedConnection original) 
	{
		// A null or non-OAuth 1 connection yields null, so a null result means the connection is
		// of another kind.
		if(original != null && original instanceof IFMEOAuthV1Connection)
		{	
			IFMEOAuthV1Connection  oauthV1NamedConnection = (IFMEOAuthV1Connection) original;
			
			OAuthV1NamedConnection conn = new OAuthV1NamedConnection();
			
			// Category is fixed to OAUTHV1 here, whatever the server object reports.
			conn.setCategory(NamedConnectionType.OAUTHV1);
			conn.setName(oauthV1NamedConnection.getName());
			// Type comes from the connection's family, matching the OAuth 2 bean.
			conn.setType(oauthV1NamedConnection.getFamily());
			conn.setSourceType(getSourceType(oauthV1NamedConnection));
			conn.setID(oauthV1NamedConnection.getID());
			conn.setOwner(oauthV1NamedConnection.getOwner());
			conn.setSharable(oauthV1NamedConnection.isShareable());
	        conn.setAccessToken(oauthV1NamedConnection.getAccessToken());
	        conn.setAccessTokenSecret(oauthV1NamedConnection.getAccessTokenSecret());

	  		return conn;
		}
			
		return null;
	}

	// Swallows FMEServerException and returns null, the same result as a connection with no web
	// service, so create always completes.
	private static String getSourceType(IFMEOAuthV1Connection  oauthV1NamedConnection) 
	{
		try 
		{
			IFMEWebService ws = oauthV1NamedConnection.getWebService();
			
			if (ws == null) return null;
			
			return ws.getSourceWebServiceName();
		} 
		catch (FMEServerException e) 
		{
			// Problem getting the source type
			// Assume there is none
			return null;					
		}
	}
}
