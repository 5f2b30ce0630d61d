package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for a transformation request of the FME Server core: the workspace to run (its path is
 * {@code repository/workspace}), the service and subsection that ask, the FME directives and the
 * published parameters, both kept as given.
 */
class StandInTransformationRequest implements IFMETransformationRequest {
    final String repository_;
    final String workspace_;
    final String service_;
    private String subsection_;
    private final Map<String, String> directives_ = new LinkedHashMap<>();
    private final Map<String, String> parameters_ = new LinkedHashMap<>();

    StandInTransformationRequest(String repository, String workspace, String service) {
        repository_ = repository;
        workspace_ = workspace;
        service_ = service;
    }

    /** A copy of the request, with its published parameters or without them. */
    StandInTransformationRequest copy(boolean withParameters) {
        StandInTransformationRequest copy = new StandInTransformationRequest(repository_, workspace_, service_);
        copy.subsection_ = subsection_;
        copy.directives_.putAll(directives_);
        if (withParameters) {
            copy.parameters_.putAll(parameters_);
        }
        return copy;
    }

    String subsection() {
        return subsection_;
    }

    @Override
    public Map<String, String> getFMEDirectives() {
        return directives_;
    }

    @Override
    public String getPublishedParameter(String key) {
        return parameters_.get(key);
    }

    @Override
    public Map<String, String> getPublishedParameters() {
        return parameters_;
    }

    @Override
    public String getWorkspacePath() {
        return repository_ + "/" + workspace_;
    }

    @Override
    public void setPublishedParameter(String key, String value) {
        parameters_.put(key, value);
    }

    @Override
    public void setPublishedParameters(Map<String, String> map) {
        parameters_.clear();
        parameters_.putAll(map);
    }

    @Override
    public void setSubsection(String subsection) {
        subsection_ = subsection;
    }

    @Override
    public String toString() {
        return getWorkspacePath() + " " + parameters_ + " " + directives_;
    }
}
