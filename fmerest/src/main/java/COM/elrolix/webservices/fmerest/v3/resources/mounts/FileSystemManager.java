/*
 * Carries out file operations on shared resources, either against an S3 bucket or against a
 * directory on disk, choosing by the resource's type string. The S3 branches get a client from one
 * static cache, using the resource's access key, secret key and the proxy config, and build object
 * keys from the resource's FOLDER keyword plus the request path. The disk branches resolve a root
 * directory with systemSharePath, build a new FMEFileSystem for the call, and run the
 * directory-traversal check before the file is touched. getFileInfo, listFileInfos, copy and move
 * first confirm that the path exists through exists. The download methods return a ResponseBuilder
 * whose StreamingOutput runs only when the response body is written, so failures there surface as
 * unchecked exceptions.
 */
package COM.elrolix.webservices.fmerest.v3.resources.mounts;

import COM.elrolix.fmeserver.FMEFileSystem;
import COM.elrolix.fmeserver.S3ClientCache;
import COM.elrolix.fmeserver.S3FileSystem;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.fmeserver.api.sharedresource.FMEPath;
import COM.elrolix.fmeserver.api.sharedresource.IFMEFileInfo;
import COM.elrolix.fmeserver.api.sharedresource.IFMEPath;
import COM.elrolix.fmeserver.api.sharedresource.IFMESharedResource;
import COM.elrolix.fmeserver.messages.IFMEServerInternalConstants;
import COM.elrolix.ioutil.ZipUtility;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.IFMERestV3Constants;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.ConflictException;
import COM.elrolix.webservices.fmerest.v3.library.except.ForbiddenException;
import COM.elrolix.webservices.fmerest.v3.library.except.IllegalParameterException;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.except.UnprocessableEntityException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.io.IOHelper;

import com.amazonaws.AmazonClientException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.StreamingOutput;

import static javax.ws.rs.core.Response.ok;

public class FileSystemManager {

  /**
   * Supplies the application properties and the message logger used by every method below.
   */
  private static final Application app = Application.getSingleton();
  /**
   * A single static cache for the whole class, so every S3 branch asks this same object for its
   * client.
   */
  private static final S3ClientCache s3ClientCache_ = new S3ClientCache();
  /**
   * Only the exact type "AWS_S3" counts as S3; any other type, "FILE" included, takes the disk
   * branch in the callers.
   */
  private static boolean isS3Resource(IFMESharedResource resource) {
    return resource.getType().equals("AWS_S3");
  }

  /**
   * On disk the traversal check runs before the lookup, so a path outside the root throws
   * FMEServerException rather than returning false.
   */
  public static boolean exists(IFMESharedResource mp, IFMEPath path, IFMEProxyConfig proxyConfig)
          throws FMEServerException {
    // Check whether the path exists in the S3 bucket or on disk.
    if (isS3Resource(mp)){
      return S3FileSystem.exists(s3ClientCache_.getS3Client(S3AccessKey(mp), S3SecretKey(mp), proxyConfig), S3BucketName(mp), S3Key(mp, path));
    }
    else {
      var systemSharePath = systemSharePath(mp);
      // The request path is absolute, so File(parent, child) appends it to the root; for example
      // root "/data/res" and path "/a/b.txt" give "/data/res/a/b.txt".
      var targetFile      = new File(systemSharePath, path.getAbsolutePath());
      var fileSystem      = fileSystem();

      ensureNoDirectoryTraversal(fileSystem, systemSharePath, path.getAbsolutePath());

      return fileSystem.exists(targetFile.getAbsolutePath());
    }
  }

