// Stand-in for the maker's lbase library (com.monch.lbase.widget): Toasts. ss/sf show a short toast, sl a long
// one, s one of the given duration; without a Context they use the application given to LBase.init.
// dp2px: dp to px from that application's display density.
package com.monch.lbase.widget;

import android.content.Context;
import android.widget.Toast;

import com.monch.lbase.LBase;

public class T {

    public static void s(String text, int duration) {
        Toast.makeText(LBase.getContext(), text, duration).show();
    }

    public static void ss(String text) {
        s(text, Toast.LENGTH_SHORT);
    }

    public static void ss(int resId) {
        Toast.makeText(LBase.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void ss(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void ss(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void sf(String text) {
        ss(text);
    }

    public static void sl(String text) {
        s(text, Toast.LENGTH_LONG);
    }

    public static void sl(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static int dp2px(float dp) {
        return (int) (dp * LBase.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
