package com.mitera.directhires.views.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Styles an activity's status bar: its colour, whether the content is laid out under it, and dark icons on a
 * light bar.
 */
public class StatusBarUtils {

    /**
     * @param colored     colour the bar with color
     * @param translucent lay the content out under the bar
     */
    public static void setStatusBar(Activity activity, boolean colored, boolean translucent, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int barColor = colored ? color : Color.TRANSPARENT;
        if (colored || translucent) {
            window.setStatusBarColor(barColor);
        }
        int flags = window.getDecorView().getSystemUiVisibility();
        if (translucent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (colored && isLight(barColor)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * The bar in the theme's colour (colored false) or transparent over the content (translucent true).
     */
    public static void setStatusBar(Activity activity, boolean colored, boolean translucent) {
        setStatusBar(activity, colored, translucent, Color.TRANSPARENT);
    }

    public static void initStatusBar(Activity activity, boolean colored, boolean translucent) {
        setStatusBar(activity, colored, translucent);
    }

    public static void init(Activity activity, boolean colored, boolean translucent) {
        setStatusBar(activity, colored, translucent);
    }

    public static void applyStatusBar(Activity activity, boolean colored, boolean translucent) {
        setStatusBar(activity, colored, translucent);
    }

    public static void setStatusBarMode(Activity activity, boolean colored, boolean translucent) {
        setStatusBar(activity, colored, translucent);
    }

    /**
     * Lets the window draw the status bar's background (needed for a bar colour or a transparent bar).
     */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * Content under a transparent status bar, from the top of the screen.
     */
    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return Color.alpha(color) > 0 && luminance > 0.6;
    }
}
