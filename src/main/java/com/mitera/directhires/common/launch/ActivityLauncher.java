package com.mitera.directhires.common.launch;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 打开界面
 */
public class ActivityLauncher {

    public static void startActivity(Activity activity, Intent intent) {
        ActivityNavigator.startActivity(activity, intent);
    }

    public static void startActivityWithOptions(Activity activity, Intent intent, boolean finish, int animType) {
        ActivityNavigator.startActivity(activity, intent, finish, animType);
    }
}
