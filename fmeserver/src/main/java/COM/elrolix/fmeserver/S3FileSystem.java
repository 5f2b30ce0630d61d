package COM.elrolix.fmeserver;

import COM.elrolix.fmeserver.api.sharedresource.FMEFileType;
import COM.elrolix.fmeserver.api.sharedresource.FMEPath;
import COM.elrolix.fmeserver.api.sharedresource.IFMEFileInfo;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.ListObjectsV2Request;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.amazonaws.services.s3.transfer.TransferManager;
import com.amazonaws.services.s3.transfer.TransferManagerBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The files of the server's S3 shared resources: objects of a bucket, under the resource's folder. A folder is
 * a key prefix ending in '/' (made with an empty marker object of that name).
 */
public class S3FileSystem {
    private S3FileSystem() {
    }

    /** The object key of the path under the folder (both without leading or trailing '/'). */
    public static String getS3Key(String folder, String path) {
        String f = strip(folder);
        String p = strip(path);
        return f.isEmpty() ? p : p.isEmpty() ? f : f + "/" + p;
    }

    /** Whether the key is an object or a folder (the empty key: the bucket). */
    public static boolean exists(AmazonS3 client, String bucket, String key) {
        if (key.isEmpty()) {
            return client.doesBucketExistV2(bucket);
        }
        return client.doesObjectExist(bucket, key) || !keys(client, bucket, key + "/", 1).isEmpty();
    }

    public static void download(AmazonS3 client, String bucket, String key, OutputStream out) throws IOException {
        try (S3Object object = client.getObject(bucket, key); InputStream in = object.getObjectContent()) {
            in.transferTo(out);
        }
    }

    /** Uploads the stream through a temporary file, so that the client sends its known length and does not buffer it in memory. */
    public static void upload(AmazonS3 client, String bucket, String key, InputStream in) throws IOException {
        Path staged = Files.createTempFile("s3upload", null);
        try {
            Files.copy(in, staged, StandardCopyOption.REPLACE_EXISTING);
            client.putObject(bucket, key, staged.toFile());
        } finally {
            Files.delete(staged);
        }
    }

    public static long getObjectSize(AmazonS3 client, String bucket, String key) {
        return client.getObjectMetadata(bucket, key).getContentLength();
    }

    /** Makes the folder's marker object. */
    public static void make(AmazonS3 client, String bucket, String key) {
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(0);
        client.putObject(bucket, key + "/", new ByteArrayInputStream(new byte[0]), metadata);
    }

    /** Deletes the object, or the folder (one with entries only when recursive); false when there is neither. */
    public static boolean delete(AmazonS3 client, String bucket, String key, boolean recursive) {
        if (client.doesObjectExist(bucket, key)) {
            client.deleteObject(bucket, key);
            return true;
        }
        List<String> keys = keys(client, bucket, key + "/", Integer.MAX_VALUE);
        if (keys.isEmpty()) {
            return false;
        }
        if (!recursive && (keys.size() > 1 || !keys.get(0).equals(key + "/"))) {
            throw new AmazonClientException("The folder " + key + " is not empty");
        }
        for (int i = 0; i < keys.size(); i += 1000) {
            client.deleteObjects(new DeleteObjectsRequest(bucket).withKeys(keys.subList(i, Math.min(i + 1000, keys.size())).toArray(new String[0])));
        }
        return true;
    }

    /** Copies the object, or the folder with its entries. */
    public static void copy(AmazonS3 client, String sourceBucket, String sourceKey, String destinationBucket, String destinationKey)
            throws InterruptedException {
        TransferManager transfers = TransferManagerBuilder.standard().withS3Client(client).build();
        try {
            if (client.doesObjectExist(sourceBucket, sourceKey)) {
                transfers.copy(sourceBucket, sourceKey, destinationBucket, destinationKey).waitForCompletion();
                return;
            }
            for (String key : keys(client, sourceBucket, sourceKey + "/", Integer.MAX_VALUE)) {
                transfers.copy(sourceBucket, key, destinationBucket, destinationKey + key.substring(sourceKey.length())).waitForCompletion();
            }
        } finally {
            transfers.shutdownNow(false);
        }
    }

    public static void move(AmazonS3 client, String sourceBucket, String sourceKey, String destinationBucket, String destinationKey)
            throws InterruptedException {
        copy(client, sourceBucket, sourceKey, destinationBucket, destinationKey);
        delete(client, sourceBucket, sourceKey, true);
    }

    /** Describes the object or folder at the path under the folder. */
    public static IFMEFileInfo getFileInfo(AmazonS3 client, String bucket, String folder, String path) {
        String key = getS3Key(folder, path);
        String rel = strip(path);
        int slash = rel.lastIndexOf('/');
        FMEPath fmePath = new FMEPath("/" + (slash < 0 ? "" : rel.substring(0, slash)), rel.substring(slash + 1));
        if (!key.isEmpty() && client.doesObjectExist(bucket, key)) {
            return new FMEFileSystem.FileInfo(fmePath, FMEFileType.FILE, client.getObjectMetadata(bucket, key).getLastModified());
        }
        Date date = !key.isEmpty() && client.doesObjectExist(bucket, key + "/") ? client.getObjectMetadata(bucket, key + "/").getLastModified() : null;
        return new FMEFileSystem.FileInfo(fmePath, FMEFileType.DIR, date);
    }

    /** The entries of the folder at the path under the resource's folder, in key order. */
    public static List<IFMEFileInfo> listFileInfos(AmazonS3 client, String bucket, String folder, String path) {
        String key = getS3Key(folder, path);
        String prefix = key.isEmpty() ? "" : key + "/";
        String dirPath = "/" + strip(path);
        List<IFMEFileInfo> infos = new ArrayList<>();
        ListObjectsV2Request request = new ListObjectsV2Request().withBucketName(bucket).withPrefix(prefix).withDelimiter("/");
        ListObjectsV2Result result;
        do {
            result = client.listObjectsV2(request);
            for (String dir : result.getCommonPrefixes()) {
                infos.add(new FMEFileSystem.FileInfo(new FMEPath(dirPath, strip(dir.substring(prefix.length()))), FMEFileType.DIR, null));
            }
            for (S3ObjectSummary object : result.getObjectSummaries()) {
                if (!object.getKey().equals(prefix)) {
                    infos.add(new FMEFileSystem.FileInfo(new FMEPath(dirPath, object.getKey().substring(prefix.length())), FMEFileType.FILE,
                            object.getLastModified()));
                }
            }
            request.setContinuationToken(result.getNextContinuationToken());
        } while (result.isTruncated());
        return infos;
    }

    /** The keys that begin with the prefix, at most max of them. */
    private static List<String> keys(AmazonS3 client, String bucket, String prefix, int max) {
        List<String> keys = new ArrayList<>();
        ListObjectsV2Request request = new ListObjectsV2Request().withBucketName(bucket).withPrefix(prefix);
        ListObjectsV2Result result;
        do {
            result = client.listObjectsV2(request.withMaxKeys(Math.min(max - keys.size(), 1000)));
            for (S3ObjectSummary object : result.getObjectSummaries()) {
                keys.add(object.getKey());
            }
            request.setContinuationToken(result.getNextContinuationToken());
        } while (result.isTruncated() && keys.size() < max);
        return keys;
    }

    private static String strip(String path) {
        return path == null ? "" : path.replaceAll("^/+|/+$", "");
    }
}
