/*
 * Starts both SDKs from onCreate, forwards onRestart after the platform's own work and onDestroy
 * before it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.flygbox.android.fusion.FusionSDK;
import com.obmenia.BeSdk;

/**
 * The start: sets up BeSdk (and so the channel) and the Fusion SDK, with SDKBridge as the game's
 * listener, and passes restart and destroy on to BeSdk.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before init, since results reported during init go through
        // BeSdk.onResult, which calls the listener.
        BeSdk.getInstance().setSDKListener(SDKBridge.getInstance());
        BeSdk.getInstance().init(this);
        FusionSDK.getInstance().init(this, new FusionSDKListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BeSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        // Callbacks see onDestroy before the platform's own destroy, the reverse of onRestart's
        // order.
        BeSdk.getInstance().onDestroy(this);
        super.onDestroy();
    }
}
