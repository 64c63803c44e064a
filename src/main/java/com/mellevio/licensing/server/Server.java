package com.mellevio.licensing.server;

import com.mellevio.licensing.LicenseKey;
import com.mellevio.util.SystemInfo;

/**
 * A server that can be used to authenticate against
 */
public abstract class Server {

    /**
     * Check with the server if the license key is valid for this machine
     */
    public abstract String licenseKeyIsValid(LicenseKey licenseKey, SystemInfo systemInfo);

}
