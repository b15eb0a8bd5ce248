/*
 * Receives callbacks from the fusion SDK for init, login, auth, logout, pay and exit, and relays
 * the outcome to the Cocos2d-x game layer as an event name plus a JSON string through the
 * SDKBridge singleton. Result codes not matched by a switch are ignored silently. The activity is
 * held weakly so that the exit path can finish it if it still exists. A switch-account flag is set
 * by onSwitchAccount and cleared by every login response.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.flygbox.android.fusion.FusionSDK;
import com.flygbox.android.fusion.FusionToken;
import com.flygbox.android.fusion.open.iface.IFusionSDKListener;
import com.flygbox.android.fusion.open.response.InitResponse;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSDKListener implements IFusionSDKListener {
    private static final String TAG = FusionSDKListener.class.getSimpleName();
    /**
     * Weak so the listener does not keep the activity alive; getActivity may therefore return null
     * once it has been collected.
     */
    private WeakReference<Activity> mActivityWeakRef = new WeakReference<>(null);

    /**
     * Set only by onSwitchAccount and reset at the start of onLoginResponse.
     */
    private boolean mIsSwitchAccount;

    public FusionSDKListener(Activity activity) {
        mActivityWeakRef = new WeakReference<>(activity);
        mIsSwitchAccount = false;
    }

    private Activity getActivity() {
        return mActivityWeakRef.get();
    }

    @Override
    public void onExitResponse(int ret, String msg) {
        // 退出结果
        Log.i(TAG, "# >>> onExitResult: " + msg);
        // 602 is a user cancel and is only logged, 603 asks the game to exit, and 601 is the
        // channel's own exit, which ends the app.
        switch (ret) {
            case 602:
                Log.i(TAG, "# >>> exit cancel");
                break;
            case 603:
                SDKBridge.getInstance().sendJsonToCocos2dx("JD_EXIT_GAME", "{}");
                break;
            // 渠道退出的回调需要退出App
            case 601:
                // The game is told first, and the activity finish and process kill run 650 ms
                // later, so the game layer has that window to react to JD_ON_EXIT_GAME.
                SDKBridge.getInstance().sendJsonToCocos2dx("JD_ON_EXIT_GAME", "{}");
                // 延迟退出游戏
                FusionSDK.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                        // Runs even when the activity is already gone, so the process ends either
                        // way.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 650L);
                break;
        }
    }

    @Override
    public void onInitResponse(int ret, InitResponse response) {
        Log.i(TAG, "# >>> sdk init onInitResponse");
        // Only 1 counts as success. Any other value reports sdk_init_fail and sends no
        // JD_ON_RESULT.
        if (ret != 1) {
            Log.i(TAG, "# >>> sdk init fail");
            SDKBridge.getInstance().JD_AFReport("sdk_init_fail", null, null, null, null, null);
            return;
        }
        Log.i(TAG, "# >>> sdk init success");
        // The extension string is forwarded as the JD_ON_RESULT payload without being wrapped in
        // JSON.
        String sandBox = response.getExtension();
        SDKBridge.getInstance().JD_AFReport("sdk_init_success", null, null, null, null, null);
        SDKBridge.getInstance().sendJsonToCocos2dx("JD_ON_RESULT", sandBox);
    }

    @Override
    public void onLogoutResponse(int code, String msg) {
        // 退出登录的结果, code == 8 表示退出成功, code == 9 表示退出失败
        JSONObject userinfo = new JSONObject();
        // If a put throws, jsonString stays empty and the event is still sent with an empty
        // payload.
        String jsonString = "";
        // Only 8 and 9 send JD_ON_LOGOUT. For example, code 8 with msg "ok" sends
        // {"suc":true,"code":8,"msg":"ok"}.
        switch (code) {
            case 8:
                try {
                    userinfo.put("suc", true);
                    userinfo.put("code", code);
                    userinfo.put("msg", msg);
                    jsonString = userinfo.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKBridge.getInstance().sendJsonToCocos2dx("JD_ON_LOGOUT", jsonString);

                break;
            case 9:
                Log.i(TAG,"# >>> logout fail");
                try {
                    userinfo.put("suc", false);
                    userinfo.put("code", code);
                    userinfo.put("msg", msg);
                    jsonString = userinfo.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKBridge.getInstance().sendJsonToCocos2dx("JD_ON_LOGOUT", jsonString);
                break;
        }
    }

    @Override
    public void onLoginResponse(int ret, String sandBox) {
        // Cleared before the code is checked, so every login response resets it, whatever the
        // result.
        mIsSwitchAccount = false;

        // 202 和 5 按登录失败处理
        JSONObject userInfo = new JSONObject();
        String jsonString = "";
        // Other codes send nothing from here; a JD_ON_AUTH_RESULT with suc true is only produced
        // by onAuthResponse.
        switch (ret) {
            case 202:
            case 5:
                Log.i(TAG, "# >>> login fail: " + sandBox);
                try {
                    userInfo.put("suc", false);
                    userInfo.put("msg", sandBox);
                    jsonString = userInfo.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKBridge.getInstance().sendJsonToCocos2dx("JD_ON_AUTH_RESULT", jsonString);
                break;
        }
    }

    @Override
    public void onSwitchAccount() {
        mIsSwitchAccount = true;
        Log.i(TAG, "# >>> SDK 切换帐号并登录成功");
    }

    @Override
    public void onPayResponse(int ret, String extension) {
        // Code 10 sends JD_ON_PAY_RESULT with {"extension":...}. Code 11 is only logged, so the
        // game receives no pay-failure event.
        switch (ret) {
            case 10:
                JSONObject userinfo = new JSONObject();
                String jsonString = "";
                try {
                    userinfo.put("extension", extension);
                    jsonString = userinfo.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SDKBridge.getInstance().sendJsonToCocos2dx("JD_ON_PAY_RESULT", jsonString);
                break;
            case 11:
                Log.i(TAG, "# >>> pay fail: " + extension);
                break;
        }
    }

    @Override
    public void onAuthResponse(FusionToken token) {
        Log.i(TAG, "# >>> 返回服务端登录认证的数据isSuccess: " + token.isSuccess());

        // Both branches fill this payload, and it is sent once at the end. If building it fails,
        // the game gets an empty string.
        JSONObject userInfo = new JSONObject();
        String jsonString = "";

        if (token.isSuccess()) {
            // 登录成功，获取登录信息
            Log.i(TAG, "# >>> 返回服务端登录认证的数据response: " + token);

            // The uKey fills all four user id and name fields and the extension becomes sdkCID.
            // Here switch and sandBox are always false, whatever the stored switch flag says.
            String uKey = token.getUKey();
            String accessToken = token.getToken();
            String sdkCid = token.getExtension();
            Log.i(TAG, "# >>> uKey: " + token.getUKey());
            // Logs only whether a token exists, never its value.
            Log.i(TAG, "# >>> Token: " + (accessToken != null ? "<redacted>" : "null"));
            try {
                userInfo.put("suc", true);
                userInfo.put("msg", "");
                userInfo.put("userID", uKey);
                userInfo.put("sdkUserID", uKey);
                userInfo.put("userName", uKey);
                userInfo.put("sdkUserName", uKey);
                userInfo.put("sdkCID", sdkCid);
                userInfo.put("token", accessToken);
                userInfo.put("sdkExtArgs", "");
                userInfo.put("switch", false);
                userInfo.put("sandBox", false);
                jsonString = userInfo.toString();
            }catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG, "# >>> 返回服务端登录认证的数据JD_ON_AUTH_RESULT: " + token);
        } else {
            // 登录失败
            Log.i(TAG, "# >>> login fail: " + token);
            try {
                userInfo.put("suc", false);
                userInfo.put("msg", "登录令牌错误");
                jsonString = userInfo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent for both success and failure, so the game always gets exactly one auth result per
        // call.
        SDKBridge.getInstance().sendJsonToCocos2dx("JD_ON_AUTH_RESULT", jsonString);
    }
}
