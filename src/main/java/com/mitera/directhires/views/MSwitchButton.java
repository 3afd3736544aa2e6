/*
 * Every constructor installs one internal CompoundButton listener. It forwards each change to the
 * two stored listeners unless the silent flag is set. The public setters only store into those
 * fields, so the internal listener stays in place. setCheckedWithoutCallBack raises the flag
 * around setChecked, which calls the listener before returning.
 */
package com.mitera.directhires.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * The app's switch: tells a CompoundButton listener and/or its own listener of a change, and can be set
 * without telling them.
 */
public class MSwitchButton extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChange(boolean isChecked);
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private OnCheckedChangeListener onCheckedChangeListener;
    private boolean silent;

    public MSwitchButton(Context context) {
        super(context);
        init();
    }

    public MSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calls super so the override below, which only stores a field, does not intercept this
        // registration.
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (silent) {
                    return;
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChange(isChecked);
                }
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Stores the listener for the internal forwarder instead of replacing it, so the silent
        // check still applies.
        checkedChangeListener = listener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * Sets the state without telling the listeners.
     */
    public void setCheckedWithoutCallBack(boolean checked) {
        silent = true;
        // The internal listener runs inside this call while silent is true; setting the current
        // state again calls no listener at all.
        setChecked(checked);
        silent = false;
    }
}
