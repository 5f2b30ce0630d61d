/*
 * Serves one LDAP server, chosen by name_, as a JSON REST sub-resource: read it, partially update
 * it, delete it, synchronize it, search and fetch its roles and users, and import a user or role
 * from it. Each method reads name_ and works through conn_. Most fetch an IFMELdapServer and act
 * on it; remove and the two imports instead pass the name to a conn_ method. put changes the
 * fetched server object field by field and saves the result with one updateLdapServer call at the
 * end. importRole turns a non-empty list of skipped accounts into a per-account multi-status
 * response and sends 204 when nothing was skipped.
 */
package COM.elrolix.webservices.fmerest.v3.resources.security;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServer;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServer.Property;
import COM.elrolix.fmeserver.api.management.security.IFMELdapUserAccount;
import COM.elrolix.fmeserver.api.management.security.IFMELdapUserRole;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.multistatus.AbstractFailedNode;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.multistatus.AbstractMultiStatusOperationNode;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.multistatus.MultiStatus;
import COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.Authentication;
import COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.Encryption;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.LdapRole;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.LdapServer;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.LdapUser;
import COM.elrolix.webservices.fmerest.v3.resources.security.business.SecurityValidators;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Manage a specific LDAP server.
 */
@Api( value = "", description = "Individual Account Management" )
@Produces( {MediaType.APPLICATION_JSON } )
@Consumes( {MediaType.APPLICATION_JSON } )
public class LdapServerResource 
{

   /**
    * Name of LDAP server wrapped by this resource.
    */
    String name_;
    
    @Context 
    private ResourceContext context_;
    
    // Injected connection that every method uses to reach the LDAP server data; no method here
    // reaches the server any other way.
    @Context 
    private CoreConnection conn_; 
    
    @ApiOperation( value = "Retrieve LDAP server details",
        notes = "Retrieves information about an LDAP server.", 
        response = LdapServer.class )
    @ApiResponses( value = 
    {
        @ApiResponse( code = 404, message = "The LDAP server does not exist.", response = BaseResponseNode.class ),
        @ApiResponse( code = 200, message = "Success.  The LDAP server is rendered in the response body." ),    
    } )
    @GET
    public Response get() throws FMEServerException
    {
        // The server is looked up by name_ on each request, so the response reflects its stored
        // state at call time, converted to the LdapServer bean by LdapServer.create.
        IFMELdapServer server = conn_.getLdapServer( name_ );
        return Response.ok( LdapServer.create( server ) ).build();
    }
    
