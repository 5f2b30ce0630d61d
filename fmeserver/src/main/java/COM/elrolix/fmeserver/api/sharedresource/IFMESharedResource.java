package COM.elrolix.fmeserver.api.sharedresource;

import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;

public interface IFMESharedResource {
    String getName();
    IFMEPropertyAccessor getPropertyAccessor();
    String getType();
}
