package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's helper: logs that the engine is resumed.
 */
public class Cocos2dxHelper {
    public static void onResume() {
        // Only logs, unlike the engine's helper, which also re-enables its accelerometer.
        Log.i("Cocos2dx", "onResume");
    }
}
