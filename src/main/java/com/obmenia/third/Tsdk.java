/*
 * Connects the base login and pay flow to UCGameSdk. getParams reads the orientation and game id,
 * which init then uses to start the UC SDK and register an event receiver. The receiver's numbered
 * @Subscribe methods turn UC events into base-class state changes and BeSdk result codes. Payment
 * takes two steps: pay asks the project's server for a signature, and its callback passes that
 * result to ucPay, which opens the UC payment. All callers share one lazily created instance.
 */
package com.obmenia.third;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import com.obmenia.ActivityCallbackAdapter;
import com.obmenia.BeSdk;
import com.obmenia.MainActivityCallback;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.net.http.CallBackAdapter;
import com.obmenia.sdk.utils.ClassInvokeUtils;
import com.obmenia.sdk.utils.CommonUtils;
import com.obmenia.sdk.utils.HttpUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Tsdk extends SDKAdapter {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static Tsdk instance;
    /**
     * "1" selects landscape in ucSdkInit; any other value, null included, gives portrait.
     */
    private String orientation;
    /**
     * The params of the most recent pay call, saved before the signing request is sent.
     */
    PayParams params;
    private int gameId;
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            // Event 1 marks init done through initSucc, which also replays any queued login.
            Tsdk.this.initSucc();
        }

        @Subscribe(event = 2)
        private void onInitFail() {
            // On init failure, state is left unchanged, so a later loginSDK still sees it as not
            // inited and calls init again.
            BeSdk.getInstance().onResult(2, "init jy fail");
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The sid goes into the URL-encoded login parameter; if encoding throws, params is
            // null and is still passed on.
            String params = Tsdk.this.getThirdLoginParam(sid);
            BeSdk.getInstance().onLoginResult(Tsdk.this.activity, params, true);
            // BeSdk is told about the login before state moves to StateLogined.
            Tsdk.this.loginSucc();
        }

        @Subscribe(event = 5)
        private void onLoginFail(String desc) {
            BeSdk.getInstance().onResult(5, "jy login fail:" + desc);
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // Only logs the created order; the client sends no pay success here, and the server
            // callback decides the outcome.
            if (orderInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
                sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
                sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
                sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
                Log.i("此处为订单生成回调，客户端无支付成功回调，订单是否成功以 服务端回调为准: callback orderInfo = " + sb);
            }
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // Closing the payment screen is only logged; payCancel is not called.
            if (orderInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
                sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
                sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
                sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
                Log.i("支付界面关闭: callback orderInfo = " + sb);
            }
        }

        @Subscribe(event = 15)
        private void onExitSucc() {
            // Reports code 34, finishes the activity if it is still alive, and then ends the
            // process, so nothing after System.exit runs.
            BeSdk.getInstance().onResult(34, "退出成功");
            if (!(Tsdk.this.activity == null || Tsdk.this.activity.isFinishing())) {
                Tsdk.this.activity.finish();
            }
            System.exit(0);
        }

        @Subscribe(event = 16)
        private void onExitCancel() {
            // An exit cancelled by the user reports code 35 and leaves the app running.
            BeSdk.getInstance().onResult(35, "退出取消");
        }
    };

    public static Tsdk getInstance() {
        if (instance == null) {
            instance = new Tsdk();
        }
        return instance;
    }

    @Override
    public void getParams(SDKParams params) {
        super.getParams(params);
        // Must run before init, because ucSdkInit reads orientation and gameId; for example,
        // UC_Orientation "1" leads to landscape.
        this.orientation = params.getString("UC_Orientation");
        this.gameId = params.getInt("UC_GameId");
    }

    @Override
    public void init() {
        super.init();
        // The UC SDK is initialised before the receiver is registered, and its init-success event
        // arrives at the receiver as event 1.
        ucSdkInit();
        UCGameSdk.defaultSdk().registerSDKEventReceiver(this.eventReceiver);
        // On destroy, this callback unregisters the event receiver.
        BeSdk.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onDestroy(Activity activity) {
                super.onDestroy(activity);
                UCGameSdk.defaultSdk().unregisterSDKEventReceiver(Tsdk.this.eventReceiver);
            }
        });
        BeSdk.getInstance().setActivityCallback(new MainActivityCallback() {
            @Override
            public void onCreate(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onRestart(Activity activity) {
                Log.e("uc onRestart");
                // Only onRestart does anything: it resumes the Cocos2d-x engine through
                // ClassInvokeUtils. The other hooks are empty.
                ClassInvokeUtils.resumeCocos2dx(activity);
            }

            @Override
            public void onStart(Activity activity) {
            }

            @Override
            public void onStop(Activity activity) {
            }

            @Override
            public void onResume(Activity activity) {
            }

            @Override
            public void onPause(Activity activity) {
            }

            @Override
            public void onDestroy(Activity activity) {
            }

            @Override
            public void onConfigurationChanged(Configuration config) {
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
            }
        });
    }

    @Override
    public void login() {
        super.login();
        try {
            // A failure is reported as a login fail, and state goes back to StateInited.
            UCGameSdk.defaultSdk().login(this.activity, null);
        } catch (Exception e) {
            String msg = "uc login error = " + e.getMessage();
            Log.e(msg);
            state = SDKState.StateInited;
            BeSdk.getInstance().onResult(5, msg);
        }
    }

    @Override
    public void logout() {
        super.logout();
        try {
            // logoutSucc runs only if the UC logout call returns normally; an exception is just
            // logged, with no result code and state unchanged.
            UCGameSdk.defaultSdk().logout(this.activity, null);
            logoutSucc();
        } catch (Exception e) {
            Log.e("uc logout error = " + e.getMessage());
        }
    }

    @Override
    public void pay(final PayParams params) {
        this.params = params;
        super.pay(params);
        String accountId = null;
        try {
            // accountId is read from data.accountId in the user's extension JSON; on a
            // JSONException it stays null, and the request is still sent.
            accountId = new JSONObject(BeSdk.getInstance().getUser().getExtension()).getJSONObject("data").optString("accountId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String finalAccountId = accountId;
        // Asks the server for a pay signature over accountId, amount, callbackInfo and cpOrderId;
        // if the price is fractional, the int cast drops the decimals (6.9 becomes "6"). ucPay
        // runs only from onNext, with the server's result.
        HttpUtils.getInstance().postBASE_URL().addParams("do", "getPaySign").addParams("accountId", accountId).addParams("amount", String.valueOf((int) params.getPrice())).addParams("callbackInfo", params.getExtension()).addParams("cpOrderId", params.getOrderID()).build().execute(new CallBackAdapter<Result>(Result.class) {
            @Override
            protected void onNext(Result result) {
                Tsdk.this.ucPay(params, result, finalAccountId);
            }
        });
    }

    @Override
    public void exit() {
        super.exit();
        // The UC exit dialog is posted to the UI thread, so activity must be set; the outcome
        // comes back as event 15 or 16.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit(Tsdk.this.activity, null);
                } catch (Exception e) {
                    Log.e("uc exit error = " + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void submitExtraData(UserExtraData extraData) {
        super.submitExtraData(extraData);
        // Only data types 2, 3 and 4 are forwarded. A non-numeric role level makes parseInt throw,
        // and the catch logs it without submitting.
        if (extraData.getDataType() == 2 || extraData.getDataType() == 3 || extraData.getDataType() == 4) {
            try {
                cn.gundam.sdk.shell.param.SDKParams data = new cn.gundam.sdk.shell.param.SDKParams();
                data.put("roleId", extraData.getRoleID());
                data.put("roleName", extraData.getRoleName());
                data.put("roleLevel", Integer.parseInt(extraData.getRoleLevel()));
                data.put("roleCTime", extraData.getRoleCreateTime());
                data.put("zoneId", extraData.getServerID());
                data.put("zoneName", extraData.getServerName());
                UCGameSdk.defaultSdk().submitRoleData(this.activity, data);
            } catch (Exception e) {
                Log.e("uc submitExtraData error = " + e.getMessage());
            }
        }
    }

    /**
     * Builds a JSON object that uses the sid as both sid and openid and adds device, agent and
     * site ids, then URL-encodes it as UTF-8. Any exception leaves the result null.
     */
    private String getThirdLoginParam(String sid) {
        Application app = BeSdk.getInstance().getApplication();
        String toStr = null;
        try {
            JSONObject json = new JSONObject();
            json.put("sid", sid);
            json.put("openid", sid);
            json.put("uuid", CommonUtils.getDeviceParams(app));
            json.put("agent_id", CommonUtils.getAgentId(app));
            json.put("site_id", CommonUtils.getSiteId(app));
            toStr = URLEncoder.encode(json.toString(), "utf-8");
        } catch (Exception e) {
        }
        return toStr;
    }

    private void ucSdkInit() {
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(this.gameId);
        if ("1".equals(this.orientation)) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        cn.gundam.sdk.shell.param.SDKParams sdkParams = new cn.gundam.sdk.shell.param.SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(this.activity, sdkParams);
        } catch (AliLackActivityException e) {
            BeSdk.getInstance().onResult(2, "init jy fail");
            Log.i(e.getMessage());
        }
    }

    private void ucPay(PayParams params, Result result, String accountId) {
        cn.gundam.sdk.shell.param.SDKParams orderParams = new cn.gundam.sdk.shell.param.SDKParams();
        orderParams.put("callbackInfo", params.getExtension());
        // notifyUrl and sign come from the server's result. The amount and cpOrderId come from the
        // same params that were sent for signing, so they match what the server signed.
        orderParams.put("notifyUrl", result.getInfo().getNotifyUrl());
        orderParams.put("amount", String.valueOf((int) params.getPrice()));
        orderParams.put("cpOrderId", params.getOrderID());
        orderParams.put("accountId", accountId);
        orderParams.put("signType", "MD5");
        orderParams.put("sign", result.getInfo().getSign());
        try {
            Log.i("发起支付");
            UCGameSdk.defaultSdk().pay(this.activity, orderParams);
        } catch (Exception e) {
            Log.e("支付参数错误:" + e.getMessage());
            // If the UC pay call throws, the payment is reported as failed (code 11) with the
            // exception message.
            payFail(e.getMessage(), params);
        }
    }
}
