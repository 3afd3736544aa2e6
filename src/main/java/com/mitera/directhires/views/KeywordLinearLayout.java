package com.mitera.directhires.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * A screen's root layout that tells a listener when the soft keyboard opens or closes (the layout shrinks or
 * grows by more than a keyboard's minimum height).
 */
public class KeywordLinearLayout extends LinearLayout {

    /**
     * The name the callers implement; it is {@link com.mitera.directhires.views.OnStateChangeListener}.
     */
    public interface OnStateChangeListener extends com.mitera.directhires.views.OnStateChangeListener {
    }

    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    private com.mitera.directhires.views.OnStateChangeListener stateChangeListener;

    public KeywordLinearLayout(Context context) {
        super(context);
    }

    public KeywordLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeywordStatusCallback(com.mitera.directhires.views.OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || stateChangeListener == null) {
            return;
        }
        int threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, KEYBOARD_MIN_HEIGHT_DP,
                getResources().getDisplayMetrics());
        if (oldh - h > threshold) {
            stateChangeListener.onStateChanged(true);
        } else if (h - oldh > threshold) {
            stateChangeListener.onStateChanged(false);
        }
    }
}
