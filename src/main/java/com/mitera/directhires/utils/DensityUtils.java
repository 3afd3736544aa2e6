/*
 * Converts dp to pixels using the screen density, where adding 0.5 before the int cast rounds
 * positive values to the nearest pixel, so 11 dp at density 1.5 gives 17.
 */
package com.mitera.directhires.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
