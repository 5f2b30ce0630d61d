package COM.elrolix.fmeserver.api;

import java.util.Date;

public interface IFMETransformationResult {
    long getID() throws FMEServerException;
    IFMEServerAPIConstants.FMEServerJobStatus getJobStatus() throws FMEServerException;
    long getLongProperty(String name) throws FMEServerException;
    int getPriority() throws FMEServerException;
    String getRequesterHost() throws FMEServerException;
    int getRequesterResultPort() throws FMEServerException;
    String getStatusMessage() throws FMEServerException;
    String getStringProperty(String name) throws FMEServerException;
    Date getTimeFinished() throws FMEServerException;
    Date getTimeRequested() throws FMEServerException;
    Date getTimeStarted() throws FMEServerException;
}
