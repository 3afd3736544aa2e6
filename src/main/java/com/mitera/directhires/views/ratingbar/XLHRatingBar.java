/*
 * Builds a horizontal row of five square star images and keeps a selected count from 0 to 5 that
 * decides which stars are lit. A tap on star n, when editing is allowed, sets the count to n
 * through setCountSelected and then reports n to the listener. Setting the count from code redraws
 * the stars but never calls the listener.
 */
package com.mitera.directhires.views.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars; a tap on a star selects the stars up to it and tells the listener the count.
 */
public class XLHRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private static final int STAR_COUNT = 5;

    private int countSelected;
    private boolean canEdit = true;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        super(context);
        init();
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Stars are 24dp squares spaced a quarter of that apart; only the last star has no right
        // margin, so the row ends flush.
        int gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final local so that each click handler keeps its own star's 1-based
            // count.
            final int count = i + 1;
            ImageView star = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = i < STAR_COUNT - 1 ? gap : 0;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canEdit) {
                        return;
                    }
                    setCountSelected(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onChange(count);
                    }
                }
            });
            addView(star, params);
        }
        // Draws every star in its off state, since the count starts at 0.
        showStars();
    }

    protected void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCountSelected(int countSelected) {
        // Clamped to 0..5, so 7 shows five lit stars and -2 shows none.
        this.countSelected = Math.max(0, Math.min(countSelected, STAR_COUNT));
        showStars();
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < countSelected
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
