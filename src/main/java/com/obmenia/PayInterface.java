/*
 * A channel's payment side, which BeSdk holds and returns from getPayAdapter.
 */
package com.obmenia;

public interface PayInterface {
    void pay(PayParams params);

    boolean isSupportMethod(String func);
}
