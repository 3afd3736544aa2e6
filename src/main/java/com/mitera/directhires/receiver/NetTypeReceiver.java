/*
 * Caches the current network kind in a static field. It is read lazily on the first getNetType
 * call and read again on every broadcast this receiver gets.
 */
package com.mitera.directhires.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mitera.directhires.base.App;

/**
 * 网络类型: 8001 Wi-Fi, 8002 移动网络, 8000 无网络. 收到网络变化时重新读取
 */
public class NetTypeReceiver extends BroadcastReceiver {

    private static final int NET_NONE = 8000;
    private static final int NET_WIFI = 8001;
    private static final int NET_MOBILE = 8002;

    /**
     * -1 means not read yet.
     */
    private static int netType = -1;

    public static int getNetType() {
        // While App.get() is null the value stays unread and -1 is returned.
        if (netType < 0 && App.get() != null) {
            netType = readNetType(App.get());
        }
        return netType;
    }

    private static int readNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none, 8000.
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        // Any connected type other than Wi-Fi, such as mobile or ethernet, reports 8002.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        netType = readNetType(context);
    }
}
