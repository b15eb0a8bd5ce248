package com.flygbox.android.fusion.open.iface;

import com.flygbox.android.fusion.FusionToken;
import com.flygbox.android.fusion.open.response.InitResponse;

/**
 * Stand-in for the Fusion SDK's listener: the game's side of each Fusion answer.
 */
public interface IFusionSDKListener {
    void onExitResponse(int ret, String msg);

    void onInitResponse(int ret, InitResponse response);

    void onLogoutResponse(int code, String msg);

    void onLoginResponse(int ret, String sandBox);

    void onSwitchAccount();

    void onPayResponse(int ret, String extension);

    void onAuthResponse(FusionToken token);
}
