package COM.elrolix.fmeserver.api.automation;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.Collection;

public interface IFMEAutomationStatus {
    enum Type { Enabled, Disabled }

    Collection<String> getMessages() throws FMEServerException;
    IFMEAutomationStatus.Type getType() throws FMEServerException;
}
