package COM.elrolix.fmeserver.api;

import java.util.List;
import java.util.Map;

public interface IFMEVersionControlManager {
    void commitItem(String path, String message, String name) throws FMEServerException;
    void enableVersionControl(boolean enable) throws FMEServerException;
    void fetchCommitsFromRemote(boolean force) throws FMEServerException;
    List<IFMECommit> getCommits(Map<String,String> directives) throws FMEServerException;
    String getItemFromCommit(String id, String path) throws FMEServerException;
    long getNumCommits(Map<String,String> directives) throws FMEServerException;
    IFMEVersionControl getVersionControl() throws FMEServerException;
    void pushCommitsToRemote(boolean force) throws FMEServerException;
    void resetVersionControl() throws FMEServerException;
    void updateVersionControl(IFMEVersionControl config) throws FMEServerException;
}
