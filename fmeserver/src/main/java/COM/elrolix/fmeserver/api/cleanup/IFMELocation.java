package COM.elrolix.fmeserver.api.cleanup;

public interface IFMELocation {
    /** The folder: an absolute path, or a resource connection path {@code $(NAME)/path}. */
    String getPath();
}
