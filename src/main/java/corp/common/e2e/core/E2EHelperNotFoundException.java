/*
 * Checked exception that HelperFactory.create throws when given a null object, or when no helper
 * is registered for the object's class, its interfaces or its superclasses; E2EContext passes it
 * on to its callers.
 */
package corp.common.e2e.core;

/**
 * Exception raised when an {@link E2EHelper} can't be found for an object
 * context.
 */
public class E2EHelperNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public E2EHelperNotFoundException() {
        super();
    }

    public E2EHelperNotFoundException(String message) {
        super(message);
    }

    public E2EHelperNotFoundException(Throwable cause) {
        super(cause);
    }

    public E2EHelperNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public E2EHelperNotFoundException(String message, Throwable cause,
            boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
