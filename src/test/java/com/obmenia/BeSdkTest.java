/*
 * Robolectric tests of two login guards: no network refuses login before the channel is reached,
 * and a refused or unreachable verification ends as a failed login without changing the user.
 */
package com.obmenia;

import static org.cocos2dx.javascript.TestApp.await;
import static org.cocos2dx.javascript.TestApp.logged;
import static org.cocos2dx.javascript.TestApp.script;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.net.URLEncoder;

import org.cocos2dx.javascript.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeSdkTest {
    @Test
    public void noNetworkMeansLoginIsRefused() {
        Activity activity = TestApp.launch().get();
        // Clearing the shadow's active network makes canLogin see null.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(LoginChecker.canLogin(activity.getApplication()));
        BeSdk.getInstance().getUserAdapter().login();
        // The test expects the channel's login call never to reach UC's log.
        assertFalse(logged("UCGameSdk", "login"));
    }

    @Test
    public void aRefusedOrFailedLoginIsAFailedLoginAndKeepsNoUser() throws Exception {
        Activity activity = TestApp.launch().get();
        User before = BeSdk.getInstance().getUser();
        HttpServer server = TestApp.startServer();
        // A 400 reply travels as onError("refused 400 " + body), then onResult(5, "login verify
        // fail:" + that), which SDKBridge sends under JD_ON_AUTH_RESULT.
        BeSdk.getInstance().onLoginResult(activity, URLEncoder.encode("{\"sid\":\"\"}", "utf-8"), true);
        await(() -> script("JD_ON_AUTH_RESULT", "refused 400"));
        server.stop(0);
        // With the server stopped the connect fails, so the message carries
        // java.net.ConnectException from e.toString().
        BeSdk.getInstance().onLoginResult(activity, "{}", true);
        await(() -> script("JD_ON_AUTH_RESULT", "ConnectException"));
        assertSame(before, BeSdk.getInstance().getUser());
    }
}
