package com.mellevio.licensing.errors;

/**
 * The server was not able to be reached
 */
public class ServerNotReachable extends LicensingError {

    public ServerNotReachable(final String message) {
        super(message);
    }

    /**
     * Both HTTP servers use this to wrap transport failures, keeping the cause.
     */
    public ServerNotReachable(final Throwable cause) {
        super(cause);
    }
}
