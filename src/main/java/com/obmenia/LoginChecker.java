/*
 * Asks the connectivity service for the active network and allows login only when one exists and
 * reports connected; otherwise it logs and answers false.
 */
package com.obmenia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obmenia.sdk.log.Log;

public class LoginChecker {
    /**
     * Login needs the game's server, so it is refused while the device has no connected network.
     */
    public static boolean canLogin(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            Log.e("no network, login refused");
            return false;
        }
        return true;
    }
}
