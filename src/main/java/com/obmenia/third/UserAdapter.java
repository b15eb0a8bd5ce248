/*
 * Forwards user operations (login, logout, role data and exit) to the Tsdk singleton. The
 * constructor starts SDK init at once, with the activity and BeSdk's params, so a later login
 * either finds init done or is queued until initSucc. isSupportMethod decides support from the
 * app's control type rather than asking the UC SDK.
 */
package com.obmenia.third;

import android.app.Activity;

import com.obmenia.BeSdk;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.utils.Arrays;
import com.obmenia.sdk.utils.CommonUtils;

import java.util.ArrayList;

public class UserAdapter extends com.obmenia.UserAdapter {
    public UserAdapter(Activity act) {
        Tsdk.getInstance().initSDK(act, BeSdk.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        super.login();
        Tsdk.getInstance().loginSDK();
    }

    @Override
    public void logout() {
        super.logout();
        Tsdk.getInstance().logoutSDK();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        super.submitExtraData(data);
        Tsdk.getInstance().submitExtraData(data);
    }

    @Override
    public void exit() {
        super.exit();
        Tsdk.getInstance().exit();
    }

    // The control type is a comma-separated list of supported method names.
    @Override
    public boolean isSupportMethod(String method) {
        String type = CommonUtils.getControlType(BeSdk.getInstance().getApplication());
        ArrayList<String> arrayList = new ArrayList<>();
        // Splits on commas. For example, "login,pay" gives ["login", "pay"], a string with no
        // comma gives a single item, and a trailing comma in "a," adds an empty last item.
        while (type.contains(",")) {
            int index = type.indexOf(",");
            String item = type.substring(0, index);
            type = type.substring(index + 1, type.length());
            arrayList.add(item);
        }
        arrayList.add(type);
        String[] types = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            types[i] = arrayList.get(i);
        }
        return Arrays.contain(types, method);
    }
}
