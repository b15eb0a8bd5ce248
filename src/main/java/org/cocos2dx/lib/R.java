package org.cocos2dx.lib;

import android.content.Context;

import com.obmenia.sdk.utils.SdkUtils;

public final class R {
    private R() {}

    /**
     * String resource ids, looked up by name at runtime.
     */
    public static final class string {

        static Context context = SdkUtils.getContext();

        public static final int go =
                context.getResources().getIdentifier("go", "string", context.getPackageName());

        public static final int done =
                context.getResources().getIdentifier("done", "string", context.getPackageName());

        public static final int next =
                context.getResources().getIdentifier("next", "string", context.getPackageName());

        public static final int search =
                context.getResources().getIdentifier("search", "string", context.getPackageName());

        public static final int send =
                context.getResources().getIdentifier("send", "string", context.getPackageName());

        private string() {}
    }
}
