// Stand-in for Bugly's upgrade UI helper ButtonTouchListener (in the served crashreport_upgrade 1.3.5 it
// stands obfuscated as com.tencent.bugly.beta.global.c): type 1 swaps a button's background, the first
// drawable while pressed, the second when let go.
package com.tencent.bugly.beta.global;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class ButtonTouchListener implements View.OnTouchListener {
    final int type;
    final Object[] args;

    public ButtonTouchListener(int type, Object... args) {
        this.type = type;
        this.args = args;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (type == 1) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                v.setBackgroundDrawable((Drawable) args[0]);
            } else {
                v.setBackgroundDrawable((Drawable) args[1]);
            }
        }
        return false;
    }
}
