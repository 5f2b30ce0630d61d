package COM.elrolix.fmeserver.api;

import java.util.List;

public interface IFMEParameter {
    /** The value the workspace gives the parameter when a request gives none (its DEFAULT_MACRO); null for none. */
    String getDefaultValue();
    /** The prompt the workspace shows for the parameter. */
    String getDescription();
    String getName();
    List<String> getOptionsList();
    String getType();
    /** Whether a request may leave the parameter without a value. */
    boolean isOptional();
}
