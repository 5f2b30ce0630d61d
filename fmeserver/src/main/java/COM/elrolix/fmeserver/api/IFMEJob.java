package COM.elrolix.fmeserver.api;

import java.util.Date;

public interface IFMEJob {
    double getCpuPct();
    long getCpuTime();
    Date getDateDelivered();
    Date getDateFinished();
    Date getDateQueued();
    Date getDateStarted();
    Date getDateSubmitted();
    String getDescription();
    long getElapsedTime();
    String getFMEEngineHost();
    String getFMEEngineName();
    long getID();
    IFMEServerAPIConstants.FMEServerJobStatus getJobStatus();
    long getNumErrors();
    long getNumLines();
    long getNumWarnings();
    long getPeakMemUsage();
    String getRepositoryName();
    String getSourceID();
    String getSourceName();
    String getSourceType();
    IFMETransformationRequest getTransformationRequest();
    IFMETransformationResult getTransformationResult();
    String getUserName();
    String getWorkspaceName();
}
