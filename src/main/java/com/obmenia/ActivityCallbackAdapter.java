/*
 * Gives every MainActivityCallback method an empty body, so a channel can extend this class,
 * override only the activity events it handles and pass the object to BeSdk.setActivityCallback;
 * any event it leaves alone is received and ignored.
 */
package com.obmenia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Empty callbacks, for a channel that needs only a few of them.
 */
public class ActivityCallbackAdapter implements MainActivityCallback {
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * BeSdk.onRestart and BeSdk.onDestroy are the shown callers, so a subclass's onRestart and
     * onDestroy are the overrides those two forwarders reach.
     */
    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
