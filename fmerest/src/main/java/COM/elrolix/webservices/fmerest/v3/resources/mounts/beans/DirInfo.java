package COM.elrolix.webservices.fmerest.v3.resources.mounts.beans;

import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.fmeserver.api.sharedresource.IFMEFileInfo;
import COM.elrolix.fmeserver.api.sharedresource.IFMESharedResource;

/**
 * A directory in a resource connection.
 */
public class DirInfo extends AbstractNodeInfo
{
	/** The resource connection holding the directory. */
	final IFMESharedResource mp;

	public DirInfo(IFMESharedResource mp, IFMEFileInfo original, IFMEProxyConfig proxyConfig)
	{
		super(original);
		this.mp = mp;
	}
}
