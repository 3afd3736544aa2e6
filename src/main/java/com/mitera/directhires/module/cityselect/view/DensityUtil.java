package com.mitera.directhires.module.cityselect.view;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp 换算成像素
 */
public class DensityUtil {

    /**
     * Scales by the display density. At density 2.0, 16dp gives 32.0px. The result is a float, so
     * round it before using it as a view size.
     */
    public static float dipToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * dpToPx, dp2px and dip2px are aliases, and all of them delegate to dipToPx.
     */
    public static float dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static float dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
