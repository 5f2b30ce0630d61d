/*
 * Represents an OAuth 2 named connection as a bean for the REST layer, built from a server
 * connection and checked before use. The static create method copies an IFMEOAuthV2Connection
 * field by field and turns its key-value map into SimpleProperty parameters. It looks up the
 * source web service name on the way. mergeSettingsFrom fills fields this bean left unset from
 * another instance of the same class, and validate appends a Problem for each missing required
 * field. Calling merge before validate lets values taken from the other instance satisfy the
 * required checks.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV2Connection;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.SimpleProperty;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants.NamedConnectionType;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@Marshal (name="oauthNamedConnection")
@ApiModel(
        value = "OAuth Named Connection",
        parent = INamedConnection.class
)
public class OAuthNamedConnection implements INamedConnection{

    private String name_;
    private String type_;
    private String sourceType_;
    private String id_;
    private String owner_;
    private boolean sharable_;
    private NamedConnectionType category_;
    private String accessToken_;
    private String refreshToken_;
    private Long expiryTime_;
    // Starts as an empty list, so getParameters never returns null and setParameters has a list to
    // append to.
    private List<SimpleProperty> keyValues_ = new ArrayList<>();

    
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

   
   @ApiModelProperty (value = "Access token", required = false)
   public String getAccessToken(){
      return accessToken_;
   }
   public void setAccessToken(String accessToken) {
      accessToken_ = accessToken;
   }

   
   @ApiModelProperty (value = "Refresh token", required = false)
   public String getRefreshToken(){
      return refreshToken_;
   }
   public void setRefreshToken(String refreshToken) {
      refreshToken_ = refreshToken;
   }

   
   @ApiModelProperty (value = "Expiry time", required = false)
   public Long getExpiryTime(){
      return expiryTime_;
   }
   public void setExpiryTime(Long expiryTime) {
      expiryTime_ = expiryTime;
   }

   
   @Wrapped (child="parameter", dialect=SyntaxDialect.CollectionWrapped)
   @ApiModelProperty (value = "Key values for a OAuth connection")
   public Collection<SimpleProperty> getParameters(){
      // Returns the live list, so a caller that adds to the returned collection changes this bean.
      return keyValues_;
   }

   // Appends rather than replaces: two calls leave both collections in the list, duplicates
   // included, and a null argument makes addAll throw NullPointerException.
   public void setParameters(Collection<SimpleProperty> parameters) {
      keyValues_.addAll(parameters);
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
   
   
	@Override
	public void mergeSettingsFrom(INamedConnection original) 
	{
		if (original instanceof OAuthNamedConnection)
		{
			OAuthNamedConnection oauthNamedConnection = (OAuthNamedConnection) original;
			
			 // Computed before type_ may be filled below, so a null type here never counts as a
			 // change. Example: "Google" against "google" gives false and the other's parameters
			 // are merged; "Box" against "Dropbox" gives true and they are dropped.
			 boolean replaceProps = type_ != null && !type_.equalsIgnoreCase(oauthNamedConnection.getType());
			
			 // id, name and type count a blank-after-trim value as unset, while category, tokens
			 // and expiry count only null, so an empty access token "" is kept rather than
			 // replaced.
			 if (id_ == null || id_.trim().isEmpty()) 
		      {
		         id_ = oauthNamedConnection.getID();
		      }
		      
			 if (category_ == null) 
		      {
		         category_ = oauthNamedConnection.getCategory();
		      }

		      if (name_ == null || name_.trim().isEmpty()) 
		      {
		         name_ = oauthNamedConnection.getName();
		      }
		      
		      if (type_ == null || type_.trim().isEmpty()) 
		      {
		         type_ = oauthNamedConnection.getType();
		      }
		      
		      if (accessToken_ == null) 
		      {
		         accessToken_ = oauthNamedConnection.getAccessToken();
		      }
		      
		      if (refreshToken_ == null)
		      {
		    	  refreshToken_ = oauthNamedConnection.getRefreshToken();
		      }

		      if (expiryTime_ == null)
		      {
		    	  expiryTime_ = oauthNamedConnection.getExpiryTime();
		      }

		      // If we're not replacing props then we add new ones
		      if (!replaceProps)
		      {
			      // Adds each of the other's parameters unless this bean already holds one with
			      // the same name ignoring case, so this bean's values win. Example: this has
			      // {scope}, the other has {Scope, region}, and only region is added; the added
			      // object is shared between the two beans.
			      for (SimpleProperty origParam : oauthNamedConnection.getParameters())
			      {
			    	  boolean paramExists = false;

			    	  for (SimpleProperty thisParam :keyValues_)
			    	  {
			    		  if (thisParam.getName().equalsIgnoreCase(origParam.getName())) 
			    		  {	  
			    			  paramExists = true;
			    			  break;
			    		  }
			    	  }
			          
			    	  if (!paramExists)
			          {  
			        	  keyValues_.add(origParam);
			          }
			      }
		      }
		}
	}
   
	@Override
	public void validate(List<Problem> problems) 
	{
		
		// Appends to the caller's list without clearing it, one entry per missing field, in the
		// order category, name, type.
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

	public static OAuthNamedConnection create(IFMENamedConnection original) 
	{
		// Returns null for null or for any connection that is not OAuth 2, so a null result means
		// the connection is of another kind.
		if(original != null && original instanceof IFMEOAuthV2Connection)
		{	
			IFMEOAuthV2Connection  oauthNamedConnection = (IFMEOAuthV2Connection) original;
			
			OAuthNamedConnection conn = new OAuthNamedConnection();
			
			conn.setCategory(NamedConnectionType.OAUTH);
			conn.setName(oauthNamedConnection.getName());
			// The bean's type is the server connection's family, not its name.
			conn.setType(oauthNamedConnection.getFamily());
			conn.setSourceType(getSourceType(oauthNamedConnection));
			conn.setID(oauthNamedConnection.getID());
			conn.setOwner(oauthNamedConnection.getOwner());
			conn.setSharable(oauthNamedConnection.isShareable());
	        conn.setAccessToken(oauthNamedConnection.getAccessToken());
	        conn.setRefreshToken(oauthNamedConnection.getRefreshToken());
	        conn.setExpiryTime(oauthNamedConnection.getExpiryTime());
	        
	        // Parameter order follows the iteration order of the map the server returns.
	        List<SimpleProperty> params = new ArrayList<SimpleProperty>();
					
	  		for (Map.Entry<String, String> param : oauthNamedConnection.getKeyValues().entrySet()) {
					params.add(new SimpleProperty(param.getKey(), param.getValue()));
	  		}
		    	 
	  		conn.setParameters(params);
	  		
	  		return conn;
		}
			
		return null;
	}

	// Returns null both when the connection has no web service and when the lookup throws
	// FMEServerException, so create never fails on this field.
	private static String getSourceType(IFMEOAuthV2Connection  oauthNamedConnection) 
	{
		try 
		{
			IFMEWebService ws = oauthNamedConnection.getWebService();
			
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
