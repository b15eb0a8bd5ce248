/*
 * Invokes the static onResume by name with a null receiver; an exception thrown inside it arrives
 * as InvocationTargetException and, like a missing class or method, is only logged.
 */
package com.obmenia.sdk.utils;

import android.app.Activity;

import com.obmenia.sdk.log.Log;

public class ClassInvokeUtils {
    /**
     * Resumes the Cocos2d-x engine by reflection, so the SDK does not depend on it.
     */
    public static void resumeCocos2dx(Activity activity) {
        try {
            Class.forName("org.cocos2dx.lib.Cocos2dxHelper").getMethod("onResume").invoke(null);
        } catch (ReflectiveOperationException e) {
            Log.e("resumeCocos2dx error = " + e);
        }
    }
}
