package COM.elrolix.fmeserver.api.notification;

import COM.elrolix.fmeserver.api.FMEServerException;

public interface IFMESubscriptionStatus {
    String getStatusMsg() throws FMEServerException;
    boolean isSuccess() throws FMEServerException;
}
