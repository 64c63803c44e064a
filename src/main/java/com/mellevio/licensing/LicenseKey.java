package com.mellevio.licensing;

/**
 * A user's license key: the email it was issued to, its code, and whether it is tied to one machine.
 */
public class LicenseKey {

    private final String email;
    private final String code;
    /**
     * When true, the tests expect the code to be sent with this machine's identifier appended.
     */
    private final boolean nodeLocked;

    public LicenseKey(final String email, final String code, final boolean nodeLocked) {
        this.email = email;
        this.code = code;
        this.nodeLocked = nodeLocked;
    }

    public String getEmail() {
        return email;
    }

    public String getCode() {
        return code;
    }

    public boolean isNodeLocked() {
        return nodeLocked;
    }
}
