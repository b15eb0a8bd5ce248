/*
 * Runs the UC channel end to end under Robolectric. Each test launches the activity, starts a
 * local test server and drives BeSdk's shared adapters, then waits for a script event or a log
 * line by tag. BeSdk is one instance across tests, so the user, the settings and the channel state
 * carry over, and some tests clear logs or reset state first.
 */
package com.obmenia.third;

import static org.cocos2dx.javascript.TestApp.await;
import static org.cocos2dx.javascript.TestApp.logged;
import static org.cocos2dx.javascript.TestApp.script;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.obmenia.BeSdk;
import com.obmenia.PayParams;
import com.obmenia.UserAdapter;
import com.obmenia.UserExtraData;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.TestApp;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The UC channel's jobs, from the game through BeSdk's adapters, Tsdk and UC, back to the script. */
@RunWith(RobolectricTestRunner.class)
public class TsdkTest {
    private final BeSdk sdk = BeSdk.getInstance();
    private Activity activity;
    private HttpServer server;

    @Before
    public void start() throws Exception {
        this.activity = TestApp.launch().get();
        this.server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        this.server.stop(0);
    }

    private void login() throws Exception {
        this.sdk.getUserAdapter().login();
        // Waits until the script gets the auth event with code 4, the verified login.
        await(() -> script("JD_ON_AUTH_RESULT", "\"code\":4,"));
    }

    @Test
    public void loginKeepsTheUserThatTheServerVerified() throws Exception {
        login();
        // The extension is the server reply's JSON text, so the account id is read from its data
        // object.
        String accountId = new JSONObject(this.sdk.getUser().getExtension()).getJSONObject("data").getString("accountId");
        assertTrue(accountId.startsWith("uc"));
        assertTrue(logged("GameServer", "agent_id"));
    }

    @Test
    public void logoutReachesTheScript() {
        this.sdk.getUserAdapter().logout();
        assertTrue(script("JD_ON_LOGOUT", "\"code\":8,"));
    }

    @Test
    public void payGoesToUcWithTheServersSign() throws Exception {
        login();
        this.sdk.getPayAdapter().pay(new PayParams(6.99f, "order-1", "ext-1"));
        await(() -> logged("obmenia", "支付界面关闭"));
        // The order's 6.99 is expected to reach UC as amount=6, with the order id, MD5 sign type
        // and the server's notify URL.
        assertTrue(logged("UCGameSdk", "pay", "amount=6,", "cpOrderId=order-1", "signType=MD5", "notifyUrl=http://127.0.0.1"));
    }

    @Test
    public void anOrderThatUcRefusesIsAFailedPay() throws Exception {
        login();
        // The test expects UC to refuse this order and the script to get code 11 on the pay event.
        this.sdk.getPayAdapter().pay(new PayParams(6, "order-2", ""));
        await(() -> script("JD_ON_PAY_RESULT", "\"code\":11,"));
    }

    @Test
    public void onlyRoleDataOfTypes2To4WithANumericLevelGoesToUc() {
        UserAdapter user = this.sdk.getUserAdapter();
        // Type 1 is expected to be kept from UC, type 3 with level 12 to be passed, and type 4
        // with level high to be dropped with an error log.
        user.submitExtraData(new UserExtraData(1, "r1", "typeOne", "1", 100L, 1, "s1"));
        user.submitExtraData(new UserExtraData(3, "r3", "typeThree", "12", 100L, 1, "s1"));
        user.submitExtraData(new UserExtraData(4, "r4", "badLevel", "high", 100L, 1, "s1"));
        assertTrue(logged("UCGameSdk", "submitRoleData", "roleName=typeThree", "roleLevel=12"));
        assertFalse(logged("UCGameSdk", "typeOne"));
        assertFalse(logged("UCGameSdk", "badLevel"));
        assertTrue(logged("obmenia", "uc submitExtraData error"));
    }

    @Test
    public void exitThatThePlayerCancelsReachesTheScript() throws Exception {
        this.sdk.getUserAdapter().exit();
        await(() -> script("JD_ON_RESULT", "\"code\":35,"));
    }

    @Test
    public void supportedMethodsFollowTheControlType() {
        UserAdapter user = this.sdk.getUserAdapter();
        assertTrue(user.isSupportMethod("submitExtraData"));
        assertFalse(user.isSupportMethod("pay"));
        assertTrue(this.sdk.getPayAdapter().isSupportMethod("anything"));
        // With ControlType login,,exit the test expects the empty name and exit to be supported,
        // but login followed by its comma not to be.
        this.sdk.getSDKParams().setProperty("ControlType", "login,,exit");
        assertTrue(user.isSupportMethod(""));
        assertTrue(user.isSupportMethod("exit"));
        assertFalse(user.isSupportMethod("login,"));
    }

    @Test
    public void initFailsWithoutAnActivityOrAGameId() throws Exception {
        // A null activity is expected to report code 2 at once, with no await; a game id of 0
        // reports it later.
        Tsdk.getInstance().initSDK(null, this.sdk.getSDKParams());
        assertTrue(script("JD_ON_RESULT", "\"code\":2,"));
        ShadowLog.clear();
        this.sdk.getSDKParams().setProperty("UC_GameId", "0");
        Tsdk.getInstance().initSDK(this.activity, this.sdk.getSDKParams());
        await(() -> script("JD_ON_RESULT", "\"code\":2,"));
    }

    @Test
    public void loginBeforeInitStartsInitAgainAndIsReplayedWhenInitSucceeds() throws Exception {
        // Resetting the shared state to StateDefault makes the login find the channel not
        // initialised; the test expects a buer log line and no UC login, then a code 4 after init
        // succeeds.
        BaseTUserPay.state = BaseTUserPay.SDKState.StateDefault;
        ShadowLog.clear();
        this.sdk.getUserAdapter().login();
        assertTrue(logged("buer", "not initThird"));
        assertFalse(logged("UCGameSdk", "login"));
        await(() -> script("JD_ON_AUTH_RESULT", "\"code\":4,"));
    }

    @Test
    public void ucLoginFailureReachesTheScript() throws Exception {
        // The test expects send(5, "cancelled") to reach the script as jy login fail:cancelled on
        // the auth event.
        UCGameSdk.defaultSdk().send(5, "cancelled");
        await(() -> script("JD_ON_AUTH_RESULT", "jy login fail:cancelled"));
    }
}
