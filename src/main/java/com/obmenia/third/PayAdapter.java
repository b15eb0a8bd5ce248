/*
 * Routes payments to the Tsdk singleton's paySDK, reports every method as supported, and ignores
 * the activity passed to its constructor.
 */
package com.obmenia.third;

import android.app.Activity;

import com.obmenia.PayInterface;
import com.obmenia.PayParams;

public class PayAdapter implements PayInterface {
    public PayAdapter(Activity act) {
    }

    @Override
    public void pay(PayParams params) {
        Tsdk.getInstance().paySDK(params);
    }

    @Override
    public boolean isSupportMethod(String func) {
        return true;
    }
}
