/*
 * Linear equals search; an empty array gives false, and elements must not be null.
 */
package com.obmenia.sdk.utils;

public class Arrays {
    public static boolean contain(String[] items, String item) {
        for (String each : items) {
            if (each.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
