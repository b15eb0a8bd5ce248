package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the UC game SDK, a sign-in and billing service. Each event goes out later on the
 * main thread, never inside the call, to the registered receivers' methods whose @Subscribe names
 * it. Billing answers unpaid: after the order (7) the player leaves the pay screen (8).
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk instance = new UCGameSdk();
    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
    private boolean inited;
    /** Set by a caller to have the player confirm exit (15) instead of keep playing (16). */
    public boolean confirmExit;

    public static UCGameSdk defaultSdk() {
        return instance;
    }

    /** A game id of 0 or less fails (2). */
    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("initSdk needs an activity");
        }
        ParamInfo info = (ParamInfo) params.get("gameParams");
        Log.i(TAG, "initSdk gameId=" + info.getGameId() + " orientation=" + info.getOrientation());
        this.inited = info.getGameId() > 0;
        send(this.inited ? 1 : 2, null);
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        this.receivers.remove(receiver);
        Log.i(TAG, "unregisterSDKEventReceiver, receivers left: " + this.receivers.size());
    }

    /** Signs the player in (4) with a new sid. */
    public void login(Activity activity, SDKParams params) {
        requireInit();
        Log.i(TAG, "login");
        // Signs in at once with a random sid, unlike the UC SDK, which first shows its own sign-in
        // screen.
        send(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) {
        requireInit();
        Log.i(TAG, "logout");
    }

    public void pay(Activity activity, SDKParams params) {
        require(params, "callbackInfo", "notifyUrl", "amount", "cpOrderId", "accountId", "signType", "sign");
        Log.i(TAG, "pay " + params);
        OrderInfo order = new OrderInfo("uc" + System.currentTimeMillis(), Float.parseFloat((String) params.get("amount")), 1, "stub");
        send(7, order);
        send(8, order);
    }

    public void submitRoleData(Activity activity, SDKParams params) {
        require(params, "roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName");
        // Only checks the keys and logs, unlike the UC SDK, which reports the role data to its
        // service.
        Log.i(TAG, "submitRoleData " + params);
    }

    public void exit(Activity activity, SDKParams params) {
        Log.i(TAG, "exit");
        send(this.confirmExit ? 15 : 16, null);
    }

    /** Posts an event, with its one argument, to the receivers on the main thread. */
    public void send(final int event, final Object arg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SDKEventReceiver receiver : new ArrayList<>(this.receivers)) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe != null && subscribe.event() == event) {
                        try {
                            method.setAccessible(true);
                            method.invoke(receiver, method.getParameterCount() == 1 ? new Object[]{arg} : new Object[0]);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        });
    }

    private void requireInit() {
        if (!this.inited) {
            throw new IllegalStateException("UCGameSdk not inited");
        }
    }

    private static void require(SDKParams params, String... keys) {
        for (String key : keys) {
            Object value = params.get(key);
            if (value == null || value.toString().isEmpty()) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
    }
}
