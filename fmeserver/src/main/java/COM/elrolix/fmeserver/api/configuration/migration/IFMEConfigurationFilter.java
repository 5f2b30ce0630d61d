package COM.elrolix.fmeserver.api.configuration.migration;

import java.util.Collection;

public interface IFMEConfigurationFilter {
    IFMEConfigurationFilter get(String name);
    Collection<IFMEConfigurationFilter> getChildren();
    String getName();
}
