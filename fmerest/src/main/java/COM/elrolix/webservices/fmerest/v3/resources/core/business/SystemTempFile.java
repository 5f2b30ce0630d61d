package COM.elrolix.webservices.fmerest.v3.resources.core.business;

import COM.elrolix.fmeserver.api.sharedresource.FMEPath;
import COM.elrolix.fmeserver.api.sharedresource.IFMEPath;
import COM.elrolix.webservices.fmerest.v3.Application;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

/**
 * A file in a folder of its own under the system shared resource (FME_SHAREDRESOURCE_SYSTEM, whose folder
 * is the web app setting of that name), through which the web service hands files to the core and takes
 * them from it: the core reads and writes it by its path in that resource.
 */
public class SystemTempFile
{
	private static final String kSharedResource = "FME_SHAREDRESOURCE_SYSTEM";

	private final String dirPath_;
	private final String name_;
	private final Path folder_;

	public SystemTempFile(String name)
	{
		dirPath_ = "/temp/" + UUID.randomUUID();
		name_ = name;
		folder_ = Paths.get(Application.getSingleton().getProperty(kSharedResource), dirPath_);
	}

	/** The file's path in the system shared resource. */
	public IFMEPath getResourcePath()
	{
		return new FMEPath(dirPath_, name_);
	}

	public File getTempFile()
	{
		return folder_.resolve(name_).toFile();
	}

	public void ensureTempFolderCreated() throws IOException
	{
		Files.createDirectories(folder_);
	}

	/** Deletes the folder and the file in it, if they exist. */
	public void deleteTempFolder() throws IOException
	{
		FileUtils.deleteDirectory(folder_.toFile());
	}
}
