/*
 * The base calls only log under the obmenia tag; a channel subclass does its work in overrides and
 * must answer isSupportMethod itself.
 */
package com.obmenia;

import com.obmenia.sdk.log.Log;

/**
 * Base of a channel's user adapter. Each call is logged here before the channel handles it.
 */
public abstract class UserAdapter {
    public void login() {
        Log.i("login");
    }

    public void logout() {
        Log.i("logout");
    }

    public void submitExtraData(UserExtraData data) {
        Log.i("submitExtraData " + data.getDataType());
    }

    public void exit() {
        Log.i("exit");
    }

    public abstract boolean isSupportMethod(String method);
}