  /**
   * The MIME type comes from the file name alone, whichever backend holds the file.
   */
  static ResponseBuilder download(IFMESharedResource mp, IFMEPath path, IFMEProxyConfig proxyConfig) {
    String mimeType = IOHelper.getContentType(path.getName());

    // Check the Shared Resource's location (a path on disk or an S3 Bucket).
    if (isS3Resource(mp)) {
          // Nothing is read from S3 until the body is written. StreamingOutput.write can throw
          // only IOException or WebApplicationException, so the Amazon error is logged with its
          // stack trace and rethrown wrapped.
          return ok((StreamingOutput) output -> {
            try {
              S3FileSystem.download(s3ClientCache_.getS3Client(S3AccessKey(mp), S3SecretKey(mp), proxyConfig), S3BucketName(mp), S3Key(mp, path), output);
            } catch (AmazonClientException e) {
              app.messageLogger.error(IFMERestV3Constants.kResMPDownloadFileException, mp.getName(), path.getAbsolutePath(), e.getLocalizedMessage());
              app.messageLogger.logStackTrace(e);
              throw new WebApplicationException(e);
            }
          }, mimeType);
    }
    else {
      var systemSharePath = systemSharePath(mp);
      return download(systemSharePath, mp.getName(), path.getAbsolutePath(), mimeType);
    }
  }

  /**
   * Takes the root directory as a string so that both the resource-based and the share-name-based
   * public downloads can use it. The traversal check and the read both run inside the lambda, so
   * they happen when the body is written, not when the builder is returned.
   */
  private static ResponseBuilder download(String systemSharePath, String systemShareName, String path, String mimeType) {
    var targetFile = new File(systemSharePath, path);

    return ok((StreamingOutput) output -> {
      try {
        var fileSystem = fileSystem();

        ensureNoDirectoryTraversal(fileSystem, systemSharePath, path);

        fileSystem.sendStream(output, targetFile.getAbsolutePath());
      }
      catch (FMEServerException x) {
        app.messageLogger.error(IFMERestV3Constants.kResMPDownloadFileException, systemShareName, path, x.getLocalizedMessage());
        // FMEServerException is checked and cannot leave the lambda, so it is wrapped in the
        // unchecked RuntimeFMEServerException.
        throw new RuntimeFMEServerException(x);
      }
    }, mimeType);
  }

  /**
   * The root directory is the application property whose name is systemShareName. The MIME type
   * comes from path, the caller's name is passed to IOHelper.filename, and Content-Length is the
   * caller-supplied size, not one read from the file.
   */
  public static ResponseBuilder download(String systemShareName, String path, String name, long size) {
    String mimeType = IOHelper.getContentType(path);
    return IOHelper.filename(name, download(app.getProperty(systemShareName), systemShareName, path, mimeType).header("Content-Length", size));
  }

  /**
   * The order of steps matters: an S3 resource is rejected before any lookup, and every requested
   * file is checked for existence before the permission check runs, so a missing file is reported
   * as not found even to a user without download rights.
   */
  static Response downloadZip(List<String> fileNames, String directory, CoreConnection coreConn, IFMESharedResource mountPoint, String zipFileName, IFMEProxyConfig proxyConfig)
      throws FMEServerException {
    // Ensure that the mount point is not an S3 resource
    ensureNotS3Resource(mountPoint);

    // Gather the list of file info from inside the mount point requested
    var fileInfoList = generateFileInfoList(fileNames, directory, mountPoint, proxyConfig);

    // Check the current user has permission to download the mount point
    ensureDownloadPermitted(coreConn, mountPoint.getName());

    // Generate the response which is a ZIP file.
    return generateZipResponse(fileInfoList, mountPoint, zipFileName);
  }

  /**
   * Raises a conflict with reason "invalid", naming the resource, for any S3 resource.
   */
  private static void ensureNotS3Resource (IFMESharedResource mountPoint) {
    if (isS3Resource(mountPoint)) {
      throw new ConflictException(
          MessageFormat.format(
              "\"{0}\" is not a type of resource that can be downloaded",
              mountPoint.getName()),
          mountPoint.getName(),
          ResourceCentricResponseNode.Reason.invalid);
    }
  }

