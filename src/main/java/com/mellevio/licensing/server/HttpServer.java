/*
 * Builds the license check request shared by the HTTP-backed servers. The key, email and machine
 * details are collected into a parameter map, and the config turns the map into a URL. That URL
 * goes to the subclass's get for transport, and the raw response text is returned unchanged.
 */
package com.mellevio.licensing.server;

import com.mellevio.licensing.LicenseKey;
import com.mellevio.util.SystemInfo;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

public abstract class HttpServer extends Server {

    private final HttpServerConfig config;

    public HttpServer(final HttpServerConfig config) {
        this.config = config;
    }

    @Override
    public String licenseKeyIsValid(final LicenseKey licenseKey, final SystemInfo systemInfo) {
        String key = licenseKey.getCode();

        // Node-locked keys get the machine's unique identifier appended, e.g. code "ABC" becomes
        // "ABC" followed by the 32-character MD5 hex, so the same key checked from another host
        // sends a different value.
        if (licenseKey.isNodeLocked()) {
            key += systemInfo.getUniqueIdentifier();
        }

        final Map<String, String> params = new HashMap<>();
        params.put("email", licenseKey.getEmail());
        params.put("key", key);
        params.put("p1", DatatypeConverter.printBase64Binary(systemInfo.getOsName().getBytes()));
        params.put("p2", DatatypeConverter.printBase64Binary(systemInfo.getOsVersion().getBytes()));
        params.put("p3", DatatypeConverter.printBase64Binary(systemInfo.getHdSize().getBytes()));
        params.put("p4", DatatypeConverter.printBase64Binary(systemInfo.getMacAddress().getBytes()));
        params.put("p5", DatatypeConverter.printBase64Binary(systemInfo.getNetworkName().getBytes()));
        params.put("p6", DatatypeConverter.printBase64Binary(systemInfo.getProcessorType().getBytes()));
        params.put("p7", DatatypeConverter.printBase64Binary(systemInfo.getUserName().getBytes()));

        return get(config.getUrlForParams(params));
    }

    protected abstract String get(final String url);

}