    @ApiOperation( value = "Update an LDAP server",
        notes = "Update an LDAP server. The settings provided will override the " + 
                "settings in the existing LDAP server. Note that not all fields are " + 
                "required, only supply the fields to override.  " +
                "Settings of existing LDAP server will be merged and overridden with " + 
                "the settings provided in the request." )
    @ApiResponses( value = 
    {
        @ApiResponse( code = 404, message = "The LDAP server does not exist.", response = BaseResponseNode.class ),
        @ApiResponse( code = 204, message = "Success.  The LDAP server was replaced."),   
    } )
    @PUT
    @Consumes( {MediaType.APPLICATION_FORM_URLENCODED } )
    public Response put( 
       @ApiParam( "LDAP server host." ) @FormParam( "host" ) String host,
       @ApiParam( "LDAP server port." ) @FormParam( "port" ) Integer port,
       @ApiParam( "Encryption mode." ) @FormParam( "encryption" ) Encryption encryption,
       @ApiParam( "Authentication mechanism." ) @FormParam( "authentication" ) Authentication authentication,
       @ApiParam( "Distinguished name of service account used for searches." ) @FormParam( "searchUser" ) String searchUser,
       @ApiParam( "Password of service account used for searches." ) @FormParam( "searchUserPassword" ) String searchUserPassword,
       @ApiParam( "Distinguished name of subtree used for searches." ) @FormParam( "searchBases" ) List<String> searchBases,
       @ApiParam( "Specifies whether synchronizing LDAP users and groups is enabled or not." ) @FormParam( "enableSynchronization" ) Boolean enableSync,
       @ApiParam( "If enableSynchronization is true, this interval specifies how often to synchronize LDAP users and groups, in seconds." )  @FormParam( "synchronizationInterval" ) Integer syncInterval,
       @ApiParam( "SASL authentication mechanism. Required when 'authentication' is set to SASL or SSO." ) @FormParam( "saslMechanism" ) String saslMechanism,
       @ApiParam( "Host address of the Key Distribution Center (KDC). Required when 'authentication' is set to SASL or SSO, and 'saslMechanism' is set to 'GSSAPI'. When omitted, the 'host' attribute is used." ) @FormParam( "kdcAddress" ) String kdcAddress,
       @ApiParam( "Authentication realm name. Required when 'authentication' is set to SASL or SSO, and 'saslMechanism' is set to 'GSSAPI'. When omitted, the capitalized version of the domain name in the 'host' attribute is used." ) @FormParam( "realm" ) String realm,
       @ApiParam( "Attribute containing the login name of the LDAP user. For Active Directory servers this field is optional; when omitted, 'sAMAccountName' is used." ) @FormParam( "nameAttribute" ) String nameAttribute,
       @ApiParam( "Attribute containing the full name of the LDAP user. For Active Directory servers this field is optional; when omitted, 'displayName' is used." ) @FormParam( "fullNameAttribute" ) String fullNameAttribute,
       @ApiParam( "Attribute containing the email address of the LDAP user. For Active Directory servers this field is optional; when omitted, 'mail' is used." ) @FormParam( "emailAttribute" ) String emailAttribute,
       @ApiParam( "Attribute containing the name of the LDAP group. For Active Directory servers this field is optional; when omitted, 'sAMAccountName' is used." ) @FormParam( "groupAttribute" ) String groupAttribute,
       @ApiParam( "Kerberos authentication ID of service account used for single sign-on authentication. Required when 'authentication' is set to SSO." ) @FormParam( "ssoUsername" ) String ssoUsername,
       @ApiParam( "Password of service account used for single sign-on authentication. Required when 'authentication' is set to SSO." ) @FormParam( "ssoPassword" ) String ssoPassword,
       @ApiParam( "Additional LDAP servers used for maintaining high availability. The syntax used is a comma-separated list of hosts and ports (e.g., alt-host:389,alt-host2:389)." ) @FormParam( "redundantServers" ) String redundantServers,
       @ApiParam( "Value for 'objectClass' attribute when searching for users. For Active Directory servers this field is ignored." ) @FormParam( "userClass" ) String userClass,
       @ApiParam( "Value for 'objectClass' attribute when searching for groups. For Active Directory servers this field is ignored." ) @FormParam( "groupClass" ) String groupClass,
       @ApiParam( "List attribute containing the group membership of a user or group. For Active Directory servers this field is ignored; when omitted, group membership lookups are not used." ) @FormParam( "memberOfAttribute" ) String memberOfAttribute,
       @ApiParam( "Specifies whether a simplified filter with no compound queries nor wildcards is used when searching for users and groups." ) @FormParam( "useSimpleSearch" ) Boolean useSimpleSearch ) throws FMEServerException
    {
        // Works as a partial update: a parameter that is null, meaning it was absent from the
        // form, leaves that setting alone. All changes go onto this one server object and are
        // saved only by the updateLdapServer call after every setter has run.
        IFMELdapServer server = conn_.getLdapServer( name_ );
        if ( host != null ) 
        {
            server.setHost( host );
        }
        if ( port != null ) 
        {
            server.setPort( port );
        }
        if ( searchUser != null ) 
        {
            server.setSearchUser( searchUser );
        }
        if ( searchUserPassword != null ) 
        {
            server.setSearchPassword( searchUserPassword );
        }
        if ( encryption != null ) 
        {
            server.setEncryption( SecurityConstants.translateEncryption( encryption ) );
        }
        if ( authentication != null ) 
        {
            server.setAuthentication( SecurityConstants.translateAuthentication( authentication ) );
        }
        // An empty list is treated like an absent one, so this form cannot leave a server with no
        // search bases. A non-empty list replaces the existing bases and is not merged with them:
        // with existing bases [c] and a request sending [a, b], the server ends with [a, b].
        if ( searchBases != null && !searchBases.isEmpty() ) 
        {
            // The bases are cleared first so that the loop below adds to an empty collection
            // rather than appending to the old bases.
            server.clearSearchBases();
            for( String searchBase : searchBases ) 
            {
                server.addSearchBase( searchBase );
            }
        }
        // The interval is tied to the enable flag in the same request. With
        // enableSynchronization=true and synchronizationInterval=600, both are set. An interval
        // sent alone, or sent with enableSynchronization=false, is ignored and the stored interval
        // stays as it was.
        if ( enableSync != null ) 
        {
            server.setIsScheduledSyncEnabled( enableSync );
            if ( enableSync && ( syncInterval != null ) ) 
            {
                server.setScheduledSyncIntervalInSeconds( syncInterval );
            }
        }
        // The remaining settings are stored as named properties, and updateProperty gives each one
        // three outcomes. A null value leaves the property alone, an empty string removes it, and
        // anything else sets it. For example, realm="" deletes the Realm property, while an absent
        // realm keeps whatever value was there.
        updateProperty( server, Property.SaslMechanism, saslMechanism );    
        updateProperty( server, Property.KdcAddress, kdcAddress );    
        updateProperty( server, Property.Realm, realm );    
        updateProperty( server, Property.NameAttribute, nameAttribute ); 
        updateProperty( server, Property.FullNameAttribute, fullNameAttribute ); 
        updateProperty( server, Property.EmailAttribute, emailAttribute ); 
        updateProperty( server, Property.GroupAttribute, groupAttribute ); 
        updateProperty( server, Property.SsoUsername, ssoUsername ); 
        updateProperty( server, Property.SsoPassword, ssoPassword ); 
        updateProperty( server, Property.RedundantServers, redundantServers ); 
        updateProperty( server, Property.UserClass, userClass ); 
        updateProperty( server, Property.GroupClass, groupClass );
        updateProperty( server, Property.MemberOfAttribute, memberOfAttribute ); 
        // The Boolean becomes "true" or "false" so it can go through the same string-based
        // updateProperty. A null Boolean stays null and leaves the property alone. Because the
        // converted text is never empty, this parameter can set UseSimpleSearch but cannot remove
        // it.
        updateProperty( server, Property.UseSimpleSearch, useSimpleSearch == null ? null : useSimpleSearch.toString() ); 
        // Saves every change gathered above in one call; the local setter calls before this point
        // are what updateLdapServer receives.
        conn_.updateLdapServer( server );
        return Response.noContent().build();
    }
    
