/*
 * Checks SystemInfo against the running machine: the OS name mapping, a stable 32-character
 * lowercase hex identifier, a disk size made only of digits, and a lowercase hex MAC address.
 */
package com.mellevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemInfoTest {

    @Test
    public void describesThisMachine() {
        final SystemInfo systemInfo = new SystemInfo();
        final String osName = java.lang.System.getProperty("os.name");

        // Any os.name not starting with "Linux" or "Windows" is expected to map to "OSX".
        assertEquals(osName.startsWith("Linux") ? "Linux" : osName.startsWith("Windows") ? "Windows" : "OSX",
                systemInfo.getOsName());
        assertTrue(systemInfo.getUniqueIdentifier().matches("[0-9a-f]{32}"));
        assertEquals(systemInfo.getUniqueIdentifier(), new SystemInfo().getUniqueIdentifier());
        assertTrue(systemInfo.getHdSize().matches("[0-9]+"));
        assertTrue(systemInfo.getMacAddress().matches("[0-9a-f]+"));
    }
}
