package COM.elrolix.fmeserver.api;

/**
 * An error reported by the FME Server core or by a client of it.
 */
public class FMEServerException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * What went wrong; the REST layer maps each type to an HTTP status.
     */
    public enum FMEServerExceptionType { GENERAL, AUTHORIZATION, NOT_FOUND, UNPROCESSABLE_REQUEST, ALREADY_EXISTS }

    private final FMEServerExceptionType type_;

    public FMEServerException(String message) {
        this(FMEServerExceptionType.GENERAL, message);
    }

    public FMEServerException(Throwable cause) {
        super(cause);
        type_ = FMEServerExceptionType.GENERAL;
    }

    public FMEServerException(FMEServerExceptionType type, String message) {
        super(message);
        type_ = type;
    }

    public FMEServerExceptionType getExceptionType() {
        return type_;
    }
}
