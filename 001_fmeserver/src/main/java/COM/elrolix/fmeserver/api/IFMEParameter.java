package COM.elrolix.fmeserver.api;

import java.util.List;

public interface IFMEParameter {
    String getName();
    List<String> getOptionsList();
    String getType();
}
