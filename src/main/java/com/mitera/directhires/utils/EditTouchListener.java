/*
 * Lets a multi-line EditText inside a scrolling parent scroll its own text: while the box can
 * still scroll either way, a touch asks the parent not to intercept, and the request is released
 * when the gesture ends or is cancelled.
 */
package com.mitera.directhires.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 放在可滚动页面里的多行输入框: 输入框自己能滚动时, 触摸不交给外层滚动
 */
public class EditTouchListener implements View.OnTouchListener {

    private final EditText editText;

    public EditTouchListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A box whose text fits cannot scroll either way, so its touches are left to the parent.
        if (v == editText && (editText.canScrollVertically(1) || editText.canScrollVertically(-1))) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }
}
