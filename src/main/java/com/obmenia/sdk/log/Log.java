/*
 * The one-argument forms use the obmenia tag and the two-argument forms keep the caller's tag,
 * such as buer in SDKAdapter, which lets tests tell lines apart by tag.
 */
package com.obmenia.sdk.log;

/**
 * The SDK's log, written to android.util.Log under the given tag or "obmenia".
 */
public class Log {
    private static final String TAG = "obmenia";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
