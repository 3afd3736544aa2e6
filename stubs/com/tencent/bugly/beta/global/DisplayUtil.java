// Stand-in for Bugly's upgrade UI helper DisplayUtil (in the served crashreport_upgrade 1.3.5 it stands
// obfuscated as com.tencent.bugly.beta.global.a).
package com.tencent.bugly.beta.global;

import android.content.Context;

public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
