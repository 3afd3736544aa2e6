/*
 * Shows one text tab per page of a ViewPager in a horizontally scrolling row and draws a sliding
 * indicator, a bottom underline and dividers between tabs. setViewPager registers the strip's own
 * page listener and builds the tabs from the adapter's titles. As the pager scrolls, that listener
 * records the page position and offset, scrolls the row and redraws, and onDraw slides the
 * indicator between the current tab and the next one. Selection changes restyle the tab texts.
 * Every pager callback is then passed on to the optional delegate listener. setViewPager must come
 * before notifyDataSetChanged or setShouldExpand can rebuild anything, since both read the pager.
 */
package com.mitera.directhires.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs for a ViewPager's pages (their titles), with an indicator under the current tab that follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds one TextView per page in page order, so child index
     * equals page position.
     */
    private final LinearLayout tabsContainer;
    /**
     * Used for both the indicator and the underline; its colour is switched before each rectangle
     * is drawn.
     */
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener pageListener = new PageListener();

    /**
     * Stays null until setViewPager; notifyDataSetChanged dereferences it.
     */
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int tabCount;
    /**
     * currentPosition and currentPositionOffset come from onPageScrolled and drive the indicator's
     * place; selectedPosition comes from onPageSelected and drives the text colours.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    /**
     * ARGB colour ints; they are read at draw time, so the setters only need to invalidate.
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int tabPadding;
    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX, so the sp conversion in the constructor
     * happens only once.
     */
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF666666;
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport lets the tab container stretch to the strip's width when the tabs are
        // narrower, which the weighted tabs of shouldExpand need.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator, underline and dividers
        // would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        dividerWidth = dp(1);
        tabPadding = dp(20);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        rectPaint.setStyle(Paint.Style.FILL);
        // Set once here; dividerWidth has no setter, so the stroke never changes later.
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Adds the listener rather than replacing the pager's others, and then builds the tabs
        // right away.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * The delegate receives each pager callback after the strip has updated itself.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter (its page titles).
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs, so onDraw draws nothing.
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab rather than failing.
            addTab(i, title == null ? "" : title.toString());
        }
        // Syncs to the pager's page after a rebuild; the scroll offset is left as it was.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the pager; the tab's selected colour changes later, through
                // onPageSelected.
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // With shouldExpand, width 0 and weight 1 make all tabs share the strip's width equally;
        // otherwise each tab wraps its text. The choice is made when a tab is created, so changing
        // it needs a rebuild.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View child = tabsContainer.getChildAt(i);
            // Only TextView children are styled, so a child of any other type keeps its own look.
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
            }
        }
    }

    /**
     * Scrolls so that the tab's left edge plus offset sits at the strip's left edge. For example,
     * a tab at left 200 with offset 50 gives scrollX 250. Missing tabs are ignored.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While dragging toward the next page, both edges are blended linearly. For example, a
        // current tab spanning 0–100, a next tab spanning 100–250 and an offset of 0.4 give left
        // 0.4·100+0.6·0 = 40 and right 0.4·250+0.6·100 = 160.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // Drawn before the underline, so the underline paints over the indicator's bottom
        // underlineHeight pixels.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        rectPaint.setColor(underlineColor);
        // Spans the whole tab container, not just the visible part, so it scrolls with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        dividerPaint.setColor(dividerColor);
        // tabCount − 1 dividers, one at the right edge of each tab except the last, inset
        // dividerPadding from the top and the bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page on the left, and offset runs from 0 up to 1 toward the next
            // page; both are kept for onDraw.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Scrolls the row in proportion to the drag, by the same fraction of the current
                // tab's width.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the row snaps so the current page's tab is at the left
                // edge with no partial offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyles every tab so that only the newly selected one uses selectedTabTextColor.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * Applied immediately if a pager is already attached; otherwise it takes effect when
     * setViewPager builds the tabs.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * The tabs' text size, in pixels.
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int textColor) {
        this.selectedTabTextColor = textColor;
        updateTabStyles();
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen; the fraction is
     * dropped.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
