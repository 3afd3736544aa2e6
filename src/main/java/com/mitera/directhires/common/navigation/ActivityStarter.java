package com.mitera.directhires.common.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开界面等结果
 */
public class ActivityStarter {

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        ActivityNavigator.startForResult(activity, intent, requestCode);
    }
}
