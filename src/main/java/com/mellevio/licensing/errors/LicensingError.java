/*
 * Shared licensing error base, forwarding either a message or a wrapped cause to HeliumError.
 */
package com.mellevio.licensing.errors;

import com.mellevio.errors.HeliumError;

public class LicensingError extends HeliumError {
    public LicensingError(final String message) {
        super(message);
    }

    public LicensingError(final Throwable cause) {
        super(cause);
    }
}
