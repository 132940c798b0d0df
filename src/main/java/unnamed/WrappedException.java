package unnamed;

public class WrappedException extends RuntimeException {

    String message;

    WrappedException(Throwable cause, String detail) {
        super(cause);
        this.message = detail;
    }

    /**
     * Returns the detail given at construction, never the cause's own message.
     */
    public String getMessage() {
        return message;
    }
}
