package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for AppsFlyer's ad-attribution SDK (its Android SDK is not served): logs each in-app
 * event.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only logs here, unlike AppsFlyer's SDK, which sends the event to its servers.
        Log.i("AppsFlyer", "logEvent " + eventName + " " + eventValues);
    }
}