    // Applies one optional form value to a property of the server object. Null means the value was
    // not supplied and leaves the property unchanged, the empty string removes the property, and
    // any other text replaces it.
    private static void updateProperty( IFMELdapServer server, Property property, String value )
    {
        if ( value == null )
        {
            return;
        }
        if ( value.isEmpty() ) 
        {
            server.removeProperty( property );
        }
        else
        {
            server.addProperty( property, value );
        }
        
    }
    
    @ApiOperation( value = "Remove an LDAP server",
        notes = "Removes an LDAP server." )
    @ApiResponses( value = 
    {
        @ApiResponse( code = 404, message = "The LDAP server does not exist.", response = BaseResponseNode.class ),
        @ApiResponse( code = 204, message = "Success.  The LDAP server was removed."),   
    } )
    @DELETE
    public Response remove() throws FMEServerException
    {
        // removeLdapServer reports with a boolean whether a server of that name was removed. false
        // is turned into a NotFoundException that carries the server name, and success returns 204
        // with no body.
        if ( !conn_.removeLdapServer( name_ ) ) 
        {
            throw new NotFoundException( MessageFormat.format( "The LDAP server \"{0}\" does not exist", name_ ), name_ );
        }
        return Response.noContent().build();
    }

    @ApiOperation( value = "Synchronize with an LDAP server",
        notes = "Synchronize with an LDAP server." )
    @ApiResponses( value = 
    {
        @ApiResponse( code = 404, message = "The LDAP server does not exist.", response = BaseResponseNode.class ),
        @ApiResponse( code = 204, message = "Success.  The LDAP server is synchronized and up to date." ),
    } )
    @Path( "/synchronize" )
    @POST
    public Response sync() throws FMEServerException
    {
        // Synchronization runs through the fetched server object. The 204 response is built only
        // after synchronize() returns, so any exception it throws surfaces instead of the success
        // response.
        IFMELdapServer server = conn_.getLdapServer( name_ );
        server.synchronize();
        return Response.noContent().build();

    }
    
