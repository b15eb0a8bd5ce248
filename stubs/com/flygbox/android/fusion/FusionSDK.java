package com.flygbox.android.fusion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.flygbox.android.fusion.open.iface.IFusionSDKListener;
import com.flygbox.android.fusion.open.response.InitResponse;

/**
 * Stand-in for the Fusion SDK, a sign-in and billing service: init answers the listener later on
 * the main thread, with the app's package as the init extension.
 */
public class FusionSDK {
    private static final FusionSDK instance = new FusionSDK();

    public static FusionSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, IFusionSDKListener listener) {
        Log.i("FusionSDK", "init " + activity.getPackageName());
        String extension = "{\"packageName\":\"" + activity.getPackageName() + "\"}";
        postDelayed(() -> listener.onInitResponse(1, new InitResponse(extension)), 0);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
