/*
 * Forwards each scroll position change from ScrollView to up to three independently stored
 * listeners, each set through its own setter. onScrollChanged lets ScrollView handle the change
 * first, then calls the set listeners in a fixed order and skips any that are null.
 */
package com.mitera.directhires.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listeners where it scrolled to.
 */
public class MScrollView extends ScrollView {

    /**
     * Told of each scroll; a listener overrides the form it needs.
     */
    public interface OnScrollListener {
        /**
         * Both forms are called on every scroll and both default to doing nothing, so a listener
         * overrides only the one it needs.
         */
        default void onScroll(int scrollY) {
        }

        default void onScroll(int l, int t, int oldl, int oldt) {
        }
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t);
    }

    private OnScrollListener onScrollListener;
    private ScrollChangedListener scrollChangedListener;
    private OnScrollChangedListener onScrollChangedListener;

    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    /**
     * Shares its name with the setter above but fills a separate field, so both listeners can be
     * set at once.
     */
    public void setScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    /**
     * The height of the scrolled content, for callers that check whether the end is reached.
     */
    @Override
    public int computeVerticalScrollRange() {
        // Returns ScrollView's value unchanged; overriding it as public lets outside callers read
        // a range that View keeps protected.
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Passes t, the new vertical scroll offset, as scrollY.
            onScrollListener.onScroll(t);
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t);
        }
    }
}
