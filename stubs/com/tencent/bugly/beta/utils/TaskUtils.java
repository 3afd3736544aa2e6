// Stand-in for Bugly's upgrade UI helper TaskUtils (in the served crashreport_upgrade 1.3.5 it stands
// obfuscated as com.tencent.bugly.beta.utils.e): posts work to the main thread.
package com.tencent.bugly.beta.utils;

import android.os.Handler;
import android.os.Looper;

public class TaskUtils {
    private static Handler handler;

    public static synchronized void runOnUiThread(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
