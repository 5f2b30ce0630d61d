/*
 * Serves requests about a single repository item: download, replace and delete it, read its
 * metadata, manage its service registrations and detailed service configuration, and reach its
 * datasets, published parameters, properties, attached resources, preview thumbnail and metrics.
 * Every handler works from the same three fields (the repository wrapper, the item name and the
 * core connection) and passes the real work to the repository's `original` object or to the
 * connection. Item metadata is built once by acquireDetail and cached in detail. The
 * workspace-only endpoints reuse that cache through acquireWorkspace. The service registration
 * endpoints record an outcome for each service in a MultiStatus, so one failing service does not
 * abort the others.
 */
package COM.elrolix.webservices.fmerest.v3.resources.repositories;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.fmeserver.api.IFMEServiceSummary;
import COM.elrolix.utility.ds.FilteredCollection;
import COM.elrolix.web.upload.temp.UniqueResource;
import COM.elrolix.webservices.AcceptMIMEAdapterFilterV3;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.UnprocessableEntityException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ParameterResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.io.IOHelper;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.Preview;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.multistatus.AbstractFailedNode;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.multistatus.MultiStatus;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.MutablePropertyAccessorResource;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.PropertyAccessorResource;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.ConstRepository;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.CustomFormat;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.CustomTransformer;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.DetailedServices;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.IItem;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.IUpdatableProperties;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.ServiceSummariesList;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.ServiceSummary;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.Template;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.DatasetsList;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.Workspace;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IParameter;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.examples.RepositoryExampler;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.io.IOUtils;

