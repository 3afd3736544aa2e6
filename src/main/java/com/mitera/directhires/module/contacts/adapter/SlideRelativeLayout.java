/*
 * Slides a row's content layout sideways to reveal a function layout behind it, and scales that
 * layout with the slide progress. onFinishInflate finds both children and sets the slide distance,
 * so every other method depends on it having run first. The open and close animations drive one
 * shared step, applySlideProgress, while the remaining methods jump straight to a position.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitera.directhires.R;

/**
 * Hold Two menus. One for show, One for action.Show Menu can be changed in size.
 */
public class SlideRelativeLayout extends RelativeLayout {

    private LinearLayout funLayout;
    private RelativeLayout contentLayout;

    /**
     * Slide distance in pixels, converted from dp by setOffset.
     */
    private int offset;

    public SlideRelativeLayout(Context context) {
        super(context);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Makes the function layout visible, scrolls the content left by scrollX pixels and scales the
     * function layout by fraction, so a fraction of 0 collapses it to nothing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void applySlideProgress(int scrollX, float fraction) {
        funLayout.setVisibility(View.VISIBLE);
        contentLayout.scrollTo(scrollX, 0);

        float scale = fraction;
        funLayout.setScaleX(scale);
        funLayout.setScaleY(scale);
    }

    /**
     * 打开
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateOpen() {
        ValueAnimator va = new ValueAnimator();
        va.setIntValues(0, 1);
        va.setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction(); // 0~1
                // The scroll grows with progress: with offset 240, a fraction of 0.5 gives 120
                // pixels and a scale of 0.5.
                int tX = (int) (offset * fraction);
                applySlideProgress(tX, fraction);
            }
        });
        va.start();
    }

    /**
     * 关闭
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateClose() {
        ValueAnimator va = new ValueAnimator();
        va.setIntValues(0, 1);
        // Closing takes half the opening time and reverses both the scroll and the scale, from
        // full to zero.
        va.setDuration(150);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int tX = (int) (offset * (1 - fraction));
                applySlideProgress(tX, 1 - fraction);
            }
        });
        va.start();
    }

    public void showFullMenu() {
        funLayout.setVisibility(View.VISIBLE);
        contentLayout.scrollTo(offset, 0);
        funLayout.setScaleX(1);
        funLayout.setScaleY(1);
    }

    /**
     * Unlike showFullMenu, these two only move the content and leave the function layout's
     * visibility and scale unchanged.
     */
    public void scrollToOffset() {
        contentLayout.scrollTo(offset, 0);
    }

    public void resetSlide() {
        contentLayout.scrollTo(0, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        funLayout = (LinearLayout) findViewById(R.id.lin_fun);
        contentLayout = (RelativeLayout) findViewById(R.id.item_content_rl);
        setOffset(120);
    }

    public void setOffset(int dp) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Rounds dp times density to the nearest pixel: 120 dp at density 1.5 gives 180.5, which
        // is truncated to 180. Content that is already scrolled does not move.
        offset = (int) (dm.density * dp + 0.5f);
    }

}
