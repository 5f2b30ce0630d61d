package COM.elrolix.fmeserver.api;

import java.util.Date;

public interface IFMECommit {
    String getCommitterName();
    String getItemName();
    String getMessage();
    String getSHA();
    Date getTime();
}
