// Stand-in for the maker's lbase library (com.monch.lbase.util): dp to px from the display's density.
package com.monch.lbase.util;

import android.content.Context;

public class Scale {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
