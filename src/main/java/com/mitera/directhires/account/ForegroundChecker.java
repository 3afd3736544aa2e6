/*
 * Reports whether this app's package owns the top running task and whether the screen is off,
 * using ActivityManager running tasks and PowerManager.isScreenOn. getScreenLockState returns a
 * three-way code. isLockedInApp answers only the case of top task with screen off, and isAppOnTop
 * checks only the top task. The first two return early when the GET_TASKS permission is missing.
 * The contact refresh broadcast sender shares no state with these checks.
 */
package com.mitera.directhires.account;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.mitera.directhires.base.App;
import com.mitera.directhires.utils.PermissionUtils;
import com.techwolf.lib.tlog.Logger;

import java.util.List;

/**
 * 应用在前台检查
 * 需要权限：android.permission.GET_TASKS
 */
public class ForegroundChecker {
    public final static String TAG = "c";

    /**
     * 0 应用不在任务栈中  1 应用在前台且未锁屏  2 锁屏、应用退到后台或没有权限
     */
    public static int getScreenLockState() {
        if (!PermissionUtils.hasPermission(App.get().getContext(), "android.permission.GET_TASKS")) {
            return 2;
        }
        ActivityManager am = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 100 tasks are fetched so that the loop below can still find the app when another
        // task is on top.
        List<RunningTaskInfo> taskList = am.getRunningTasks(100);
        // A null list gives 0, the same code as the app not being in any task.
        if (taskList == null) {
            return 0;
        }
        // Only the first task's top activity is compared; when it belongs to this package, the
        // screen state alone decides between 1 and 2.
        if (taskList.size() > 0 && "com.mitera.directhires".equals(taskList.get(0).topActivity.getPackageName())) {
            PowerManager pm = (PowerManager) App.get().getApplicationContext().getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();// 如果为true，则表示屏幕”亮”了，否则屏幕”暗”
            if (!isScreenOn) {
                Logger.log(TAG, "\u5f53\u524d\u9501\u5c4f\u4e86");
                return 2;
            } else {
                Logger.log(TAG, "\u5f53\u524d\u6ca1\u6709\u9501\u5c4f");
                return 1;

            }
        }
        // Reached when the app is not on top: any task whose base activity is from this package
        // gives 2, otherwise 0; for example, tasks [launcher, this app] give 2.
        for (RunningTaskInfo it : taskList) {
            if (it != null && it.baseActivity != null && "com.mitera.directhires".equals(it.baseActivity.getPackageName())) {
                return 2;
            }
        }
        return 0;
    }

    public static void sendContactRefreshBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.mitera.directhires.RECEIVER_CONTACT_REFRESH_ACTION");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach receivers in packages that
        // are in the stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    /**
     * 检查应用在前台时是否锁屏
     *
     * @return true 应用在前台且已锁屏 否则 false
     */
    public static boolean isLockedInApp() {
        if (!PermissionUtils.hasPermission(App.get().getContext(), "android.permission.GET_TASKS")) {
            return false;
        }
        ActivityManager am = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> taskList = am.getRunningTasks(100);
        // An empty list, or a top task with no top activity, counts as not locked.
        if (taskList == null || taskList.size() <= 0 || taskList.get(0) == null || taskList.get(0).topActivity == null) {
            return false;
        }

        if ("com.mitera.directhires".equals(taskList.get(0).topActivity.getPackageName())) {
            PowerManager pm = (PowerManager) App.get().getApplicationContext().getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();// 如果为true，则表示屏幕”亮”了，否则屏幕”暗”
            if (!isScreenOn) {
                Logger.log(TAG, "\u5f53\u524d\u9501\u5c4f\u4e86");
                return true;
            }
        }
        return false;
    }

    /**
     * 检查应用是否在前台
     *
     * @return true在前台 否则 false
     */
    public static boolean isAppOnTop() {
        ActivityManager am = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested because only its top activity is compared; this check runs
        // without the GET_TASKS permission test the other two make.
        List<RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            if ("com.mitera.directhires".equals(taskList.get(0).topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
