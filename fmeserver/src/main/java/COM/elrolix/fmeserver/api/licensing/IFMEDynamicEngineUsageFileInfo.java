package COM.elrolix.fmeserver.api.licensing;

import COM.elrolix.fmeserver.api.FMEServerException;

public interface IFMEDynamicEngineUsageFileInfo {
    String getPath() throws FMEServerException;
    String getResource() throws FMEServerException;
    long getSize() throws FMEServerException;
}
