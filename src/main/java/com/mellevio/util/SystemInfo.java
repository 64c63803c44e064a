/*
 * Gathers facts about the host machine for license checks: OS name and version, processor
 * architecture, root disk size, user name, host name and a MAC address. The MAC address and host
 * name are also hashed into a unique identifier, which is computed on first request and cached in
 * the instance. Lookup failures are logged and turned into fallback values such as an empty string
 * or -1 rather than thrown.
 */
package com.mellevio.util;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.adapters.HexBinaryAdapter;

public class SystemInfo {

    private static final Logger LOG = Logger.getLogger(System.class.getName());

    /**
     * Null until getUniqueIdentifier first runs; afterwards it is reused, even when hashing
     * produced an empty string.
     */
    private String uniqueIdentifier;

    public String getComputerName() {
        String result = getMachineNetworkName();

        if (!StringUtils.isEmpty(result)) {
            return result;
        }

        // A failed host lookup yields an empty name, which is replaced by "unknown" here.
        return "unknown";
    }

    public String getUniqueIdentifier() {
        if (this.uniqueIdentifier == null) {
            this.uniqueIdentifier = generateUniqueIdentifier();
        }

        return this.uniqueIdentifier;
    }

    public String getOsName() {
        // Unqualified System here is this package's class, which shadows java.lang.System, so the
        // property reads below spell out java.lang.System.
        if (System.isOSX()) {
            return "OSX";
        } else if (System.isWindows()) {
            return "Windows";
        } else if (System.isLinux()) {
            return "Linux";
        }
        return "Unknown";
    }

    public String getOsVersion() {
        return java.lang.System.getProperty("os.version");
    }

    public String getProcessorType() {
        return java.lang.System.getProperty("os.arch");
    }

    public String getHdSize() {
        // Total bytes of the partition holding the root path; File.getTotalSpace gives 0 if that
        // path names no partition.
        return String.valueOf(new File("/").getTotalSpace());
    }

    public String getMacAddress() {
        // Hex of the same long the identifier uses, e.g. 0x001A2B3C4D5E gives "1a2b3c4d5e", and -1
        // gives sixteen f characters.
        return Long.toHexString(getMacAddressLong());
    }

    public String getNetworkName() {
        return getMachineNetworkName();
    }

    public String getUserName() {
        return java.lang.System.getProperty("user.name");
    }

    private String generateUniqueIdentifier() {
        // With that example address and host "box", the digest input is "112394521950box"; with no
        // usable adapter it starts with "-1".
        return md5HexDigest(Long.toString(getMacAddressLong()) + getMachineNetworkName());
    }

    /**
     * Produces a 32-character long MD5 hash result.
     * Returns blank string on error.
     */
    private String md5HexDigest(final String text) {
        MessageDigest md5;

        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            LOG.log(Level.WARNING, "Could not load MD5 message digest algorithm.", e);
            return "";
        }

        final byte[] digest = md5.digest(text.getBytes());
        // HexBinaryAdapter emits uppercase hex, two characters per byte, so the 16-byte digest
        // becomes 32 lowercase characters.
        return new HexBinaryAdapter().marshal(digest).toLowerCase();
    }

    /**
     * Find suitable network adapter and return its MAC address as a long (-1 if none)
     */
    private long getMacAddressLong() {
        Enumeration<NetworkInterface> networkAdapters;

        try {
            networkAdapters = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            LOG.log(Level.WARNING, "Unable to get network interfaces.", e);
            return -1;
        }

        // The first adapter in enumeration order that passes every filter wins, so the result
        // depends on the order the platform reports interfaces.
        while (networkAdapters.hasMoreElements()) {
            final NetworkInterface adapter = networkAdapters.nextElement();

            final boolean isLoopback;
            try {
                isLoopback = adapter.isLoopback();
            } catch (SocketException e) {
                LOG.log(Level.WARNING, "Got exception while querying network interface \"" + adapter.getDisplayName() + "\".", e);
                continue;
            }

            // Loopback and virtual sub-interfaces are skipped, and a failed query on one adapter
            // skips only that adapter.
            if (isLoopback || adapter.isVirtual()) {
                continue;
            }

            final byte[] mac;
            try {
                mac = adapter.getHardwareAddress();
            } catch (SocketException e) {
                LOG.log(Level.WARNING, "Unable to retrieve MAC address from adapter \"" + adapter.getDisplayName() + "\".", e);
                continue;
            }

            // Only 6-byte addresses are accepted; one whose second byte is 0xFF is skipped.
            if (mac == null || mac.length != 6 || mac[1] == (byte) 0xff) {
                continue;
            }

            return toLong(mac);
        }

        return -1;
    }

    private String getMachineNetworkName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            LOG.log(Level.WARNING, "Got UnknownHostException while trying to get localhost InetAddress.", e);
        }
        return "";
    }

    /**
     * Convert a byte array to a long
     */
    private long toLong(final byte[] bytes) {
        long result = 0;

        for (byte b : bytes) {
            // Masking with 0xff stops negative bytes sign-extending; six bytes fill 48 bits, so the
            // result is never negative, e.g. 00:1A:2B:3C:4D:5E gives 0x001A2B3C4D5E.
            result = (result << 8) + (b & 0xff);
        }

        return result;
    }
}
