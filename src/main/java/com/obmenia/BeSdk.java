/*
 * Acts as the single hub between the game and one channel. AppActivity sets the listener and calls
 * init, which loads the settings from the app's assets and builds the channel's user and pay
 * adapters. Later calls come back through onResult, onPayResult and onLoginResult. Login
 * verification posts the channel's parameters to BASE_URL through HttpUtils and turns the reply
 * into a User. Registered activity callbacks share one list and receive restart and destroy in
 * registration order.
 */
package com.obmenia;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.utils.HttpUtils;
import com.obmenia.sdk.utils.SdkUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Core SDK. Set up once by the start: loads the settings, creates the channel's adapters and
 * passes each channel result on to the game's listener.
 */
public class BeSdk {
    private static final String CONFIG_FILE = "sdk_config.properties";
    /**
     * Created on first getInstance and never replaced, so every caller shares the settings,
     * adapters, listener and user held here.
     */
    private static BeSdk instance;
    private final List<MainActivityCallback> callbacks = new ArrayList<>();
    private Application application;
    private SDKParams sdkParams;
    private UserAdapter userAdapter;
    private PayInterface payAdapter;
    private SDKListener listener;
    /**
     * Null until a login is verified, then replaced by each later verified login; a failed
     * verification leaves it as it was.
     */
    private User user;

    public static BeSdk getInstance() {
        if (instance == null) {
            instance = new BeSdk();
        }
        return instance;
    }

    /**
     * The settings are loaded before the adapters are built, since building UserAdapter starts
     * the channel's init.
     */
    public void init(Activity activity) {
        this.application = activity.getApplication();
        // The application, not the activity, is kept statically, so the stored Context is not tied
        // to this activity's lifetime.
        SdkUtils.setContext(this.application);
        this.sdkParams = new SDKParams();
        try (Reader in = new InputStreamReader(activity.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            this.sdkParams.load(in);
        } catch (IOException e) {
            Log.e("load " + CONFIG_FILE + " error = " + e.getMessage());
        }
        // Each init call builds new adapters and replaces the earlier ones.
        this.userAdapter = new com.obmenia.third.UserAdapter(activity);
        this.payAdapter = new com.obmenia.third.PayAdapter(activity);
    }

    public void setSDKListener(SDKListener listener) {
        this.listener = listener;
    }

    public Application getApplication() {
        return this.application;
    }

    public SDKParams getSDKParams() {
        return this.sdkParams;
    }

    public UserAdapter getUserAdapter() {
        return this.userAdapter;
    }

    public PayInterface getPayAdapter() {
        return this.payAdapter;
    }

    public User getUser() {
        return this.user;
    }

    public void onResult(int code, String msg) {
        Log.i("onResult " + code + ": " + msg);
        // The listener must be set before the first result or this call throws; AppActivity sets
        // it before init for that reason.
        this.listener.onResult(code, msg);
    }

    public void onPayResult(int code, String msg, PayParams params) {
        Log.i("onPayResult " + code + ": " + msg);
        this.listener.onPayResult(code, msg, params);
    }

    /**
     * The game's server verifies the channel's login parameters. Its reply becomes the user's
     * extension and the login result (4); a refusal is a failed login (5).
     */
    public void onLoginResult(Activity activity, String params, boolean isThird) {
        HttpUtils.getInstance().postBASE_URL().addParams("data", params).build().execute(new CallBackAdapter<JsonObject>(JsonObject.class) {
            @Override
            protected void onNext(JsonObject reply) {
                // The user's extension is the whole reply as JsonObject.toString prints it, and
                // the same text is the message of result 4.
                BeSdk.this.user = new User(reply.toString());
                onResult(4, BeSdk.this.user.getExtension());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                onResult(5, "login verify fail:" + msg);
            }
        });
    }

    /**
     * Every callback stays in force; each activity event goes to all of them in order.
     */
    public void setActivityCallback(MainActivityCallback callback) {
        this.callbacks.add(callback);
    }

    public void onRestart(Activity activity) {
        for (MainActivityCallback callback : this.callbacks) {
            callback.onRestart(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (MainActivityCallback callback : this.callbacks) {
            callback.onDestroy(activity);
        }
    }
}