    @ApiOperation( value = "Retrieve all LDAP roles",
        notes = "Retrieve all LDAP roles.",
        response = LdapRole.class,
        responseContainer = "List" )
    @ApiResponses( value = 
    {
        @ApiResponse( code = 404, message = "The LDAP server does not exist.", response = BaseResponseNode.class ),
        @ApiResponse( code = 200, message = "Success.  The list of LDAP roles is rendered in the response body." ),    
    } )
    @GET
    @Path( "/roles" )
    public Response roles( 
        @ApiParam( value = "Filter to retrieve LDAP roles.",  required = true  ) @QueryParam( "filter" ) String filter,
        @ApiParam( "Limit number of items returned." ) @DefaultValue( "-1" ) @QueryParam( "limit" ) int limit ) throws FMEServerException
    {
        // The filter text is passed to getUserRoles unchanged. limit is -1 when the query
        // parameter is omitted, because of @DefaultValue, and is passed on as-is.
        IFMELdapServer server = conn_.getLdapServer( name_ );
        List<IFMELdapUserRole> roles = server.getUserRoles( filter, limit );
        // Each role is converted to an LdapRole bean in the order the server returned them. An
        // empty result yields 200 with an empty JSON list.
        Collection<LdapRole> response = new ArrayList<>();
        for( IFMELdapUserRole role : roles ) 
        {
           response.add( LdapRole.create( role ) );
        }
        return Response.ok( response ).build();
    }
    
    @ApiOperation( value = "Retrieve a LDAP role",
        notes = "Retrieve a LDAP role.",
        response = LdapRole.class )
    @ApiResponses( value = 
    {
        @ApiResponse( code = 404, message = "The LDAP server or LDAP role does not exist.", response = BaseResponseNode.class ),
        @ApiResponse( code = 200, message = "Success.  The LDAP role is rendered in the response body." ),    
    } )
    @GET
    @Path( "/role" )
    public Response role( @ApiParam( value = "Distinguished name of the LDAP user role.", required = true ) @QueryParam( "distinguishedName" ) String dn ) throws FMEServerException
    {
        // Looks up a single role by the distinguished name from the query string and renders it as
        // an LdapRole bean.
        IFMELdapServer server = conn_.getLdapServer( name_ );
        IFMELdapUserRole role = server.getUserRole( dn );
        return Response.ok( LdapRole.create( role ) ).build();
    }
    
    @ApiOperation( value = "Retrieve all LDAP users",
        notes = "Retrieve all LDAP users",
        response = LdapUser.class,
        responseContainer = "List" )
    @ApiResponses( value = 
    {
        @ApiResponse( code = 404, message = "The LDAP server does not exist.", response = BaseResponseNode.class ),
        @ApiResponse( code = 200, message = "Success.  The list of LDAP users is rendered in the response body." ),    
    } )
    @GET
    @Path( "/users" )
    public Response users( 
        @ApiParam( value = "Filter to retrieve LDAP users.",  required = true ) @QueryParam( "filter" ) String filter,
        @ApiParam( "Limit number of items returned." ) @DefaultValue( "-1" ) @QueryParam( "limit" ) int limit ) throws FMEServerException
    {
        // Works the same way as roles: the filter is passed through, and limit defaults to -1 when
        // omitted.
        IFMELdapServer server = conn_.getLdapServer( name_ );
        List<IFMELdapUserAccount> users = server.getUserAccounts( filter, limit );
        // Each account is converted to an LdapUser bean, keeping the server's order. An empty
        // match gives 200 with an empty list.
        Collection<LdapUser> response = new ArrayList<>();
        for( IFMELdapUserAccount user : users ) 
        {
           response.add( LdapUser.create( user ) );
        }
        return Response.ok( response ).build();
    }
    
