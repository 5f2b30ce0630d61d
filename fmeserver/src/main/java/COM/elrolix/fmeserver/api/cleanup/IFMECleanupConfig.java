package COM.elrolix.fmeserver.api.cleanup;

public interface IFMECleanupConfig {
    enum CleanupConfigOp { }
}
