/*
 * Calls each FusionSDKListener callback directly, on a listener built over a plain set-up
 * Activity, and checks through TestApp's log readers which answers reach the script as events and
 * which reach AppsFlyer. No SDK is started, so every logged line comes from the listener itself.
 * Within a test the log keeps growing, so a later check also sees lines from earlier calls unless
 * ShadowLog is cleared.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.TestApp.logged;
import static org.cocos2dx.javascript.TestApp.script;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import com.flygbox.android.fusion.FusionToken;
import com.flygbox.android.fusion.open.response.InitResponse;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class FusionSDKListenerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FusionSDKListener listener = new FusionSDKListener(this.activity);

    @Test
    public void initSuccessSendsItsExtensionAndBothAreReported() {
        // With code 1 the init extension must reach the script unchanged, and the success must be
        // logged to AppsFlyer.
        this.listener.onInitResponse(1, new InitResponse("{\"sandbox\":1}"));
        assertTrue(script("JD_ON_RESULT", "{\"sandbox\":1}"));
        assertTrue(logged("AppsFlyer", "sdk_init_success"));
        // Clearing the log means the checks below see only what the failing call logs.
        ShadowLog.clear();
        // With code 0 and a null response, only the failure is logged; logged with no parts
        // matches any Cocos2dx line, so this asserts that no script line was sent at all.
        this.listener.onInitResponse(0, null);
        assertTrue(logged("AppsFlyer", "sdk_init_fail"));
        assertFalse(logged("Cocos2dx"));
    }

    @Test
    public void loginFailuresOnlyReachTheScript() {
        // Codes 202 and 5 are failures whose message the script gets as msg; code 4 must send no
        // script line containing its "ok".
        this.listener.onLoginResponse(202, "timeout");
        this.listener.onLoginResponse(5, "cancel");
        this.listener.onLoginResponse(4, "ok");
        assertTrue(script("JD_ON_AUTH_RESULT", "{\"suc\":false,\"msg\":\"timeout\"}"));
        assertTrue(script("JD_ON_AUTH_RESULT", "{\"suc\":false,\"msg\":\"cancel\"}"));
        assertFalse(logged("Cocos2dx", "ok"));
    }

    @Test
    public void authResultCarriesTheTokenOrTheFailure() {
        // A successful token must give suc true, with its uKey as userID and its token.
        this.listener.onAuthResponse(new FusionToken(true, "u1", "t1", "cid"));
        assertTrue(script("JD_ON_AUTH_RESULT", "\"suc\":true"));
        assertTrue(script("JD_ON_AUTH_RESULT", "\"userID\":\"u1\""));
        assertTrue(script("JD_ON_AUTH_RESULT", "\"token\":\"t1\""));
        // A token that is not a success gives suc false with the fixed message, in place of the
        // token fields.
        this.listener.onAuthResponse(new FusionToken(false, null, null, null));
        assertTrue(script("JD_ON_AUTH_RESULT", "{\"suc\":false,\"msg\":\"登录令牌错误\"}"));
    }

    @Test
    public void logoutSuccessAndFailureReachTheScript() {
        // Code 8 reaches the script as suc true and code 9 as suc false, each with its code.
        this.listener.onLogoutResponse(8, "bye");
        this.listener.onLogoutResponse(9, "no");
        assertTrue(script("JD_ON_LOGOUT", "\"suc\":true,\"code\":8"));
        assertTrue(script("JD_ON_LOGOUT", "\"suc\":false,\"code\":9"));
    }

    @Test
    public void onlyAPaySuccessReachesTheScript() {
        // Only code 10 counts as a pay success and sends its extension; the order of code 11 never
        // reaches the script.
        this.listener.onPayResponse(10, "order-1");
        this.listener.onPayResponse(11, "order-2");
        assertTrue(script("JD_ON_PAY_RESULT", "{\"extension\":\"order-1\"}"));
        assertFalse(logged("Cocos2dx", "order-2"));
    }

    @Test
    public void channelExitTellsTheScriptThenEndsTheApp() {
        // After codes 602 and 603 the script must have had JD_EXIT_GAME; code 601 instead sends
        // JD_ON_EXIT_GAME and schedules the app's end.
        this.listener.onExitResponse(602, "stay");
        this.listener.onExitResponse(603, "game");
        assertTrue(script("JD_EXIT_GAME", "{}"));
        this.listener.onExitResponse(601, "bye");
        assertTrue(script("JD_ON_EXIT_GAME", "{}"));
        // The activity must still be running 600ms after code 601 and be finishing by 650ms, so
        // the finish is posted with a delay between those two times, and the process is killed as
        // well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(this.activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(this.activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
