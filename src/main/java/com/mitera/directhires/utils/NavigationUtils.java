/*
 * Gathers three fixed screen moves, two after interview invitations and one for turning on voice.
 * The two interview moves do nothing when the activity is null or already finishing, so a late
 * call after leaving the screen has no effect.
 */
package com.mitera.directhires.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.interviewman.boss.InterviewListAct;

/**
 * 几处固定的跳转
 */
public class NavigationUtils {

    /**
     * 发出面试邀请后: 去面试管理列表
     */
    public static void navigate(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Opens the interview list with both counts set to 0.
        InterviewListAct.startWithCounts(activity, 0, 0);
    }

    /**
     * 在面试列表里发出邀请后: 重新加载这一页, 显示新的邀请
     */
    public static void onInviteSuccess(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // recreate destroys this activity and builds it again, running its creation steps once
        // more.
        activity.recreate();
    }

    /**
     * 语音未开启: 打开本应用的系统设置页 (开启录音权限)
     */
    public static void openVoiceSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        // The package Uri points at this app's own details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        ActivityNavigator.startActivity(activity, intent);
    }
}
