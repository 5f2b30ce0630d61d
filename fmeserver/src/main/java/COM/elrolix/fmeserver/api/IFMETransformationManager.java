package COM.elrolix.fmeserver.api;

import java.util.List;
import java.util.Map;

public interface IFMETransformationManager {
    void abortJob(long jobID) throws FMEServerException;
    void abortJobs(Map<String,String> filterDirectives) throws FMEServerException;
    void deleteCompletedJobs(Map<String,String> directives) throws FMEServerException;
    List<IFMEEngine> getFMEEngines(Map<String,String> directives) throws FMEServerException;
    IFMEJob getJob(long jobID) throws FMEServerException;
    IFMEJobMetrics getJobMetrics() throws FMEServerException;
    List<IFMEJob> getJobs(Map<String,String> filterDirectives, Map<String,String> searchDirectives) throws FMEServerException;
    boolean getLogFile(long jobID, String filePath) throws FMEServerException;
    IFMELogFileInfo getLogFileInfo(long jobID) throws FMEServerException;
    long getNumJobs(Map<String,String> filterDirectives) throws FMEServerException;
    long submitJob(IFMETransformationRequest original) throws FMEServerException;
    long submitJob(IFMETransformationRequest original, String requesterKey, String requesterInfo) throws FMEServerException;
    List<Object> submitJobs(List<IFMETransformationRequest> transformationRequests) throws FMEServerException;
    IFMETransformationResult transactJob(IFMETransformationRequest original) throws FMEServerException;
    IFMETransformationResult transactJob(IFMETransformationRequest original, int waitCutOffMillis) throws FMEServerException;
    List<Object> transactJobs(List<IFMETransformationRequest> transformationRequests) throws FMEServerException;
    IFMETransformationResult waitForJob(long jobID, int waitCutOffMillis) throws FMEServerException;
}
