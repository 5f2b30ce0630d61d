package COM.elrolix.fmeserver.api.management.transformation;

import COM.elrolix.fmeserver.api.FMEServerException;

public interface IFMETransformationHealthCheckManager {
    IFMEHealthInfo getHealthInfo(IFMEHealthInfo.Type type) throws FMEServerException;
}
