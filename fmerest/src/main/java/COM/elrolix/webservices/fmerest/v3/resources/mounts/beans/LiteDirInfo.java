package COM.elrolix.webservices.fmerest.v3.resources.mounts.beans;

import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.fmeserver.api.sharedresource.IFMEFileInfo;
import COM.elrolix.fmeserver.api.sharedresource.IFMESharedResource;

/**
 * A directory below the depth limit: its contents are not listed.
 */
public class LiteDirInfo extends DirInfo
{
	public LiteDirInfo(IFMESharedResource mp, IFMEFileInfo original, IFMEProxyConfig proxyConfig)
	{
		super(mp, original, proxyConfig);
	}
}
