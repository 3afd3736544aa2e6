// Stand-in for Huawei's push SDK (com.huawei.android.pushagent, not served): there is no Huawei push
// service on this device, so a token request is logged and no token ever arrives.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.util.Log;

public class PushManager {

    public static void requestToken(Context context) {
        Log.i("HuaweiPush", "requestToken: no Huawei push service on this device");
    }
}
