package com.mellevio.selenium_wrappers;

/**
 * Unchecked, with no message or cause.
 */
public class FramesChangedWhileIterating extends RuntimeException {
}
