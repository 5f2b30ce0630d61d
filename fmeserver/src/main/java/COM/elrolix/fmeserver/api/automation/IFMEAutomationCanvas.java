package COM.elrolix.fmeserver.api.automation;

public interface IFMEAutomationCanvas {
}
