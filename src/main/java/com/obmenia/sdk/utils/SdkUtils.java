/*
 * Static holder of the application Context; getContext gives null before the first setContext.
 */
package com.obmenia.sdk.utils;

import android.content.Context;

public class SdkUtils {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /** Set by BeSdk when it is set up. */
    public static void setContext(Context context) {
        SdkUtils.context = context;
    }
}
