package COM.elrolix.fmeserver.api;

import java.util.Map;

public interface IFMETransformationRequest {
    Map<String,String> getFMEDirectives() throws FMEServerException;
    String getPublishedParameter(String key);
    Map<String,String> getPublishedParameters();
    String getWorkspacePath();
    void setPublishedParameter(String key, String value);
    void setPublishedParameters(Map<String,String> map);
    void setSubsection(String subsection);
}
