package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's script bridge: logs each line of script that it is given.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        // Only logs, unlike the engine's bridge, which runs the string as script.
        Log.i("Cocos2dx", "evalString " + script);
    }
}
