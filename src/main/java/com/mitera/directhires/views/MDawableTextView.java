package com.mitera.directhires.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose compound drawables (set in its layout, e.g. a "sold out" mark) can be hidden and shown again.
 */
public class MDawableTextView extends TextView {

    private Drawable[] drawables;

    public MDawableTextView(Context context) {
        super(context);
    }

    public MDawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableEnable(boolean enable) {
        if (drawables == null) {
            drawables = getCompoundDrawablesRelative();
        }
        if (enable) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else {
            setCompoundDrawablesRelative(null, null, null, null);
        }
    }
}
