package com.mellevio.licensing.errors;

/**
 * No license key was specified and couldn't be found
 */
public class NoLicenseKeyFound extends LicensingError {
    /**
     * Carries only a message; there is no cause constructor.
     */
    public NoLicenseKeyFound(final String message) {
        super(message);
    }
}
