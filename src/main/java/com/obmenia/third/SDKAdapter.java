/*
 * Each BaseTUserPay step here only logs under the buer tag, so a channel subclass gets a log-only
 * default for any step it does not override; TsdkTest looks for buer lines.
 */
package com.obmenia.third;

import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.log.Log;

/**
 * Between BaseTUserPay and a channel: each step is logged here, then the channel does its work.
 */
public abstract class SDKAdapter extends BaseTUserPay {
    @Override
    protected void getParams(SDKParams params) {
        // The settings are not read at this level.
        Log.i("buer", "getParams");
    }

    @Override
    protected void init() {
        Log.i("buer", "init");
    }

    @Override
    protected void login() {
        Log.i("buer", "login");
    }

    @Override
    protected void logout() {
        Log.i("buer", "logout");
    }

    @Override
    protected void pay(PayParams params) {
        // Reads the order id, so params must not be null.
        Log.i("buer", "pay " + params.getOrderID());
    }

    @Override
    protected void exit() {
        Log.i("buer", "exit");
    }

    @Override
    protected void submitExtraData(UserExtraData extraData) {
        Log.i("buer", "submitExtraData " + extraData.getDataType());
    }
}
