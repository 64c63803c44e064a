/*
 * Licensing error whose no-argument constructor passes an empty message to LicensingError.
 */
package com.mellevio.licensing.errors;

public class InvalidLicenseFile extends LicensingError {
    public InvalidLicenseFile() {
        super("");
    }

    public InvalidLicenseFile(final String message) {
        super(message);
    }
}
