// Stand-in for OPPO's push SDK (com.coloros.mcssdk, not served; this is its obfuscated PushManager):
// there is no OPPO push service on this device, and like the SDK on such a phone, register refuses.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.d.c;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        return INSTANCE;
    }

    /** register(context, appKey, appSecret, callback) */
    public void a(Context context, String appKey, String appSecret, c callback) {
        throw new IllegalArgumentException("the phone is not support oppo push!");
    }
}