  private static Response generateZipResponse(
      List<IFMEFileInfo> fileInfoList, IFMESharedResource mp, String fileName) {

    // The builder's body has not produced any bytes yet; the ZIP is built when the response is
    // written.
    var responseBuilder = generateZipResponseBuilder(fileInfoList, mp);
    IOHelper.filename("attachment", fileName, responseBuilder);
    return responseBuilder.build();
  }

  private static ResponseBuilder generateZipResponseBuilder(
      List<IFMEFileInfo> fileInfoList, IFMESharedResource mp) {

    // The list of files is built now, before the lambda, so only the zipping itself is deferred to
    // write time.
    var inputFiles = getInputFiles(fileInfoList, mp);
    return ok((StreamingOutput) output -> ZipUtility.zipFilesToOutputStream(inputFiles, output));
  }

  private static void ensureDownloadPermitted(CoreConnection conn, String resourceName)
      throws FMEServerException {

    // The directives identify the resource for the permission check: its type, its category and
    // its name.
    Map<String, String> directives = new HashMap<String, String>();
    directives.put("PERMISSION_TYPE", "RESOURCE");
    directives.put("CATEGORY", "SharedResources");
    directives.put("RESOURCE_NAME", resourceName);

    // Asks the core connection whether the current user holds SHAREDRESOURCE_DOWNLOAD on this
    // resource; a false answer becomes a ForbiddenException.
    if (!conn.isPermitted(
        "SHAREDRESOURCE_DOWNLOAD", directives)) {
      throw new ForbiddenException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResMPUnableActionSR, resourceName));
    }
  }

  /**
   * Each name is joined with the directory into one path. getFileInfo checks existence and
   * traversal for each path, so one bad name aborts the whole request. An empty name list gives an
   * empty list.
   */
  private static List<IFMEFileInfo> generateFileInfoList(
      List<String> fileNames,
      String directoryName,
      IFMESharedResource mountPoint, IFMEProxyConfig proxyConfig)
      throws FMEServerException {
    List<IFMEFileInfo> fileInfoList = new ArrayList<IFMEFileInfo>();
    for (var fileName : fileNames) {
      var path = new FMEPath(directoryName, fileName);
      IFMEFileInfo fileInfo = getFileInfo(mountPoint, path, proxyConfig);
      fileInfoList.add(fileInfo);
    }
    return fileInfoList;
  }

  /**
   * Maps each file info back to a disk file under the resource root, using the path stored in the
   * info rather than the names from the request.
   */
  private static List<File> getInputFiles(List<IFMEFileInfo> fileInfoList, IFMESharedResource mountPoint) {
    List<File> inputFiles = new ArrayList<File>();
    for (IFMEFileInfo fileInfo : fileInfoList) {
      // Gives the same root for every element; the result depends only on mountPoint.
      var systemSharePath = systemSharePath(mountPoint);
      var absolutePath    = fileInfo.getPath().getAbsolutePath();
      var targetFile      = new File(systemSharePath, absolutePath);
      inputFiles.add(targetFile);
    }
    return inputFiles;
  }

  /**
   * Returns a length. For S3 it is the stored object's size, read back with a second request after
   * the upload; on disk it is whatever receiveStream returns.
   */
  static long upload(IFMESharedResource mp, InputStream in, IFMEPath path, IFMEProxyConfig proxyConfig)
          throws IOException, FMEServerException {
    // Upload either to the S3 bucket or to disk.
    if (isS3Resource(mp)) {
      try {
        var client = s3ClientCache_.getS3Client(S3AccessKey(mp), S3SecretKey(mp), proxyConfig);
        var bucket = S3BucketName(mp);
        var key    = S3Key(mp, path);
        S3FileSystem.upload(client, bucket, key, in);
        return S3FileSystem.getObjectSize(client, bucket, key);
      } catch (AmazonClientException e) {
        // Amazon client errors are unchecked, so they are wrapped to match the declared
        // FMEServerException.
        throw new FMEServerException(e);
      }
    }
    else {
      var systemSharePath = systemSharePath(mp);
      var targetFile      = new File(systemSharePath, path.getAbsolutePath());
      var fileSystem      = fileSystem();

      // Security - ensure file upload does not try to reach outside of file system
      ensureNoDirectoryTraversal(fileSystem, systemSharePath, path.getAbsolutePath());

      return fileSystem.receiveStream(in, targetFile.getAbsolutePath());
    }
  }

  /**
   * Writes a package into the directory named by the FME_SHAREDRESOURCE_ENGINE property, not into
   * a shared resource. Prefixing "/" makes the name a child of that root; for example "pkg.fpkg"
   * becomes "<root>/pkg.fpkg".
   */
  static void uploadPackage(InputStream in, String packageName) throws FMEServerException {
    var systemSharePath = app.getProperty("FME_SHAREDRESOURCE_ENGINE");
    var targetFile = new File(systemSharePath, "/" + packageName);
    var fileSystem = fileSystem();

    // Security - ensure file upload does not try to reach outside of file system
    ensureNoDirectoryTraversal(fileSystem, systemSharePath, "/" + packageName);

    fileSystem.receiveStream(in, targetFile.getAbsolutePath());
  }

  /**
   * A missing path throws NotFoundException from ensurePathExists. For S3 the object is checked a
   * second time, and the invalid-key error is raised only if that second check fails. The S3 info
   * call receives the folder and the request path separately, not the combined key.
   */
  public static IFMEFileInfo getFileInfo(IFMESharedResource mp, IFMEPath path, IFMEProxyConfig proxyConfig)
          throws FMEServerException {
    ensurePathExists(mp, path, proxyConfig);

    if (isS3Resource(mp)) {
      var client = s3ClientCache_.getS3Client(S3AccessKey(mp), S3SecretKey(mp), proxyConfig);
      var bucket = S3BucketName(mp);
      var key    = S3Key(mp, path);

      if (S3FileSystem.exists(client, bucket, key)) {
        try {
          return S3FileSystem.getFileInfo(client, bucket, S3Folder(mp), path.getAbsolutePath());
        } catch (AmazonClientException e) {
          throw new FMEServerException(e);
        }
      }
      else {
        throw new FMEServerException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResS3InvalidKey, key, mp.getName()));
      }
    }
    else {
      var systemSharePath = systemSharePath(mp);
      var fileSystem = fileSystem();

      ensureNoDirectoryTraversal(fileSystem, systemSharePath, path.getAbsolutePath());

      try {
        // The disk call also takes the root and the relative path separately; its IOException is
        // wrapped as FMEServerException.
        return fileSystem.getFileInfo(systemSharePath, path.getAbsolutePath());
      }
      catch (IOException e) {
        throw new FMEServerException(e);
      }
    }
  }

  /**
   * Existence is confirmed first, so listing a missing path throws NotFoundException before any
   * listing is attempted.
   */
  public static List<IFMEFileInfo> listFileInfos(IFMESharedResource mp, IFMEPath path, IFMEProxyConfig proxyConfig)
          throws FMEServerException {
    ensurePathExists(mp, path, proxyConfig);

    if (isS3Resource(mp)){
      try {
        return S3FileSystem.listFileInfos(s3ClientCache_.getS3Client(S3AccessKey(mp), S3SecretKey(mp), proxyConfig), S3BucketName(mp), S3Folder(mp), path.getAbsolutePath());
      } catch (AmazonClientException e) {
        throw new FMEServerException(e);
      }
    }
    else {
      var systemSharePath = systemSharePath(mp);
      var fileSystem = fileSystem();

      ensureNoDirectoryTraversal(fileSystem, systemSharePath, path.getAbsolutePath());

      try {
        // On disk the resource name is passed along with the root and the path.
        return fileSystem.listFileInfos(systemSharePath, path.getAbsolutePath(), mp.getName());
      } catch (IOException e) {
        throw new FMEServerException(e);
      }
    }
  }

  /**
   * Unlike the read operations, make does not check existence first; whether the path already
   * exists is left to the backend call.
   */
  public static void make(IFMESharedResource mp, IFMEPath path, IFMEProxyConfig proxyConfig) throws FMEServerException {
    if (isS3Resource(mp)) {
      try {
        S3FileSystem.make(s3ClientCache_.getS3Client(S3AccessKey(mp), S3SecretKey(mp), proxyConfig), S3BucketName(mp), S3Key(mp, path));
      } catch (AmazonClientException e) {
        throw new FMEServerException(e);
      }
    }
    else {
      var systemSharePath = systemSharePath(mp);
      var targetFile      = new File(systemSharePath, path.getAbsolutePath());
      var fileSystem      = fileSystem();

      ensureNoDirectoryTraversal(fileSystem, systemSharePath, path.getAbsolutePath());

      try {
        fileSystem.make(targetFile.getAbsolutePath());
      }
      catch (IOException e) {
        throw new FMEServerException(e);
      }
    }
  }

  /**
   * An empty path and "/" both name the resource root, so both are refused before any backend is
   * touched.
   */
  public static boolean delete(IFMESharedResource mp, IFMEPath path, boolean recursive, IFMEProxyConfig proxyConfig)
          throws FMEServerException {
    // Deleting the top level of the resource is not allowed
    if (path.getAbsolutePath().isEmpty() || path.getAbsolutePath().equals("/")) {
          throw new IllegalParameterException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResMPDeleteRootException));
    }

    // Delete either from the S3 bucket or from disk.
    if (isS3Resource(mp)) {
      try {
         var client = s3ClientCache_.getS3Client(S3AccessKey(mp), S3SecretKey(mp), proxyConfig);
        // The recursive flag is passed through to the backend unchanged in both branches.
        return S3FileSystem.delete(client, S3BucketName(mp), S3Key(mp, path), recursive);
      } catch (AmazonClientException e) {
        throw new FMEServerException(e);
      }
    }
    else {
      var systemSharePath = systemSharePath(mp);
      var targetFile      = new File(systemSharePath, path.getAbsolutePath());
      var fileSystem      = fileSystem();

      ensureNoDirectoryTraversal(fileSystem, systemSharePath, path.getAbsolutePath());

      try {
        return fileSystem.delete(targetFile.getAbsolutePath(), recursive);
      } catch (IOException e) {
        throw new FMEServerException(e);
      }
    }
  }

  /**
   * Types are compared first, so a copy between an S3 resource and a disk resource fails before
   * any I/O. In the S3 branch the client is built from the source resource's credentials only, and
   * that same client writes to the destination bucket.
   */
  public static void copy(IFMESharedResource mpSrc, IFMEPath pathSrc, IFMESharedResource mpDest, IFMEPath pathDest, IFMEProxyConfig proxyConfig)
          throws FMEServerException {
    // The source and target mounts need to be the same resource type
    if (!mpSrc.getType().equals(mpDest.getType())) {
      throw new UnprocessableEntityException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResMPBetweenSRError));
    }

    // A missing source throws NotFoundException; the destination is not checked for existence.
    ensurePathExists(mpSrc, pathSrc, proxyConfig);

    if (isS3Resource(mpSrc)) {
      var client = s3ClientCache_.getS3Client(S3AccessKey(mpSrc), S3SecretKey(mpSrc), proxyConfig);
      var bucketSrc = S3BucketName(mpSrc);
      var keySrc = S3Key(mpSrc, pathSrc);

      if (S3FileSystem.exists(client, bucketSrc, keySrc)) {
        try {
          S3FileSystem.copy(client, bucketSrc, keySrc, S3BucketName(mpDest), S3Key(mpDest, pathDest));
        } catch (AmazonClientException | InterruptedException e) {
          throw new FMEServerException(e);
        }
      }
      else {
        throw new FMEServerException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResS3InvalidKey, keySrc, mpSrc.getName()));
      }
    }
    else {
      var srcSystemSharePath = systemSharePath(mpSrc);
      var srcFile = new File(srcSystemSharePath, pathSrc.getAbsolutePath());

      var destSystemSharePath = systemSharePath(mpDest);
      // Both files are resolved before the subfolder check below. Path.startsWith compares whole
      // name elements: source "/data/res/a" with destination "/data/res/a/b" is rejected, but
      // "/data/res/ab" is not treated as inside "/data/res/a".
      var destFile = new File(destSystemSharePath, pathDest.getAbsolutePath());

      // If the source is a directory, the destination cannot be a sub-directory of the source
      if (srcFile.isDirectory() && destFile.getAbsoluteFile().toPath().startsWith(srcFile.getAbsolutePath())) {
          throw new UnprocessableEntityException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResMPInvalidDestSubFolder));
      }

      // The subfolder check above uses the raw joined paths; the traversal checks for the source
      // and the destination run only after it.
      var fileSystem = fileSystem();

      ensureNoDirectoryTraversal(fileSystem, srcSystemSharePath,  pathSrc.getAbsolutePath());
      ensureNoDirectoryTraversal(fileSystem, destSystemSharePath, pathDest.getAbsolutePath());

      try {
        fileSystem.copy(srcFile.getAbsolutePath(), destFile.getAbsolutePath());
      } catch (IOException e) {
        throw new FMEServerException(e);
      }
    }
  }

  /**
   * Follows the same steps as copy: type match, source existence, then the backend. The disk
   * branch adds a second rule about the destination's position relative to the source.
   */
  public static void move(IFMESharedResource mpSrc, IFMEPath pathSrc, IFMESharedResource mpDest, IFMEPath pathDest, IFMEProxyConfig proxyConfig)
          throws FMEServerException {
    // The source and target mounts need to be the same resource type
    if (!mpSrc.getType().equals(mpDest.getType())) {
      throw new UnprocessableEntityException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResMPBetweenSRError));
    }

    ensurePathExists(mpSrc, pathSrc, proxyConfig);

    if (isS3Resource(mpSrc)) {
      var client = s3ClientCache_.getS3Client(S3AccessKey(mpSrc), S3SecretKey(mpSrc), proxyConfig);
      var bucketSrc = S3BucketName(mpSrc);
      var keySrc = S3Key(mpSrc, pathSrc);

      if (S3FileSystem.exists(client, bucketSrc, keySrc)) {
        try {
          S3FileSystem.move(client, bucketSrc, keySrc, S3BucketName(mpDest), S3Key(mpDest, pathDest));
        } catch (AmazonClientException | InterruptedException e) {
          throw new FMEServerException(e);
        }
      }
      else {
        throw new FMEServerException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResS3InvalidKey, keySrc, mpSrc.getName()));
      }
    }
    else {
      var srcSystemSharePath = systemSharePath(mpSrc);
      var srcFile            = new File(srcSystemSharePath, pathSrc.getAbsolutePath());

      var destSystemSharePath = systemSharePath(mpDest);
      var destFile            = new File(destSystemSharePath, pathDest.getAbsolutePath());

      // Cannot move a directory to one of its subdirectories
      if (srcFile.isDirectory() && destFile.getAbsoluteFile().toPath().startsWith(srcFile.getAbsolutePath())) {
        throw new UnprocessableEntityException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResMPInvalidDestSubFolder));
      }

      // Cannot move a file to a directory that is a parent directory of that file
      if (destFile.isDirectory() && srcFile.getAbsoluteFile().toPath().startsWith(destFile.getAbsolutePath())) {
        throw new UnprocessableEntityException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResMPInvalidSrcSubFolder));
      }

      var fileSystem = fileSystem();

      ensureNoDirectoryTraversal(fileSystem, srcSystemSharePath, pathSrc.getAbsolutePath());
      ensureNoDirectoryTraversal(fileSystem, destSystemSharePath, pathDest.getAbsolutePath());

      try {
        fileSystem.move(srcFile.getAbsolutePath(), destFile.getAbsolutePath());
      }
      catch (IOException e) {
        throw new FMEServerException(e);
      }
    }
  }

  /**
   * Each S3 helper reads one value from the resource's KEYWORDS property group.
   */
  private static String S3AccessKey(IFMESharedResource mp) {
      return mp.getPropertyAccessor().getProperty("KEYWORDS", "ACCESS_KEY_ID");
  }

  private static String S3SecretKey(IFMESharedResource mp) {
    return mp.getPropertyAccessor().getProperty("KEYWORDS", "SECRET_ACCESS_KEY");
  }

  /**
   * Returns the raw folder for the backend calls that join it with the path themselves.
   */
  private static String S3Folder(IFMESharedResource mp) {
    return mp.getPropertyAccessor().getProperty("KEYWORDS", "FOLDER");
  }

  /**
   * Combines the FOLDER keyword with the request path through S3FileSystem.getS3Key to form the
   * object key used by single-object operations.
   */
  private static String S3Key(IFMESharedResource mp, IFMEPath path) {
    var folder = mp.getPropertyAccessor().getProperty("KEYWORDS", "FOLDER");
    return S3FileSystem.getS3Key(folder, path.getAbsolutePath());
  }

  private static String S3BucketName(IFMESharedResource mp) {
    return mp.getPropertyAccessor().getProperty("KEYWORDS", "BUCKET");
  }

  /**
   * For a FILE resource, an application property named after the resource takes precedence, and
   * the DIR keyword is used only when that property is null. Any other type uses DIR directly.
   */
  private static String systemSharePath(IFMESharedResource mp) {
    if (mp.getType().equals("FILE")) {
      var systemSharePath = app.getProperty(mp.getName());

      if (systemSharePath == null) {
        return mp.getPropertyAccessor()
            .getProperty("KEYWORDS",
                "DIR");
      }
      return systemSharePath;
    } else {
      return mp.getPropertyAccessor()
          .getProperty("KEYWORDS",
              "DIR");
    }
  }

  /**
   * Goes through exists, so for a disk resource a path outside the root raises the traversal error
   * before any not-found check. The NotFoundException carries the path that was requested.
   */
  private static void ensurePathExists(IFMESharedResource mp, IFMEPath path, IFMEProxyConfig proxyConfig)
          throws FMEServerException {
    if (!exists(mp, path, proxyConfig)) {
      throw new NotFoundException(app.messageLogger.getMessage(
          IFMEServerInternalConstants.kResMPPathNotExist, mp.getName(), path.getAbsolutePath()), path.getAbsolutePath());
    }
  }

  /**
   * Every caller gets its own newly built instance, initialized before it is returned; nothing
   * here keeps it between calls.
   */
  private static FMEFileSystem fileSystem() throws FMEServerException {
    FMEFileSystem fileSystem = new FMEFileSystem(null, app.messageLogger, null, app.getProperties());
    fileSystem.init(null);
    return fileSystem;
  }

  /**
   * FMEFileSystem.isPathValid judges whether the path may be used under the root; a false result
   * becomes an FMEServerException that names the rejected path.
   */
  private static void ensureNoDirectoryTraversal(FMEFileSystem fileSystem, String systemSharePath, String path)
      throws FMEServerException {
    if (!fileSystem.isPathValid(systemSharePath, path)) {
      throw new FMEServerException(app.messageLogger.getMessage(IFMEServerInternalConstants.kResMPIllegalPath, path));
    }
  }
}
