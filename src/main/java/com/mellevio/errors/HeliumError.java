package com.mellevio.errors;

/**
 * Unchecked base of the library's errors, built from either a message or a wrapped cause.
 */
public class HeliumError extends RuntimeException {
    public HeliumError(final String message) {
        super(message);
    }

    /**
     * The message becomes the cause's toString, or null when the cause is null.
     */
    public HeliumError(final Throwable cause) {
        super(cause);
    }
}
