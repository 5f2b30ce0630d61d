package COM.elrolix.fmeserver.api;

import java.util.List;

public interface IFMEEngine {
    List<String> getAssignedQueues();
    List<String> getAssignedStreams();
    long getCurrentJobID();
    String getEngineManagerNodeName();
    String getEngineType();
    int getFMEBuildNumber();
    String getFMEHostName();
    String getFMEInstanceName();
    String getFMEPlatform();
    int getMaxTransactionResultFailure();
    int getMaxTransactionResultSuccess();
    List<String> getRegistrationProperties();
    int getResultFailureCount();
    int getResultSuccessCount();
    int getTransactionPort();
}
