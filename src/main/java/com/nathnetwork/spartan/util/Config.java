/*
 * Shared settings file name plus a static flag that records reminder changes.
 */
package com.nathnetwork.spartan.util;

public class Config {
    public static final String prefsName = "settings";
    public static boolean remindersChanged;
}
