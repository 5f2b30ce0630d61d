package COM.elrolix.fmeserver.api.management.transformation;

public interface IFMEEngineManagerNodeInfo {
    String getName();
}
