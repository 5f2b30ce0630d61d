package COM.elrolix.fmeserver.api.management.transformation;

public interface IFMEQueueNodeStatus {
}
