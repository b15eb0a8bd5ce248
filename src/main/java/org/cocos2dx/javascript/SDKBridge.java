/*
 * One shared instance, set as BeSdk's listener by AppActivity, turns each result into JSON with
 * suc, code and msg and evaluates a script call with the event name; pay results add the order's
 * extension. JD_AFReport forwards analytics events to AppsFlyer using the Context kept in
 * SdkUtils.
 */
package org.cocos2dx.javascript;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;
import com.obmenia.PayParams;
import com.obmenia.SDKListener;
import com.obmenia.sdk.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Java to script: each SDK result becomes a script event, sent as one line of script.
 */
public class SDKBridge implements SDKListener {
    private static final SDKBridge instance = new SDKBridge();

    public static SDKBridge getInstance() {
        return instance;
    }

    /** Event and payload go in as quoted script strings; the payload may be empty. */
    public void sendJsonToCocos2dx(String event, String json) {
        // JSONObject.quote escapes quotes and backslashes, so event JD_ON_LOGOUT with payload
        // {"code":8} is evaluated as SDKBridge.onNativeEvent("JD_ON_LOGOUT","{\"code\":8}");
        Cocos2dxJavascriptJavaBridge.evalString("SDKBridge.onNativeEvent(" + JSONObject.quote(event) + "," + JSONObject.quote(json) + ");");
    }

    /** Logs an in-app event through AppsFlyer with the values that are not null. */
    public void JD_AFReport(String event, String value1, String value2, String value3, String value4, String value5) {
        Map<String, Object> values = new HashMap<>();
        String[] given = {value1, value2, value3, value4, value5};
        for (int i = 0; i < given.length; i++) {
            if (given[i] != null) {
                // Keys follow position: giving only value3 yields {af_param_3=value3}.
                values.put("af_param_" + (i + 1), given[i]);
            }
        }
        // Needs BeSdk.init to have set the Context in SdkUtils.
        AppsFlyerLib.getInstance().logEvent(SdkUtils.getContext(), event, values);
    }

    /**
     * Login (4, 5), logout (8, 9) and exit (34) go under their script events, others under
     * JD_ON_RESULT.
     */
    @Override
    public void onResult(int code, String msg) {
        String event = "JD_ON_RESULT";
        if (code == 4 || code == 5) {
            event = "JD_ON_AUTH_RESULT";
        } else if (code == 8 || code == 9) {
            event = "JD_ON_LOGOUT";
        } else if (code == 34) {
            event = "JD_ON_EXIT_GAME";
        }
        sendJsonToCocos2dx(event, toJson(code, msg).toString());
    }

    @Override
    public void onPayResult(int code, String msg, PayParams params) {
        JsonObject json = toJson(code, msg);
        // params must not be null.
        json.addProperty("extension", params.getExtension());
        sendJsonToCocos2dx("JD_ON_PAY_RESULT", json.toString());
    }

    private static JsonObject toJson(int code, String msg) {
        JsonObject json = new JsonObject();
        // Only codes 1, 4, 8, 10 and 34 set suc to true; 5, 9 and 35, for example, give false.
        json.addProperty("suc", code == 1 || code == 4 || code == 8 || code == 10 || code == 34);
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }
}
