package COM.elrolix.fmeserver.api;

public interface IFMEItem {
    enum ItemType { CUSTOMFORMAT, CUSTOMTRANSFORM, TEMPLATE, WORKSPACE }

    IFMEItem.ItemType getType() throws FMEServerException;
}
