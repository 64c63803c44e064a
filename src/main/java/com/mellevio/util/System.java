package com.mellevio.util;

/**
 * Tells which operating system this is, from the os.name property.
 */
public class System {

    private static String osName() {
        // Fully qualified because this class hides java.lang.System; an unset os.name makes every
        // check false.
        return java.lang.System.getProperty("os.name", "").toLowerCase();
    }

    public static boolean isOSX() {
        return osName().startsWith("mac");
    }

    public static boolean isWindows() {
        return osName().startsWith("windows");
    }

    public static boolean isLinux() {
        return osName().startsWith("linux");
    }
}
