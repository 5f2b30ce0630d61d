/*
 * Serves LDAP server configuration over JAX-RS: a GET lists servers, optionally filtered by type,
 * a form POST builds and registers a new server, and a sub-resource locator passes single-server
 * paths to LdapServerResource. Both handlers work through the injected CoreConnection, and REST
 * enum values are converted to server-side values with the SecurityConstants translate helpers
 * before they reach it. Creation follows a fixed order: validate the required fields, obtain a
 * server object from the connection, apply the optional settings to it, pass it to addLdapServer,
 * and answer 201 with a URI derived from the name.
 */
package COM.elrolix.webservices.fmerest.v3.resources.security;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMELdapServer;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.collections.LdapServerPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.security.business.SecurityValidators;

import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.Authentication;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.Encryption;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.LdapServerType;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.translateAuthentication;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.translateEncryption;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.translateLdapServerType;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

/**
 * JSON is the media type for the whole class; create overrides Consumes so that it accepts
 * form-encoded bodies instead.
 */
@Api(value = "", description = "LDAP Server Management")
@Produces({"application/json"})
@Consumes({"application/json"})
public class LdapServersResource
{
    // Jersey-injected context, used to obtain URIBuilder and LdapServerResource instances through
    // getResource, so those instances come with their own injections.
    @Context private ResourceContext context_;
    // Connection to the server-side API, through which every read and write in this class passes.
    @Context private CoreConnection   conn_;

    // Lists the LDAP servers the connection returns. The type query parameter is optional, and its
    // presence decides which argument getLdapServers receives.
    @ApiOperation(value = "Retrieve all LDAP servers",
                  notes = "Retrieves all LDAP servers.",
                  response = LdapServerPaginationContainer.class
                 )
    @ApiResponses(@ApiResponse(
                    code = 200,
                    message = "Success.  The list of LDAP servers is rendered in the response body."
                              )
                 )
    @GET
    public Response list(@ApiParam(value = "Type of LDAP Server. If specified, only LDAP Servers of this type will be returned.")
                         @QueryParam("type") LdapServerType oType
                        ) throws FMEServerException
    {
        // translateLdapServerType is called only when a type was sent; otherwise null is passed to
        // getLdapServers, so the translator never receives null.
        List<IFMELdapServer> ldapServers = conn_.getLdapServers(oType != null ? translateLdapServerType(oType) : null);
        // The whole list goes to LdapServerPaginationContainer.create; no offset or limit is taken
        // or applied here.
        return Response.ok(LdapServerPaginationContainer.create(ldapServers))
                       .build();
    }

