/*
 * Settings loaded by BeSdk.init, read back as strings or ints.
 */
package com.obmenia;

import java.util.Properties;

/**
 * The settings file's keys and values.
 */
public class SDKParams extends Properties {
    public String getString(String key) {
        return getProperty(key);
    }

    /** A missing key reads as 0. */
    public int getInt(String key) {
        // Spaces are trimmed, so " 12 " reads as 12.
        return Integer.parseInt(getProperty(key, "0").trim());
    }
}
