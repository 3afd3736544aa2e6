/*
 * Entry point for the part-time intent guide: start() only opens GeekPartJobChooseAct from the
 * given activity.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 兼职意向的引导页: 就是兼职意向 (GeekPartJobChooseAct), 交给它
 */
public class PartTimeIntentGuideActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GeekPartJobChooseAct.class));
    }
}