    // Registers a new LDAP server from form fields. Only name, type, host, port, encryption,
    // authentication, searchUser and searchUserPassword are checked. Every other field is optional
    // and is applied to the server object only when it was sent. The declared responses document
    // 409 for an existing server and 422 for invalid input.
    @ApiOperation(value = "Add an LDAP server", notes = "Add an LDAP server.")
    @ApiResponses(value =
                  {
                      @ApiResponse(code = 409,
                                   message = "The specified LDAP server already exists.",
                                   response = ResourceCentricResponseNode.class
                                  ),

                      @ApiResponse(code = 422,
                                   message = "Some or all of the input parameters are invalid.",
                                   response = ValidationResponseNode.class
                                  ),

                      @ApiResponse(code = 201,
                                   message = "Success.  The LDAP server was added."
                                  )
                  })
    @POST
    @Consumes("application/x-www-form-urlencoded")
    public Response create(@ApiParam(value = "Name of the LDAP server.", required = true)
                           @FormParam("name") String sName,
                           @ApiParam(value = "Type of the LDAP server.", required = true)
                           @FormParam("type") LdapServerType oType,
                           @ApiParam(value = "LDAP server host.", required = true)
                           @FormParam("host") String sHost,
                           @ApiParam(value = "LDAP server port.", required = true)
                           @FormParam("port") Integer iPort,
                           @ApiParam(value = "Encryption mode.", required = true)
                           @FormParam("encryption") Encryption oEncryption,
                           @ApiParam(value = "Authentication mechanism.", required = true)
                           @FormParam("authentication") Authentication oAuth,
                           @ApiParam(value = "Distinguished name of service account used for searches.", required = true)
                           @FormParam("searchUser") String sSearchUser,
                           @ApiParam(value = "Password of service account used for searches.", required = true)
                           @FormParam("searchUserPassword") String sSearchUserPassword,
                           @ApiParam(value = "Distinguished name of subtree used for searches.")
                           @FormParam("searchBases") List<String> sSearchBases,
                           @ApiParam(value = "Specifies whether synchronizing LDAP users and groups is enabled or not.")
                           @FormParam("enableSynchronization") @DefaultValue("false") Boolean bEnableSync,
                           @ApiParam(value = "If enableSynchronization is true, this interval specifies how "
                                             + "often to synchronize LDAP users and groups, in seconds.")
                           @FormParam("synchronizationInterval") int iSyncInterval,
                           @ApiParam(value = "SASL authentication mechanism. Required when 'authentication' is set "
                                             + "to SASL or SSO.")
                           @FormParam("saslMechanism") String sSaslMechanism,
                           @ApiParam(value = "Host address of the Key Distribution Center (KDC). Required when "
                                             + "'authentication' is set to SASL or SSO, and 'saslMechanism' is "
                                             + "set to 'GSSAPI'. When omitted, the 'host' attribute is used.")
                           @FormParam("kdcAddress") String sKdcAddress,
                           @ApiParam(value = "Authentication realm name. Required when 'authentication' is set "
                                             + "to SASL or SSO, and 'saslMechanism' is set to 'GSSAPI'. When "
                                             + "omitted, the capitalized version of the domain name in the "
                                             + "'host' attribute is used.")
                           @FormParam("realm") String sRealm,
                           @ApiParam(value = "Attribute containing the login name of the LDAP user. For Active "
                                             + "Directory servers this field is optional; when omitted, "
                                             + "'sAMAccountName' is used.")
                           @FormParam("nameAttribute") String sNameAttr,
                           @ApiParam(value = "Attribute containing the full name of the LDAP user. For Active "
                                             + "Directory servers this field is optional; when omitted, "
                                             + "'displayName' is used.")
                           @FormParam("fullNameAttribute") String sFullNameAttr,
                           @ApiParam(value = "Attribute containing the email address of the LDAP user. For Active "
                                             + "Directory servers this field is optional; when omitted, "
                                             + "'mail' is used.")
                           @FormParam("emailAttribute") String sEmailAttr,
                           @ApiParam(value = "Attribute containing the name of the LDAP group. For Active "
                                             + "Directory servers this field is optional; when omitted, "
                                             + "'sAMAccountName' is used.")
                           @FormParam("groupAttribute") String sGroupAttr,
                           @ApiParam(value = "Kerberos authentication ID of service account used for single "
                                             + "sign-on authentication. Required when 'authentication' is set "
                                             + "to SSO.")
                           @FormParam("ssoUsername") String sSsoUsername,
                           @ApiParam(value = "Password of service account used for single sign-on "
                                             + "authentication. Required when 'authentication' is set to SSO.")
                           @FormParam("ssoPassword") String sSsoPassword,
                           @ApiParam(value = "Additional LDAP servers used for maintaining high availability. The "
                                             + "syntax used is a comma-separated list of hosts and ports "
                                             + "(e.g., alt-host:389,alt-host2:389).")
                           @FormParam("redundantServers") String sRedundantServers,
                           @ApiParam(value = "Value for 'objectClass' attribute when searching for users. For "
                                             + "Active Directory servers this field is ignored.")
                           @FormParam("userClass") String sUserClass,
                           @ApiParam(value = "Value for 'objectClass' attribute when searching for groups. For "
                                             + "Active Directory servers this field is ignored.")
                           @FormParam("groupClass") String sGroupClass,
                           @ApiParam(value = "List attribute containing the group membership of a user or group. "
                                             + "For Active Directory servers this field is ignored; when "
                                             + "omitted, group membership lookups are not used.")
                           @FormParam("memberOfAttribute") String sMemberOfAttr,
                           @ApiParam(value = "Specifies whether a simplified filter with no compound queries nor "
                                             + "wildcards is used when searching for users and groups.")
                           @FormParam("useSimpleSearch") @DefaultValue("false") Boolean bUseSimpleSearch,
                           @Context SecurityValidators vdtor
                          ) throws FMEServerException
    {
        // Validation runs before anything touches the connection, and assertValid ends the request
        // when a check fails. Later steps can therefore dereference and translate type, encryption
        // and authentication without null checks.
        vdtor.isNotEmpty("name", sName)
             .required("type", oType)
             .required("host", sHost)
             .required("port", iPort)
             .required("encryption", oEncryption)
             .required("authentication", oAuth)
             .required("searchUser", sSearchUser)
             .required("searchUserPassword", sSearchUserPassword)
             .assertValid();

        // The connection details and the translated type go into the factory call. Encryption,
        // authentication and all optional settings are set on the returned object before it is
        // handed back to addLdapServer.
        IFMELdapServer server = conn_.createLdapServer(sName, sHost, iPort, sSearchUser, sSearchUserPassword, translateLdapServerType(oType));
        server.setEncryption(translateEncryption(oEncryption));
        server.setAuthentication(translateAuthentication(oAuth));
        // The searchBases field may be repeated in the form, and each value becomes its own search
        // base; for example, sending it twice adds two bases. An absent field leaves the server's
        // search bases as the factory produced them.
        if (sSearchBases != null)
        {
            for (String sSearchBase : sSearchBases)
            {
                server.addSearchBase(sSearchBase);
            }
        }
        // DefaultValue turns an absent field into false, so bEnableSync is non-null here and when
        // it is unboxed in the next condition.
        server.setIsScheduledSyncEnabled(bEnableSync);
        // The interval is stored only when sync is enabled. iSyncInterval is a primitive int, so
        // an omitted field arrives as 0: with sync off it is ignored, and with sync on 0 is what
        // gets stored.
        if (bEnableSync)
        {
            server.setScheduledSyncIntervalInSeconds(iSyncInterval);
        }
        // Each optional property below is added only when its form field was sent. An omitted
        // field therefore adds no entry for that property, rather than an empty or null value.
        if (sSaslMechanism != null)
        {
            server.addProperty(IFMELdapServer.Property.SaslMechanism, sSaslMechanism);
        }
        if (sKdcAddress != null)
        {
            server.addProperty(IFMELdapServer.Property.KdcAddress, sKdcAddress);
        }
        if (sRealm != null)
        {
            server.addProperty(IFMELdapServer.Property.Realm, sRealm);
        }
        if (sNameAttr != null)
        {
            server.addProperty(IFMELdapServer.Property.NameAttribute, sNameAttr);
        }
        if (sFullNameAttr != null)
        {
            server.addProperty(IFMELdapServer.Property.FullNameAttribute, sFullNameAttr);
        }
        if (sEmailAttr != null)
        {
            server.addProperty(IFMELdapServer.Property.EmailAttribute, sEmailAttr);
        }
        if (sGroupAttr != null)
        {
            server.addProperty(IFMELdapServer.Property.GroupAttribute, sGroupAttr);
        }
        if (sSsoUsername != null)
        {
            server.addProperty(IFMELdapServer.Property.SsoUsername, sSsoUsername);
        }
        if (sSsoPassword != null)
        {
            server.addProperty(IFMELdapServer.Property.SsoPassword, sSsoPassword);
        }
        if (sRedundantServers != null)
        {
            server.addProperty(IFMELdapServer.Property.RedundantServers, sRedundantServers);
        }
        if (sUserClass != null)
        {
            server.addProperty(IFMELdapServer.Property.UserClass, sUserClass);
        }
        if (sGroupClass != null)
        {
            server.addProperty(IFMELdapServer.Property.GroupClass, sGroupClass);
        }
        if (sMemberOfAttr != null)
        {
            server.addProperty(IFMELdapServer.Property.MemberOfAttribute, sMemberOfAttr);
        }
        // Because of the DefaultValue("false") on this parameter, an absent field still reaches
        // this point as false and is stored as the text "false" through Boolean.toString.
        if (bUseSimpleSearch != null)
        {
            server.addProperty(IFMELdapServer.Property.UseSimpleSearch, Boolean.toString(bUseSimpleSearch));
        }
        // The object is handed to the connection only after every setting has been applied to it.
        conn_.addLdapServer(server);
        // The 201 response carries the URI that URIBuilder.created builds from the server name,
        // and it has no body.
        return Response.created(context_.getResource(URIBuilder.class).created(sName).build()).build();
    }

    // Sub-resource locator: any request below a server name is answered by an LdapServerResource
    // obtained from the context, so that it receives its injections. The name is written into the
    // resource's name_ field before Jersey dispatches to it.
    @ApiOperation(value = "Individual LDAP Server Management", response = LdapServerResource.class)
    @Path("/{server}")
    public LdapServerResource server(@ApiParam(value = "Name of the LDAP server") @PathParam("server") String sName)
    {
        LdapServerResource ret = context_.getResource(LdapServerResource.class);
        // name_ must be set before returning, because Jersey next invokes the matched method on
        // this same instance.
        ret.name_ = sName;
        return ret;
    }
}
