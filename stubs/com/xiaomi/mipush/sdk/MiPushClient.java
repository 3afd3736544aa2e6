// Stand-in for Xiaomi's push SDK (com.xiaomi.mipush.sdk, not served): there is no MIUI push service on this device,
// so the SDK's check says push can't be used.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static boolean shouldUseMIUIPush(Context context) {
        // Always false; the Xiaomi SDK checks the phone.
        return false;
    }
}