@Api(
   value="",
   description = "Item Management")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class ItemResource {
   /**
    * Wrapper for the repository that holds the item. Its `original` receives almost every item
    * operation, and getName() supplies the repository name for error messages and the metrics
    * identifier. It must be set before any handler runs, because every handler dereferences it.
    */
   ConstRepository repository;
   /**
    * Item name used as the key in every repository call. It is also used as the download filename,
    * the temporary upload filename and the identifier in NotFoundException.
    */
   String          name;
   /**
    * Connection used for service existence checks, for reading and writing detailed services, and
    * for resetting item metrics.
    */
   CoreConnection  conn;
   /**
    * Injected by Jersey. It supplies the RepositoryTemporaryFileStore used for downloads and
    * uploads, and the ResourceResource returned by resources().
    */
   @Context
   private ResourceContext context;
   /**
    * Cache filled by acquireDetail. It stays null until the first successful lookup of a known
    * item type, and it is shared by get, properties and every workspace-only endpoint on this
    * instance.
    */
   private IItem           detail;

   @ApiOperation(
      value = "Remove item",
      notes = "Removes an item from a repository.",
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 204,
         message = "Success.  The repository item was removed. The response body is empty.")})
   @DELETE
   public Response deleteMe() throws FMEServerException {
      // removeItem returns false when there was nothing to remove. That case becomes a 404
      // carrying the item name, and a true result becomes an empty 204.
      if (repository.original.removeItem(name)) {
         return Response.noContent().build();
      } else {
         throw new NotFoundException(
            MessageFormat.format("The repository item \"{0}\" does not exist", name),
            name);
      }
   }

   @ApiOperation(
      value = "Retrieve item",
      notes = "Downloads a repository item. This web page will only display the response body instead of downloading the file. REST clients should inspect the Content-Disposition header and handle the download.",
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 200,
         message = "Success.  The repository item is downloaded.")})
   @GET
   @Produces(MediaType.APPLICATION_OCTET_STREAM)
   public Response download(
      @ApiParam(
         value = "Specifies the response content-type.  Use this query parameter when it is not possible to control the response format in the HTTP 'Accept' header.  This query parameter is usually used to download a file without having to set the HTTP 'Accept' header.")
      @QueryParam("accept")
         AcceptMIMEAdapterFilterV3.AcceptExtension format)
         throws IOException, FMEServerException {
      // The temporary file store is looked up from the context on each call, not held in a field.
      RepositoryTemporaryFileStore repostore = context.getResource(RepositoryTemporaryFileStore.class);
      // A unique temporary file is reserved under the item name, and its absolute path is handed
      // to the two-argument getItem. A false result from getItem is treated as a missing item,
      // giving a 404 that names both the item and the repository.
      UniqueResource               frsrc     = repostore.acquireResource(name);
      if (repository.original.getItem(name, frsrc.getFile().getAbsolutePath())) {
         // The stream is opened here, but it is only read later, when the container writes the
         // response body through the StreamingOutput lambda.
         final FileInputStream fin = new FileInputStream(frsrc.getFile());
         // IOHelper.filename decorates the 200 builder with the item name as the download filename
         // before build() is called.
         return IOHelper.filename(name, Response.ok((StreamingOutput)output -> {
            try {
               // copyLarge copies the whole file in buffered chunks, so the file size is not
               // limited to an int-sized count. The finally block closes the file stream even when
               // writing to the client fails.
               IOUtils.copyLarge(fin, output);
            } finally {
               IOHelper.closeNoisily(fin);
            }
         })).build();
      } else {
         throw new NotFoundException(
            MessageFormat.format("The repository item \"{0}\" of \"{1}\" does not exist",
               name, repository.getName()), name);
      }
   }

   @ApiOperation(
      value = "Replace item",
      notes = "Uploads a repository item to replace an existing one. Note that this endpoint does not support the following: Publishing data files, custom transformers, database connections, web connections, or packages associated with workspaces.  To publish workspaces to FME Server with support for any of these features, use the \"Publish to FME Server\" wizard from the FME Desktop Workbench. For more information, see \"Publishing to FME Server\" in the FME Desktop Help.",
      response = IItem.class,
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters, or a reader or writer used in an enabled service is missing.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 200,
         message = "Success.  The repository item was replaced and its metadata is rendered in the response body.")})
   @PUT
   @Consumes(MediaType.APPLICATION_OCTET_STREAM)
   public Response update(
      @ApiParam(
         required = true,
         value = "The raw file data to upload")
      InputStream stream,
      @Context
         Validators vdtor)
         throws FMEServerException, IOException {
      try {
         // The upload is written to a temporary file first, because updateItem takes a file path
         // rather than a stream.
         UniqueResource dump = this.store(stream, this.name);
         this.repository.original.updateItem(this.name, dump.getFile().getAbsolutePath());
         // The body is the item as read back through repository.item after the update, so it
         // reflects the stored replacement.
         return Response.ok(repository.item(name)).build();
      } catch (FMEServerException e) {
         // Only a GENERAL-type server error is turned into a 422 saying the file is not a
         // recognised repository item. Every other exception type is rethrown unchanged. An
         // IOException from store is not caught here and propagates as is.
         if (e.getExceptionType()
            == FMEServerException.FMEServerExceptionType.GENERAL) {
            throw new UnprocessableEntityException(MessageFormat.format(
               "The file \'\'{0}\'\' is not a valid and recognized file for repository items",
               name));
         }
         throw e;
      } finally {
         // The request stream is closed on every path: success, 422 translation and rethrow.
         IOHelper.closeNoisily(stream);
      }
   }

   /**
    * Writes the stream into the context's temporary file store under the given name and returns
    * the UniqueResource that wraps the resulting file, whose absolute path update passes on.
    */
   UniqueResource store(InputStream  in,
                        String       sFileName) throws IOException {
      return context.getResource(RepositoryTemporaryFileStore.class).dump(in, sFileName);
   }

   @ApiOperation(
      value = "Remove service registration",
      notes = "Removes the registration of a service from a repository item",
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository, item, or service registration does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 204,
         message = "Success.  The service has been unregistered from the repository item. The response body is empty.")})
   @DELETE
   @Path("/services/{service}")
   public Response deleteRegisteredService(
      @ApiParam(value = "Name of the service to unregister from the repository item.")
      @PathParam("service")
         String sServiceName)
         throws FMEServerException {
      // A false result from deregisterWorkspaceService becomes a 404 that names the service, the
      // item and the repository, with the service name as the identifier. Success is an empty 204.
      if (!repository.original.deregisterWorkspaceService(name, sServiceName)) {
         throw new NotFoundException(
            MessageFormat.format(
               "The service \"{0}\" is not registered with repository item \"{1}\" of \"{2}\"",
               sServiceName, name, repository.getName()), sServiceName);
      } else {
         return Response.noContent().build();
      }
   }

   /**
    * Builds and caches the item's metadata bean on first use. The existence check runs before
    * getItem, so a missing item yields a 404 and never reaches the type switch. The item's type
    * picks both the typed accessor on `original` and the bean factory. For example, a WORKSPACE
    * item is read through getWorkspace and wrapped by Workspace.create. Any other type leaves
    * detail null, so a later call repeats the whole lookup.
    */
   private IItem acquireDetail() throws FMEServerException {
      if (detail == null) {
         if (!repository.original.itemExists(name)) {
            throw new NotFoundException(
               MessageFormat.format("The repository item \"{0}\" does not exist",
               name), name);
         }
         IFMEItem item = repository.original.getItem(name);
         switch (item.getType()) {
            case WORKSPACE: {
               detail = Workspace.create(repository.original.getWorkspace(name),
                                          repository.original);
               break;
            }
            case CUSTOMFORMAT: {
               detail = CustomFormat.create(repository.original.getCustomFormat(name),
                                          repository.original);
               break;
            }
            case CUSTOMTRANSFORM: {
               detail = CustomTransformer.create(repository.original.getCustomTransformer(name),
                                          repository.original);
               break;
            }
            case TEMPLATE: {
               detail = Template.create(repository.original.getTemplate(name),
                                          repository.original);
               break;
            }
            default: {
               detail = null;
               break;
            }
         }
      }
      return detail;
   }

   @ApiOperation(
      value = "Retrieve information about a repository item",
      notes = "Retrieves information about a repository item",
      response = IItem.class,
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 200,
         message = "Success.  The repository item details are rendered in the response body.")})
   @GET
   public Response get() throws FMEServerException {
      // The cached or freshly built bean is rendered directly. A missing item has already become a
      // 404 inside acquireDetail.
      return Response.ok(acquireDetail()).build();
   }

   @ApiOperation(
      value = "Retrieve the registered services of an item",
      notes = "Retrieves a list of FME Server services with which a repository item is registered.",
      response = ServiceSummary.class,
      responseContainer = "List",
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 200,
         message = "Success.  The services registered with the repository item are rendered in the response body.")})
   @GET
   @Path("/services")
   public Response services() throws FMEServerException {
      // Every call to getServiceSummaries in this class passes null as the second argument. The
      // resulting list is wrapped in a ServiceSummariesList for the response.
      ServiceSummariesList summaries = ServiceSummariesList.create(
         repository.original.getServiceSummaries(name, null));
      return Response.ok(summaries).build();
   }

   @ApiOperation(
      value = "Replace the registered services of an item",
      notes = "Replaces the set of FME Server services with which a repository item is registered.",
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 207,
         message = "The response body contains information about the result of the registration, indicating success or error status for each service."),
        @ApiResponse(
         code = 200,
         message = "Success.  All specified services have been registered with the repository item, and the results are rendered in the response body.") })
   @PUT
   @Path("/services")
   @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
   public Response putRegisteredServices(
      @ApiParam(
         value = "Set of FME Server service names with which to register the item.  This set replaces any services with which the item is currently registered.",
         required = true)
      @FormParam("services")
         List<String> vsServiceNames)
         throws FMEServerException {
      // The anonymous FilteredCollection maps each current service summary to its name through
      // form, so existing ends up as a set of names of the services registered now.
      Set<String> existing = new HashSet<>(new FilteredCollection<String, IFMEServiceSummary>(
         repository.original.getServiceSummaries(name, null)) {
         @Override
         protected String form(
            IFMEServiceSummary object) {
            return object.getName();
         }
      });
      // The two set differences give the minimal change. For example, if {A, B} is registered and
      // [B, C] is requested, remove is {A} and add is {C}, and B is never touched. Because both
      // are sets, a name repeated in the request is handled only once.
      Set<String> remove = new HashSet<>(existing);
      remove.removeAll(vsServiceNames);
      Set<String> add = new HashSet<>(vsServiceNames);
      add.removeAll(existing);
      // Collects one entry per service that failed, and later one entry per service that ends up
      // registered.
      MultiStatus results = new MultiStatus();
      for (String sService : add) {
         try {
            repository.original.registerWorkspaceService(name, sService);
         } catch (FMEServerException e) {
            if (!repository.original.workspaceServiceExists(name, sService)) {
               if (!conn.serviceExists(sService)) {
                  results.addConflict(sService, AbstractFailedNode.Reason.missing);
               } else {
                  results.addIOFailure(sService);
               }
            }
         }
      }
      for (String sService : remove) {
         try {
            repository.original.deregisterWorkspaceService(name, sService);
         } catch (FMEServerException e) {
            if (repository.original.workspaceServiceExists(name, sService)) {
               if (!conn.serviceExists(sService)) {
                  results.addConflict(sService, AbstractFailedNode.Reason.missing);
               } else {
                  results.addIOFailure(sService);
               }
            }
         }
      }
      // The registrations are read again after all changes and merged in as successes. This way,
      // services that were kept without being touched also appear in the body, not only those
      // added in this call.
      for (IFMEServiceSummary summary : repository.original.getServiceSummaries(name,
                                                                                      null)) {
         results.mergeSuccess(summary.getName(), ServiceSummary.create(summary));
      }
      // MultiStatus.spec derives the response builder, including its status, from the recorded
      // entries.
      return results.spec().build();
   }

   @ApiOperation(
      value = "Register services with an item",
      notes = "Registers FME Server services with a repository item",
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 207,
         message = "The response body contains information about the result of the registration, indicating success or error status for each service."),
        @ApiResponse(
         code = 200,
         message = "Success.  All services have been registered with the repository item, and the results are rendered in the response body.") })
   @POST
   @Path("/services")
   @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
   public Response postRegisteredServices(
      @ApiParam(
         value = "Set of service names to register with the repository item.",
         required = true)
      @FormParam("services")
         List<String> vsServiceNames)
         throws FMEServerException {
      // The item's existence is checked first, so a missing item is reported as a single 404
      // before any registration is attempted.
      if (!repository.original.itemExists(name)) {
         throw new NotFoundException(
            MessageFormat.format("The repository item \"{0}\" does not exist", name),
            name);
      }
      MultiStatus results = new MultiStatus();
      // Holds only the names registered successfully in this call, in request order. A name listed
      // twice in the request is attempted twice.
      List<String> names = new LinkedList<>();
      for (String sService : vsServiceNames) {
         try {
            repository.original.registerWorkspaceService(name, sService);
            names.add(sService);
         } catch (FMEServerException e) {
            // Failures are classified in order. An already registered service is an exists
            // conflict. A service unknown to the connection is a missing conflict. Anything else
            // is an I/O failure. For example, requesting a service that was already registered
            // yields exists, not missing.
            if (repository.original.workspaceServiceExists(name, sService)) {
               results.addConflict(sService, AbstractFailedNode.Reason.exists);
            } else if (!conn.serviceExists(sService)) {
               results.addConflict(sService, AbstractFailedNode.Reason.missing);
            } else {
               results.addIOFailure(sService);
            }
         }
      }
      // Only services registered during this call are reported as successes. Registrations that
      // were already present are left out of the body, unlike in putRegisteredServices.
      for (IFMEServiceSummary summary : repository.original.getServiceSummaries(name,
                                                                                      null)) {
         if (names.contains(summary.getName())) {
            results.addSuccess(summary.getName(), ServiceSummary.create(summary));
         }
      }

      return results.spec().build();
   }

   /**
    * Narrows the cached detail to a Workspace. A missing item still yields the 404 from
    * acquireDetail. A non-workspace item, or a null detail (instanceof is false for null), raises
    * UnsupportedOperationException.
    */
   private Workspace acquireWorkspace() throws FMEServerException {
      IItem item = acquireDetail();
      if (item instanceof Workspace) {
         return (Workspace)item;
      } else {
         throw new UnsupportedOperationException();
      }
   }

   @ApiOperation(
      value = "Retrieve the registered services and service configurations of an item",
      notes = "Retrieves a list of FME Server services and service configurations with which a repository item is registered.",
      response = DetailedServices.class,
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 200,
         message = "Success.  The services registered with the repository item and service configurations are rendered in the response body.")})
   @GET
   @Path("/detailedservices")
   public Response detailedServices() throws FMEServerException {
      // The current service summaries are read here and handed to the connection, which builds the
      // detailed services body together with the repository and item name.
      List<IFMEServiceSummary> services = repository.original.getServiceSummaries(name,
                                                                                       null);
      return Response.ok(conn.getDetailedServices(repository.original, name,
                                                    services)).build();
   }

   @ApiOperation(
      value = "Replace the registered services and service configuration of an item",
      notes = "Replaces the set of FME Server services and service configurations with which a repository item is registered.")
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or item does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 204,
         message = "Success.  All specified services have been registered with the repository item and service configurations have been updated.")})
   @PUT
   @Path("/detailedservices")
   @Consumes(MediaType.APPLICATION_JSON)
   public Response putDetailedServices(
      @ApiParam(
         value = "FME Server services and service configurations to register the item. Any unspecified services will be deregistered.",
         required = true)
         DetailedServices services,
      @Context
         Validators validator)
         throws FMEServerException {
      // Validation runs before conn.registerDetailedServices is called. Per the API description,
      // any service not specified in the body is deregistered.
      validateDetailedServices(services, validator);
      conn.registerDetailedServices(repository.original, name, services);
      return Response.noContent().build();
   }

   /**
    * Each service section of the body is optional. When a section is present, its enabled flag is
    * required, and for some sections extra fields are required when enabled. Only Boolean.TRUE
    * counts as enabled, so a null or false flag skips the extra checks. Each required call labels
    * its field with a dotted path such as kmlNetworkLink.link.viewFormat. assertValid is called
    * once, after every section has been checked.
    */
   private static void validateDetailedServices(DetailedServices services,
                                                     Validators validator) {
      if (null != services.dataDownload) {
         validator.required("dataDownload.enabled", services.dataDownload.enabled);
         if (Boolean.TRUE.equals(services.dataDownload.enabled)) {
            validator.required("dataDownload.writers", services.dataDownload.writers);
         }
      }
      if (null != services.dataStreaming) {
         validator.required("dataStreaming.enabled", services.dataStreaming.enabled);
         if (Boolean.TRUE.equals(services.dataStreaming.enabled)) {
            validator.required("dataStreaming.writers", services.dataStreaming.writers);
         }
      }
      // jobSubmitter has only its enabled flag checked. It has no writers or other dependent
      // fields.
      if (null != services.jobSubmitter) {
         validator.required("jobSubmitter.enabled", services.jobSubmitter.enabled);
      }
      if (null != services.kmlNetworkLink) {
         validator.required("kmlNetworkLink.enabled",
                            services.kmlNetworkLink.enabled);
         if (Boolean.TRUE.equals(services.kmlNetworkLink.enabled)) {
            // required returns the validator, which lets the four mandatory fields of an enabled
            // KML network link be checked in a single chain.
            validator.required("kmlNetworkLink.writers",
                               services.kmlNetworkLink.writers).required("kmlNetworkLink.name",
                                                                            services.kmlNetworkLink.name).required("kmlNetworkLink.visibility",
                                                                                                                     services.kmlNetworkLink.visibility).required("kmlNetworkLink.link",
                                                                                                                                                                    services.kmlNetworkLink.link);
            // The link's own fields are checked only when link is non-null. A null link is already
            // covered by the kmlNetworkLink.link check above, and reading its fields here would
            // throw NullPointerException.
            if (null != services.kmlNetworkLink.link) {
               validator.required("kmlNetworkLink.link.viewRefreshMode",
                                  services.kmlNetworkLink.link.viewRefreshMode).required("kmlNetworkLink.link.viewRefreshTime",
                                                                                           services.kmlNetworkLink.link.viewRefreshTime).required("kmlNetworkLink.link.viewFormat",
                                                                                                                                                    services.kmlNetworkLink.link.viewFormat).required("kmlNetworkLink.link.refreshMode",
                                                                                                                                                                                                        services.kmlNetworkLink.link.refreshMode).required("kmlNetworkLink.link.viewRefreshInterval",
                                                                                                                                                                                                                                                             services.kmlNetworkLink.link.viewRefreshInterval);
            }
         }
      }
      validator.assertValid();
   }

   /**
    * The constant names match the source|destination alternatives in the datasets path template
    * exactly. This lets JAX-RS convert the path segment with the enum's valueOf, so renaming a
    * constant breaks that conversion.
    */
   public enum DatasetType {
      source,
      destination
   }

   @ApiOperation(
      value = "Datasets",
      response = DatasetSetResource.class,
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class)})
   @Path("/datasets/{dtype: source|destination}")
   public DatasetSetResource datasets(
                                                      @ApiParam(
         value = "Type of dataset, either 'source' (read) or 'destination' (write).")
                                                      @PathParam("dtype")
                                                      DatasetType type)
                                                         throws FMEServerException {
      // Both branches go through acquireWorkspace, so a non-workspace item fails before either
      // dataset list is read. The chosen list is wrapped in a new DatasetSetResource that handles
      // the rest of the path.
      final DatasetsList dataset;
      switch (type) {
         case source: {
            dataset = acquireWorkspace().getDatasets().source;
            break;
         }
         case destination: {
            dataset = acquireWorkspace().getDatasets().destination;
            break;
         }
         default: {
            throw new UnsupportedOperationException();
         }
      }
      return new DatasetSetResource(dataset);
   }

   @ApiOperation(
      value = "[Workspaces] Published parameters",
      notes = "Retrieves the published parameters of a workspace.",
      response = IParameter.class,
      responseContainer = "List",
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository or workspace does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The workspace name was invalid (i.e. contains invalid characters).",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 200,
         message = "Success.  The workspace published parameters are rendered in the response body.")})
   @GET
   @Path("/parameters")
   public Response parameters() throws FMEServerException {
      // Published parameters come from the cached Workspace bean. A non-workspace item raises
      // UnsupportedOperationException in acquireWorkspace.
      return Response.ok(acquireWorkspace().getParameters()).build();
   }

   @GET
   @Path("/parameters-internal")
   public Response parametersInternal() throws FMEServerException {
      // Returns the same workspace parameters in their internal representation. Unlike the
      // neighbouring endpoints, it carries no @ApiOperation.
      return Response.ok(acquireWorkspace().getParametersWithInternalRepresentation()).build();
   }

   @ApiOperation(
      value = "[Workspaces] Retrieve published parameter",
      notes = "Retrieves a published parameter of a workspace.",
      response = IParameter.class,
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 404,
         message = "The repository, item, or published parameter does not exist.",
         response = BaseResponseNode.class) , @ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class) , @ApiResponse(
         code = 200,
         message = "Success.  The specified published parameter is rendered in the response body.")})
   @GET
   @Path("/parameters/{pubparam}")
   public Response parameter(
      @ApiParam(value = "Name of the published parameter to retrieve.")
      @PathParam("pubparam")
         String sParamName)
         throws FMEServerException {
      // lookup returns null for an unknown parameter name, which becomes a 404 that names the
      // parameter.
      IParameter param = acquireWorkspace().getParameters().lookup(sParamName);
      if (null != param) {
         return Response.ok(param).build();
      } else {
         throw new NotFoundException(MessageFormat.format(
            "There is no published parameter called \"{0}\" for the workspace",
            sParamName), sParamName);
      }
   }

   @ApiOperation(
      value = "Property Accessor",
      response = MutablePropertyAccessorResource.class,
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class)})
   @Path("/properties")
   public PropertyAccessorResource properties() throws FMEServerException { 
      // A WORKSPACE item gets a mutable accessor whose changes are passed to the bean's
      // updatePropertyAccessor. The cast assumes that the workspace bean implements
      // IUpdatableProperties. Every other item type gets a read-only accessor over its properties.
      IItem item = acquireDetail();
      switch (item.getType()) {
         case WORKSPACE: {
            return new MutablePropertyAccessorResource(
               item.getProperties(),
               ((IUpdatableProperties)item)::updatePropertyAccessor);
         }
         default: {
            return new PropertyAccessorResource(item.getProperties());
         }
      }
   }

   @ApiOperation(
      value = "Resources Resource",
      response = ResourceResource.class,
      exampleGenerator = RepositoryExampler.class)
   @ApiResponses(
      value = {@ApiResponse(
         code = 422,
         message = "The item name contains invalid characters.",
         response = ParameterResponseNode.class)})
   @Path("/resources")
   public ResourceResource resources() {
      // The ResourceResource is obtained from the context rather than constructed directly. It is
      // then given the repository and item name before being returned to handle the rest of the
      // path.
      final ResourceResource resource = context.getResource(ResourceResource.class);
      resource.repository = repository;
      resource.item = name;
      return resource;
   }

   @GET
   @Path("/preview")
   public Response retrieve() throws FMEServerException {
      // The item's thumbnail from the repository is wrapped in a Preview bean and returned as
      // JSON.
      final Preview preview = Preview.create(repository.original.getItemThumbnail(name));
      return Response.ok(preview).build();
   }

   @PUT
   @Path("/preview")
   public Response update(
      @ApiParam(value = "Updated preview thumbnail.", required = true)
      Preview preview) throws FMEServerException {
      // This overload of update is told apart from the file upload by its /preview path and JSON
      // body. It stores the given thumbnail and returns an empty 204.
      repository.original.updateItemThumbnail(name, preview.thumbnail);
      return Response.noContent().build();
   }

   @DELETE
   @ApiOperation(
   value = "Reset the repository item statistics",
   notes = "Resets the repository item statistics from FME Server.")
   @ApiResponses(
   value = {@ApiResponse(
         code = 204,
         message = "Success. The repository item statistics was reset."),
      @ApiResponse(
         code = 404,
         message = "The repository item does not exist.",
         response = BaseResponseNode.class)})
   @Path("/metrics")
   public Response removeItemMetrics() throws FMEServerException {
      // The repository name is read up front because both the error message and the identifier
      // need it.
      String sRepository = repository.getName();
      // A false result from resetItemMetrics becomes a 404 whose identifier joins repository and
      // item, for example "Samples/austin.fmw" for item austin.fmw in repository Samples.
      if (!conn.resetItemMetrics(repository.original, name)) {
         throw new NotFoundException(
            MessageFormat.format(
               "The item \"{0}\" in repository \"{1}\" does not exist", name,
               sRepository), sRepository + '/' + name);
      }
      return Response.noContent().build();
   }
}
