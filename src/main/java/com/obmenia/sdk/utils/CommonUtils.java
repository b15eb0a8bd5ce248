/*
 * Reads channel ids from BeSdk's loaded settings, so BeSdk.init must have run first, and keeps one
 * random device id per install in private SharedPreferences.
 */
package com.obmenia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmenia.BeSdk;

import java.util.UUID;

public class CommonUtils {
    private static final String DEVICE_ID = "device_id";

    public static String getControlType(Context context) {
        // An absent key gives null.
        return BeSdk.getInstance().getSDKParams().getString("ControlType");
    }

    public static String getAgentId(Context context) {
        return BeSdk.getInstance().getSDKParams().getString("AgentId");
    }

    public static String getSiteId(Context context) {
        return BeSdk.getInstance().getSDKParams().getString("SiteId");
    }

    /**
     * A device id made on first use and kept, so it stays the same from call to call.
     */
    public static String getDeviceParams(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("obmenia", Context.MODE_PRIVATE);
        String id = prefs.getString(DEVICE_ID, null);
        if (id == null) {
            // apply writes to disk later but updates the in-memory prefs at once, so a second call
            // in the same process already sees this id; clearing the app's data makes a new one.
            id = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }
}
