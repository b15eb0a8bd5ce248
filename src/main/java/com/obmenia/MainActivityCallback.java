/*
 * Lists the activity events a channel may want. BeSdk keeps every registered implementation in one
 * list and forwards events to each in registration order, and ActivityCallbackAdapter gives all
 * methods empty bodies so a channel overrides only what it needs.
 */
package com.obmenia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game activity's events, as a channel receives them through BeSdk.
 */
public interface MainActivityCallback {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onConfigurationChanged(Configuration config);

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Bundle outState);

    void onWindowFocusChanged(boolean hasFocus);
}
