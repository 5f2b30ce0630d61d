package COM.elrolix.fmeserver.api.project;

public interface IFMEProjectDeleteResult {
}
