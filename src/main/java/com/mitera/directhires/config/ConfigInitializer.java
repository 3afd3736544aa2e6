package com.mitera.directhires.config;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Fills the display configuration at the app's start.
 */
public class ConfigInitializer {

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        DisplayConfig.screenWidth = dm.widthPixels;
    }
}
