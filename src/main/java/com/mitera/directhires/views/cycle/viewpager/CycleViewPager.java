/*
 * A picture banner: a ViewPager fills the frame and a row of dots sits at the bottom centre.
 * setData copies the pages, refreshes the adapter and rebuilds the dots. The adapter creates a
 * SimpleDraweeView per page that loads photoUrl, and it routes clicks to onPageClick, which
 * subclasses may extend. startCycle posts jumpRunnable on a main-thread handler; each run advances
 * one page and posts itself again until cycling or auto jump is off. Auto jump must be on when a
 * run happens, or the chain ends until startCycle is called again.
 */
package com.mitera.directhires.views.cycle.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pictures that turns to the next page by itself, with a dot for each page; a click on a page tells
 * the listener the page's tag.
 */
public class CycleViewPager extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Bound to the main looper, so the page turns in jumpRunnable always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the pages; the adapter and the page count read it.
     */
    private final List<CycleBean> beans = new ArrayList<>();
    /**
     * Drawable resource ids for the dots; 0 means not set, and then the dot is left without an
     * image.
     */
    private int focusIndicator;
    private int unfocusIndicator;
    private boolean autoJump;
    private long autoJumpTime = 3000;
    /**
     * True between startCycle and stopCycle; jumpRunnable checks it before each turn.
     */
    private boolean cycling;
    private OnCycleItemClickListener cycleClickListener;

    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without posting again, also when there are fewer than two pages.
            if (!cycling || !autoJump || beans.size() < 2) {
                return;
            }
            // Wraps to the first page after the last. For example, with 3 pages, page 2 goes to
            // (2+1)%3 = 0, with a smooth scroll.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % beans.size(), true);
            handler.postDelayed(this, autoJumpTime);
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new CycleAdapter());
        // Keeps the dots in step with swipes and automatic turns alike.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
    }

    public void setViewPagerWidth(int width) {
        // Safe to read because addView in the constructor gave the ViewPager layout params.
        viewPager.getLayoutParams().width = width;
        viewPager.requestLayout();
    }

    public void setViewPagerHeight(int height) {
        viewPager.getLayoutParams().height = height;
        viewPager.requestLayout();
    }

    /**
     * The dot images of the current page and of the others.
     */
    public void setIndicators(int focusResId, int unfocusResId) {
        focusIndicator = focusResId;
        unfocusIndicator = unfocusResId;
        // Updates the existing dots at once; dots made later by setData are updated by the same
        // method.
        updateIndicators();
    }

    public void setAutoJump(boolean autoJump) {
        // Read at each tick, so turning it off stops the cycle at the next tick; turning it back
        // on needs startCycle.
        this.autoJump = autoJump;
    }

    public void setAutoJumpTime(long autoJumpTime) {
        // Milliseconds; it applies from the next post onward.
        this.autoJumpTime = autoJumpTime;
    }

    public void setOnCycleClickListener(OnCycleItemClickListener listener) {
        cycleClickListener = listener;
    }

    public void setData(List<CycleBean> data) {
        beans.clear();
        // null is treated as an empty list.
        if (data != null) {
            beans.addAll(data);
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page view from the
        // new data.
        viewPager.getAdapter().notifyDataSetChanged();
        indicatorLayout.removeAllViews();
        // one dot per page, none for a single page
        int dots = beans.size() > 1 ? beans.size() : 0;
        for (int i = 0; i < dots; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
        updateIndicators();
    }

    /**
     * Starts turning the pages (when auto jump is on).
     */
    public void startCycle() {
        // Clears any pending run first, so repeated calls never stack up several page-turn chains.
        stopCycle();
        cycling = true;
        handler.postDelayed(jumpRunnable, autoJumpTime);
    }

    public void stopCycle() {
        cycling = false;
        handler.removeCallbacks(jumpRunnable);
    }

    /**
     * Called on a click on the page at position; the banner tells its click listener.
     */
    protected void onPageClick(CycleBean bean, int position) {
        // The subclass hook calls super to keep this notification.
        if (cycleClickListener != null) {
            cycleClickListener.onItemClick2(bean.tag, position);
        }
    }

    protected int getPageCount() {
        return beans.size();
    }

    /**
     * Dot i stands for page i; the cast holds because setData adds only ImageViews.
     */
    private void updateIndicators() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            int resId = i == current ? focusIndicator : unfocusIndicator;
            if (resId != 0) {
                ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(resId);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending turn when the view leaves the window; cycling stays true, but nothing
        // posts again until startCycle is called.
        handler.removeCallbacks(jumpRunnable);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The bean and position are captured at creation, so a click reports the page that was
            // bound here.
            final CycleBean bean = beans.get(position);
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            imageView.setImageURI(bean.photoUrl);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageClick(bean, position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged destroys and recreates all of
            // them.
            return POSITION_NONE;
        }
    }
}