    @ApiOperation( value = "Retrieve an LDAP user",
        notes = "Retrieve an LDAP user",
        response = LdapUser.class )
    @ApiResponses( value = 
    {
        @ApiResponse( code = 404, message = "The LDAP server or LDAP user does not exist.", response = BaseResponseNode.class ),
        @ApiResponse( code = 200, message = "Success.  The LDAP user is rendered in the response body." ),    
    } )
    @GET
    @Path( "/user" )
    public Response user( @ApiParam( value = "Distinguished name of the LDAP user.",  required = true  ) @QueryParam( "distinguishedName" ) String dn ) throws FMEServerException
    {
        // Looks up a single user by distinguished name and renders it as an LdapUser bean.
        IFMELdapServer server = conn_.getLdapServer( name_ );
        IFMELdapUserAccount user = server.getUserAccount( dn );
        return Response.ok( LdapUser.create( user ) ).build();
    }
    
    
    @ApiOperation( value = "Import an LDAP user",
        notes = "Import an LDAP user." )
    @ApiResponses( value = 
    {        
        @ApiResponse( code = 409, message = 
            "The specified LDAP user is already imported, or the specified FME Server account already exists.", 
            response = ResourceCentricResponseNode.class ),
        @ApiResponse( code = 204, message = 
            "Success.  The LDAP user was imported."),   
    } )
    @Path( "/importuser" )
    @POST
    @Consumes( {MediaType.APPLICATION_FORM_URLENCODED } )
    public Response importUser( 
        @ApiParam( value = "Distinguished name of the LDAP user.",  required = true ) @FormParam( "distinguishedName" ) String dn,
        @ApiParam( value = "Name of the FME Server account.",  required = true ) @FormParam( "userName" ) String userName,
        @Context SecurityValidators vdtor ) throws FMEServerException
    {
        // Validation runs before any import is attempted. distinguishedName must be present and
        // userName must be non-empty, and assertValid() raises if either check fails, so conn_ is
        // not called with bad input.
        vdtor.required( "distinguishedName", dn ).isNotEmpty( "userName", userName ).assertValid(); 
        // The argument order is the new account name, then this resource's server name, then the
        // LDAP distinguished name.
        conn_.importUserAccount( userName, name_, dn );
        return Response.noContent().build();
    }    
    
    @ApiOperation( value = "Import a LDAP role",
        notes = "Import a LDAP role. All member LDAP user accounts will also be imported.",
        response = AbstractMultiStatusOperationNode.class,
        responseContainer = "List" )
    @ApiResponses( value = 
    {        
        @ApiResponse( code = 409, message = 
            "The specified LDAP role is already imported, or the specified FME Server role already exists.", 
            response = ResourceCentricResponseNode.class ),
        @ApiResponse( code = 204, message = 
            "Success.  The LDAP role and all member LDAP user accounts were imported."),  
        @ApiResponse( code = 207, message = 
            "The response body contains information about the result of the import operation, indicating error status for each LDAP user that was not imported."),
    } )
    @Path( "/importrole" )
    @POST
    @Consumes( {MediaType.APPLICATION_FORM_URLENCODED } )
    public Response importRole( 
        @ApiParam( value = "Distinguished name of the LDAP role.",  required = true  ) @FormParam( "distinguishedName" ) String dn,
        @ApiParam( value = "Name of the FME Server role.",  required = true  ) @FormParam( "roleName" ) String roleName,
        @Context SecurityValidators vdtor ) throws FMEServerException
    {
        // Uses the same validation pattern as importUser, with roleName as the field that must be
        // non-empty.
        vdtor.required( "distinguishedName", dn ).isNotEmpty( "roleName", roleName ).assertValid(); 
        // The import returns the names of member accounts it skipped. An empty list means the role
        // and all its members were imported.
        List<String> skippedUserAccounts = conn_.importUserRole( roleName, name_, dn );
        // With nothing skipped the response is 204 with no body, so a client receives a
        // multi-status body only when some members were not imported.
        if ( skippedUserAccounts.isEmpty() ) 
        {
            return Response.noContent().build();
        }
        MultiStatus results = new MultiStatus();
        // Each skipped account becomes one conflict entry with reason exists. For example, a
        // skipped list [a, b] produces two entries, one for a and one for b.
        for( String account : skippedUserAccounts ) 
        {
            results.addConflict( account, AbstractFailedNode.Reason.exists );
        }
        return results.spec().build();
    }
}
