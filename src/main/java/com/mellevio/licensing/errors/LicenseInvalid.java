/*
 * Licensing error built from a message only, with no cause.
 */
package com.mellevio.licensing.errors;

public class LicenseInvalid extends LicensingError {
    public LicenseInvalid(final String message) {
        super(message);
    }
}
