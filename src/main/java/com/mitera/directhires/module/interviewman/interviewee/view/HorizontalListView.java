/*
 * A one-row AdapterView that lays out every adapter item left to right. It builds a new view for
 * each item on every layout pass, with no recycling. A GestureDetector receives all touches:
 * scrolls move a clamped pixel offset and trigger a new layout, and single taps are turned into
 * item clicks by hit-testing the children. Adapter changes reach it through a DataSetObserver. A
 * full invalidation also resets the offset to the start.
 */
package com.mitera.directhires.module.interviewman.interviewee.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横排的列表: 适配器的各项从左到右排开, 左右拖动滚动, 点一项交给 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * How far the content is scrolled to the left, in pixels. It is kept between 0 and the
     * overflow width.
     */
    private int offset;
    /**
     * Sum of the item widths from the last layout pass, and the basis for the scroll limit.
     */
    private int contentWidth;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            offset = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the offset grows and the
                // content moves left.
                scrollByOffset((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // Children are added in adapter order, so the child index is also the
                        // adapter position.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The observer is moved from the old adapter to the new one so the old adapter no
            // longer triggers layouts.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offset = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void scrollByOffset(int dx) {
        // The limit is the content width minus the inner width, and never below 0. With content
        // 900 and an inner width of 400, the limit is 500. An offset of 450 plus a drag of 100 is
        // clamped to 500. Content narrower than the view cannot scroll.
        int max = Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        offset = Math.max(0, Math.min(max, offset + dx));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height, the view measures the first item at its natural height and adds
        // the vertical padding. With no items, the height is only the padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int childHeight = 0;
            if (adapter != null && adapter.getCount() > 0) {
                View child = adapter.getView(0, null, this);
                measureItem(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                childHeight = child.getMeasuredHeight();
            }
            height = childHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private void measureItem(View child, int heightSpec) {
        if (child.getLayoutParams() == null) {
            // Items without layout params get wrap-content width and match-parent height so that
            // they can be measured.
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The width is always unspecified, so each item takes its natural width.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every pass throws away all children and builds them again from the adapter.
        removeAllViewsInLayout();
        contentWidth = 0;
        if (adapter == null) {
            return;
        }
        int top = getPaddingTop();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        // Items start at the left padding, shifted left by the scroll offset.
        int left = getPaddingLeft() - offset;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            // Each item gets exactly the inner height, so all items share one height.
            measureItem(child, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            int width = child.getMeasuredWidth();
            child.layout(left, top, left + width, top + height);
            left += width;
            contentWidth += width;
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a move, the parent is told not to intercept, so a vertically scrolling container does
        // not take over a horizontal drag.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // super is never called, so children get no touches of their own. Taps reach items only
        // through performItemClick.
        return gestureDetector.onTouchEvent(ev);
    }
}
