/*
 * Base for a third-party login and payment integration. The public *SDK methods log and call the
 * abstract hooks, and subclasses report back through the protected *Succ and *Fail methods, which
 * update the static state and send result codes to BeSdk. Login needs init first. loginSDK checks
 * that state has reached StateInited and that LoginChecker allows it. Otherwise it sets
 * pendingLogin and calls init again, and initSucc replays the login. state is static, so every
 * instance shares one state.
 */
package com.obmenia.third;

import android.app.Activity;
import android.app.Application;

import com.obmenia.BeSdk;
import com.obmenia.LoginChecker;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.log.Log;

public abstract class BaseTUserPay {
    /**
     * The declaration order is the progression; isInited, isLogined and isInvokeLogin compare
     * ordinals, so reordering constants changes those checks.
     */
    protected enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }

    protected Activity activity;
    /**
     * Shared by all instances and changed by the login, logout and init callbacks, including
     * direct writes from subclasses.
     */
    public static SDKState state = SDKState.StateDefault;
    // Set when login is requested before init has finished; login is retried once init succeeds.
    private boolean pendingLogin;
    private final String logTag;

    protected abstract void exit();

    protected abstract void getParams(SDKParams params);

    protected abstract void init();

    protected abstract void login();

    protected abstract void logout();

    protected abstract void pay(PayParams params);

    protected abstract void submitExtraData(UserExtraData extraData);

    public BaseTUserPay() {
        this.logTag = "buer";
    }

    private void loadParams(SDKParams params) {
        Log.i(this.logTag, "f get params");
        getParams(params);
    }

    /**
     * activity is stored before any hook runs, because subclass hooks such as Tsdk's read it.
     */
    public void initSDK(Activity activity, SDKParams params) {
        this.activity = activity;
        initSDK(params);
    }

    public void initSDK(SDKParams params) {
        loadParams(params);
        Log.i(this.logTag, "f initThird sdk");
        init();
        // A login asked for before init is replayed here, or by initSucc. state only reaches
        // StateInited once initSucc runs.
        if (this.pendingLogin) {
            this.pendingLogin = false;
            loginSDK();
        }
    }

    public void loginSDK() {
        Log.i(this.logTag, "f login sdk");
        // If init is done but LoginChecker refuses, the method returns with no callback and state
        // unchanged.
        if (isInited()) {
            Application application = BeSdk.getInstance().getApplication();
            if (LoginChecker.canLogin(application)) {
                // state is set to StateLogin before login() runs, so isInvokeLogin is true while
                // the third-party login is in progress.
                state = SDKState.StateLogin;
                login();
                return;
            }
            return;
        }
        Log.e(this.logTag, "not initThird");
        // Remember the request and start init again. Login is retried from initSucc.
        this.pendingLogin = true;
        init();
    }

    public void logoutSDK() {
        Log.i(this.logTag, "f logout sdk");
        logout();
    }

    public void paySDK(PayParams params) {
        Log.i(this.logTag, "f pay sdk");
        pay(params);
    }

    private boolean isInited() {
        // For example, StateLogin has ordinal 3, which is at least 2, so it counts as inited;
        // StateIniting (1) does not.
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    public boolean isLogined() {
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    public boolean isInvokeLogin() {
        // True only for StateLogin: its ordinal 3 is at least 3 and below StateLogined's 4.
        return state.ordinal() >= SDKState.StateLogin.ordinal() && state.ordinal() < SDKState.StateLogined.ordinal();
    }

    /**
     * Logout keeps init, dropping state back to StateInited so a new login needs no re-init;
     * reports code 8.
     */
    protected void logoutSucc() {
        state = SDKState.StateInited;
        BeSdk.getInstance().onResult(8, "logout success");
    }

    /**
     * Reports code 1, and then replays a login that was queued while init was not yet done.
     */
    protected void initSucc() {
        state = SDKState.StateInited;
        BeSdk.getInstance().onResult(1, "initThird success");
        Log.i(this.logTag, "initThird success");
        if (this.pendingLogin) {
            this.pendingLogin = false;
            loginSDK();
        }
    }

    /**
     * The pay outcomes all go through onPayResult with the original params: 10 for success, 11 for
     * failure (with the caller's message) and 33 for cancel.
     */
    protected void paySucc(PayParams params) {
        BeSdk.getInstance().onPayResult(10, "pay success", params);
    }

    protected void payFail(String msg, PayParams params) {
        BeSdk.getInstance().onPayResult(11, msg, params);
    }

    protected void payCancel(PayParams params) {
        BeSdk.getInstance().onPayResult(33, "pay cancel", params);
    }

    /**
     * Only moves state to StateLogined; the login result itself is sent to BeSdk by the subclass.
     */
    protected void loginSucc() {
        state = SDKState.StateLogined;
    }

    /**
     * Reports code 34.
     */
    protected void exitSucc() {
        BeSdk.getInstance().onResult(34, "exit success");
    }
}
