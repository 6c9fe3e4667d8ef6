/*
 * Checked exception that HelperFactory's validation throws when a class named in
 * META-INF/corp-common-e2e.properties does not implement E2EHelper; the factory logs its message
 * and skips that entry instead of passing it on.
 */
package corp.common.e2e.core;

/**
 * Exception raised when the class declared as an {@link E2EHelper} is not
 * valid.
 */
public class InvalidateE2EHelperClassException extends Exception {

    /**
     * Fixed serialization version; the class adds no fields.
     */
    private static final long serialVersionUID = 1L;

    public InvalidateE2EHelperClassException() {
        super();
    }

    public InvalidateE2EHelperClassException(String message) {
        super(message);
    }

    public InvalidateE2EHelperClassException(Throwable cause) {
        super(cause);
    }

    public InvalidateE2EHelperClassException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidateE2EHelperClassException(String message, Throwable cause,
            boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
