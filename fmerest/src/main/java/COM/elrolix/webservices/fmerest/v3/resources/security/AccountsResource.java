/*
 * Exposes user accounts over JAX-RS with JSON as the default format. Clients can list accounts
 * with optional paging, create an account from form fields, and delete an account while handing
 * its items to another owner. Any path below an account name is passed to AccountResource. Each
 * operation gets a CoreConnection from the request context and reports problems by throwing
 * exceptions instead of returning error responses.
 */
package COM.elrolix.webservices.fmerest.v3.resources.security;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMEUserAccount;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.Account;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.collections.AccountsPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.security.business.SecurityValidators;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Api( value = "", description = "Account Management" )
@Produces( MediaType.APPLICATION_JSON ) 
@Consumes( MediaType.APPLICATION_JSON )
public class AccountsResource
{

    /**
     * Jersey-managed context. It supplies the URIBuilder and AccountResource instances, so their
     * own injected fields get filled in.
     */
    @Context
    private ResourceContext context;
    
    @ApiOperation( 
        value = "Retrieve all accounts", 
        notes = "Retrieves all accounts on the FME Server instance.",
        response = AccountsPaginationContainer.class )
    @ApiResponses( @ApiResponse( code = HttpServletResponse.SC_OK, message = "Success.  The list of accounts is rendered in the response body." ) )
    @GET
    public Response accountsList( 
        @ApiParam( "Specifies the offset to start the result, which is useful for iterative results paging.  If specified, 'limit' must also be specified." ) @QueryParam( "offset" ) 
        @DefaultValue( "-1" ) int nOffset,
        @ApiParam( "Specifies the maximum number of results to return, which is useful for iterative results paging.  If specified, 'offset' must also be specified." ) @QueryParam( "limit" ) 
        @DefaultValue( "-1" ) int nCount,
        @ApiParam( "If true, account summaries is returned (not including assigned roles). Default is true." ) @QueryParam( "summary" )
        @DefaultValue( "true" ) boolean summary,
        @ApiParam( "If specified, only users imported from this Active Directory will be returned." ) @QueryParam( "serverName" )
        String serverName,
        @Context CoreConnection conn
    ) throws FMEServerException
    {
        Map<String, String> directives = DirectivesBuilder.start().accountLimit( nOffset, nCount ).build();

        List<IFMEUserAccount> userAccounts;
        // Summaries leave out assigned roles. The full form includes them.
        if( summary )
        {
            userAccounts = conn.getUserAccountSummaries( directives, serverName );
        }
        else
        {
            userAccounts = conn.getUserAccounts( directives, serverName );
        }
        // The total is counted with null directives and only the serverName filter, so paging does
        // not affect it. Note the argument order: the limit comes before the offset.
        return Response.ok( AccountsPaginationContainer.create( userAccounts, conn.getNumUserAccounts( null, serverName ), nCount, nOffset ) )
            .build( );
    }

    @ApiOperation( 
        value = "Create an account",
        notes = "Creates an account on the FME Server instance." )
    @ApiResponses( {
        @ApiResponse( code = HttpServletResponse.SC_CONFLICT, message = "The specified FME Server account already exists.", response = ResourceCentricResponseNode.class ),
        @ApiResponse( code = 422, message = "Some or all of the input parameters are invalid.", response = ValidationResponseNode.class ),
        @ApiResponse( code = HttpServletResponse.SC_CREATED, message = "Success.  The account was created.  A URI is rendered in the response." ) 
    } )
    @POST
    @Consumes( MediaType.APPLICATION_FORM_URLENCODED )
    public Response createAccount(
        @ApiParam( value = "Unique name of the account to create.", required = true ) @FormParam( "name" ) String sName,
        @ApiParam( "Full name of the account." ) @FormParam( "fullName" ) String sFullName,
        @ApiParam( "Email of the account user." ) @FormParam( "email" ) String sEmail,
        @ApiParam( "Password for the account." ) @FormParam( "password" ) String sPassword,
        @ApiParam( "Roles to assign to the account." ) @FormParam( "roles" ) List<String> vsRoles,
        @ApiParam( "Specifies whether the account is enabled or not." ) @FormParam( "enabled" )
        @DefaultValue( "true" ) Boolean bEnabled,
        @ApiParam( "Specifies whether the account is allowed to share items with other users and roles." ) @FormParam( "sharingEnabled" )
        @DefaultValue( "true" ) Boolean bSharingEnabled,
        @ApiParam( "Specifies whether a password is required to be changed on the next login." ) @FormParam( "passwordChangeNeeded" )
        @DefaultValue( "false" ) Boolean bPasswordChangeNeeded,
        @Context SecurityValidators vdtor,
        @Context CoreConnection conn
    ) throws FMEServerException
    {
        // The account object is built from the name and password here, but it is not stored on the
        // server until addUserAccount below.
        Account account = Account.create( conn.createUserAccount( sName, sPassword ) );
        account.setFullName( sFullName );
        account.setRoles( vsRoles );
        account.setEmail( sEmail );
        account.setEnabled( bEnabled );
        account.setSharingEnabled( bSharingEnabled );
        account.setIsPasswordChangeNeeded( bPasswordChangeNeeded );
        
        // Validation runs after every field is set and before the account is added. If assertValid
        // throws, nothing is saved and the documented 422 response applies.
        vdtor.roleset( vsRoles ).bean( account ).assertValid( );
        // original is the IFMEUserAccount wrapped at creation, now carrying all the changes made
        // through the Account setters.
        conn.addUserAccount( account.original );
        // Returns 201 Created, with the new account's URI built from its name by the context's
        // URIBuilder.
        return Response.created( context.getResource( URIBuilder.class )
            .created( sName ).build( ) ).build( );
    }

    @DELETE
    public Response remove( 
        @ApiParam( "Account to remove." ) @QueryParam( "account" ) String name,
        @ApiParam( "The account that will own the items originally owned by this account. If not specified, then all items originally owned by this account will be owned by the current user." ) @QueryParam( "newOwner" ) String newOwner,
        @Context CoreConnection conn
    ) throws FMEServerException
    {
        // A false result is reported as not found, with the account name in both the message and
        // the exception. Per the parameter notes, a null newOwner gives the items to the current
        // user.
        if( !conn.removeUserAccount( name , newOwner ) )
        {
            throw new NotFoundException(
                    MessageFormat.format( "The account \"{0}\" does not exist", name )
                    , name );
        }
        // On success the response is 204 with no body.
        return Response.noContent( ) .build( );
    }

    @ApiOperation( value = "Individual Account Management", response = AccountResource.class )
    @Path( "/{account}" )
    public AccountResource account( @ApiParam( "Identifies the account" ) @PathParam( "account" ) String sAccountName )
    {
        // The resource is taken from the context so its injections apply. The name must be set
        // before Jersey sends the rest of the path to it.
        AccountResource resource = context.getResource( AccountResource.class );
        resource.name = sAccountName;
        return resource;
    }
   
}
