package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.IFMEEngine;
import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMEJobMetrics;
import COM.elrolix.fmeserver.api.IFMELogFileInfo;
import COM.elrolix.fmeserver.api.IFMETransformationManager;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMETransformationResult;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the FME Server core's transformation manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInTransformationManager implements IFMETransformationManager {
    private final StandInSession session_;

    StandInTransformationManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void abortJob(long jobID) {
        throw new UnsupportedOperationException("IFMETransformationManager.abortJob");
    }

    @Override
    public void abortJobs(Map<String,String> filterDirectives) {
        throw new UnsupportedOperationException("IFMETransformationManager.abortJobs");
    }

    @Override
    public void deleteCompletedJobs(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMETransformationManager.deleteCompletedJobs");
    }

    @Override
    public List<IFMEEngine> getFMEEngines(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMETransformationManager.getFMEEngines");
    }

    @Override
    public IFMEJob getJob(long jobID) {
        throw new UnsupportedOperationException("IFMETransformationManager.getJob");
    }

    @Override
    public IFMEJobMetrics getJobMetrics() {
        throw new UnsupportedOperationException("IFMETransformationManager.getJobMetrics");
    }

    @Override
    public List<IFMEJob> getJobs(Map<String,String> filterDirectives, Map<String,String> searchDirectives) {
        throw new UnsupportedOperationException("IFMETransformationManager.getJobs");
    }

    @Override
    public boolean getLogFile(long jobID, String filePath) {
        throw new UnsupportedOperationException("IFMETransformationManager.getLogFile");
    }

    @Override
    public IFMELogFileInfo getLogFileInfo(long jobID) {
        throw new UnsupportedOperationException("IFMETransformationManager.getLogFileInfo");
    }

    @Override
    public long getNumJobs(Map<String,String> filterDirectives) {
        throw new UnsupportedOperationException("IFMETransformationManager.getNumJobs");
    }

    @Override
    public long submitJob(IFMETransformationRequest original) {
        throw new UnsupportedOperationException("IFMETransformationManager.submitJob");
    }

    @Override
    public long submitJob(IFMETransformationRequest original, String requesterKey, String requesterInfo) {
        throw new UnsupportedOperationException("IFMETransformationManager.submitJob");
    }

    @Override
    public List<Object> submitJobs(List<IFMETransformationRequest> transformationRequests) {
        throw new UnsupportedOperationException("IFMETransformationManager.submitJobs");
    }

    @Override
    public IFMETransformationResult transactJob(IFMETransformationRequest original) {
        throw new UnsupportedOperationException("IFMETransformationManager.transactJob");
    }

    @Override
    public IFMETransformationResult transactJob(IFMETransformationRequest original, int waitCutOffMillis) {
        throw new UnsupportedOperationException("IFMETransformationManager.transactJob");
    }

    @Override
    public List<Object> transactJobs(List<IFMETransformationRequest> transformationRequests) {
        throw new UnsupportedOperationException("IFMETransformationManager.transactJobs");
    }

    @Override
    public IFMETransformationResult waitForJob(long jobID, int waitCutOffMillis) {
        throw new UnsupportedOperationException("IFMETransformationManager.waitForJob");
    }
}
