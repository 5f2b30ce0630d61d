package COM.elrolix.webservices.fmerest.v3.resources.mounts.beans;

import COM.elrolix.fmeserver.api.sharedresource.IFMEFileInfo;

/**
 * A regular file in a resource connection.
 */
public class FileInfo extends AbstractNodeInfo
{
	public FileInfo(IFMEFileInfo original)
	{
		super(original);
	}
}
