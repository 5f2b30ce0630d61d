package COM.elrolix.fmeserver.api.sharedresource;

import java.util.Date;

public interface IFMEFileInfo {
    Date getDate();
    FMEFileType getFileType();
    IFMEPath getPath();
}
