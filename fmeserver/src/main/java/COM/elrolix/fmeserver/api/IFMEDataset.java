package COM.elrolix.fmeserver.api;

public interface IFMEDataset {
    String getName();
    IFMEPropertyAccessor getPropertyAccessor();
}
