/*
 * Posts a runnable at the front of the main queue that runs a nested Looper.loop() inside a
 * try/catch, so messages dispatched from then on are processed under this guard. When a throwable
 * escapes, its stack trace text is searched for fixed substrings. A match reports the throwable to
 * Bugly and reposts the guard to start a fresh loop; otherwise the throwable is rethrown.
 */
package com.mitera.directhires.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Keeps the main looper running after errors that are known to be recoverable.
 */
public class LooperGuard {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postLoopGuard() {
        // We must ensure that it will be executed first
        mainHandler.postAtFrontOfQueue(new LoopRunnable());
    }

    private static boolean isRecoverableError(Throwable throwable) {

        // Matching is a plain substring search over the whole trace, so any frame or message
        // containing these words counts.
        String stackTrace = Log.getStackTraceString(throwable);

        if (stackTrace.contains("notification") || stackTrace.contains("Toast") || stackTrace.contains("ixintui")) {
            //如果error stack中包含notification、Toast或ixintui字段，则recover
            return true;
        }

        return false;
    }


    private static class LoopRunnable implements Runnable {
        @Override
        public void run() {

            try {
                Log.i("ActivityThreadHook", "In loop.");
                Looper.loop();
                Log.i("ActivityThreadHook", "Loop error.");
            } catch (Throwable throwable) {
                Log.e("ActivityThreadHook", "Receiver error.", throwable);
                if (isRecoverableError(throwable)) {
                    Log.i("ActivityThreadHook", "Retry loop.");
                    CrashReport.postCatchedException(throwable);
                    postLoopGuard();
                } else {
                    //对于不可恢复的错误，不try catch
                    Log.i("ActivityThreadHook", "throw error.");
                    throw throwable;
                }
            }
        }
    }
}
