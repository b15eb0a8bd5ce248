/*
 * Static helpers that read screen metrics and orientation from a Context. getDisplayMetrics fills
 * a fresh DisplayMetrics from the default display, and both dpToPx and getScreenWidth derive their
 * results from it; isLandscape reads the resource configuration instead.
 */
package com.talvirio.buer.zwtf.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

/**
 * @ClassName: DisplayUtils
 * @Description: UI显示相关的一些工具方法
 */
public class DisplayUtils {
    public static final String TAG = "UiHelper";

    /**
     * Scales dp by the display density. For example, 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return (dp * displayMetrics.density);
    }

    /**
     * Always returns a new object. A null context or a null window manager leaves it unfilled
     * instead of throwing.
     */
    public static DisplayMetrics getDisplayMetrics(Context ctx) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (ctx != null) {
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                display.getMetrics(displayMetrics);
            }
        }

        return displayMetrics;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context ctx) {
        DisplayMetrics metrics = getDisplayMetrics(ctx);
        return metrics.widthPixels;
    }


    /**
     * 是否是横屏, context 为 null 时按横屏处理
     */
    public static boolean isLandscape(Context context){
        // Treats a missing context as landscape rather than failing.
        if(context==null){
            return true;
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "landscape");
            return  true;
        } else {
            Log.i(TAG, "portrait");
            return false;
        }
    }

}
