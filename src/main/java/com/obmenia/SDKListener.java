/*
 * SDKBridge implements this; BeSdk logs each result before calling it.
 */
package com.obmenia;

/**
 * The game's side of BeSdk: every channel result is passed on to it.
 */
public interface SDKListener {
    void onResult(int code, String msg);

    void onPayResult(int code, String msg, PayParams params);
}
