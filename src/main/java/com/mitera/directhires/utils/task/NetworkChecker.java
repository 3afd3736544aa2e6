/*
 * Reports whether the app context currently has an active, connected network; the other two
 * methods only forward to isConnected.
 */
package com.mitera.directhires.utils.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mitera.directhires.base.App;

public class NetworkChecker {

    public static boolean isConnected() {
        // Before the application object exists there is no way to check, so false is returned.
        if (App.get() == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }
}
