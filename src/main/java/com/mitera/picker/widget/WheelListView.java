/*
 * Shows a list of strings as a picker wheel five rows tall, with the middle row as the selection,
 * marked by two lines drawn over the list. The adapter pads the list with two blank rows at each
 * end, or, when looping, repeats it a thousand times; itemIndexAt maps an adapter position back to
 * an item index for both layouts. When scrolling stops, the list snaps to a whole row, reads the
 * item in the middle row and reports it to the listener if it changed. Programmatic selection
 * scrolls without reporting.
 */
package com.mitera.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.picker.common.LineConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: five rows, the middle one is the selection (between two lines); a scroll settles on a
 * row and tells the listener which item it is.
 */
public class WheelListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnWheelChangeListener {
        void onWheelChanged(int position, String item);
    }

    private static final int VISIBLE_COUNT = 5;
    /**
     * Rows above or below the middle one; 2 for five visible rows.
     */
    private static final int HALF = VISIBLE_COUNT / 2;
    /**
     * A looping wheel lists its items this many times and starts in the middle, leaving about 500
     * copies to scroll through in each direction.
     */
    private static final int LOOP_FACTOR = 1000;

    private final List<String> items = new ArrayList<>();
    private final WheelAdapter wheelAdapter = new WheelAdapter();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemHeight;
    private int textSizePx;
    private int selectedIndex;
    private boolean canLoop;
    private LineConfig lineConfig = new LineConfig();
    private OnWheelChangeListener wheelChangeListener;

    public WheelListView(Context context) {
        super(context);
        init();
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSizePx);
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setSelector(android.R.color.transparent);
        setWillNotDraw(false);
        super.setAdapter(wheelAdapter);
        setOnScrollListener(this);
    }

    /**
     * Shows the items with the one at index selected.
     */
    public void setItems(List<String> items, int index) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // An empty list keeps index 0; otherwise the index is clamped, e.g. 9 with four items
        // becomes 3.
        selectedIndex = this.items.isEmpty() ? 0 : Math.max(0, Math.min(index, this.items.size() - 1));
        wheelAdapter.notifyDataSetChanged();
        scrollToSelected();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        wheelAdapter.notifyDataSetChanged();
        scrollToSelected();
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    protected LineConfig getLineConfig() {
        return lineConfig;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        wheelChangeListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The selected item, or "" when there are none.
     */
    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    /**
     * Moves the wheel to the item at index (without telling the listener).
     */
    protected void selectIndex(int index) {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        wheelAdapter.notifyDataSetChanged();
        scrollToSelected();
    }

    private void scrollToSelected() {
        if (items.isEmpty()) {
            return;
        }
        // Puts the selected item in the middle row. When looping with 3 items and index 1, the top
        // row is 3*500+1-2 = 1499 and the middle row 1501 maps to 1501 % 3 = 1. When not looping,
        // the two blank pad rows make the top row equal to the index.
        int top = canLoop ? items.size() * (LOOP_FACTOR / 2) + selectedIndex - HALF : selectedIndex;
        setSelectionFromTop(top, 0);
    }

    private int itemIndexAt(int adapterPosition) {
        // Works because the looped count is a multiple of the item count.
        if (canLoop) {
            return adapterPosition % items.size();
        }
        // In the padded layout, positions 0 and 1 are blank and give -2 and -1, and positions past
        // the last item give indexes beyond the list.
        return adapterPosition - HALF;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly five rows, so the line positions in dispatchDraw match the
        // rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_COUNT, MeasureSpec.EXACTLY));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || getChildCount() == 0 || items.isEmpty()) {
            return;
        }
        int top = getFirstVisiblePosition();
        View first = getChildAt(0);
        // Snaps to the nearer row: with 80px rows, a first row scrolled 50px out of view is past
        // half, so the next row becomes the top.
        if (-first.getTop() > itemHeight / 2) {
            top++;
        }
        setSelectionFromTop(top, 0);
        int index = itemIndexAt(top + HALF);
        // Blank pad rows and an unchanged selection are not reported.
        if (index < 0 || index >= items.size() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        // Rebinds the rows so the new middle item gets the dark text colour.
        wheelAdapter.notifyDataSetChanged();
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelChanged(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        linePaint.setColor(lineConfig.getColor());
        linePaint.setStrokeWidth(lineConfig.getThickness() * getResources().getDisplayMetrics().density);
        float left = 0;
        float right = getWidth();
        if (lineConfig.getDividerType() == LineConfig.DividerType.WRAP && !items.isEmpty()) {
            // WRAP lines span the selected text's width plus a quarter row height on each side,
            // centred.
            float half = textPaint.measureText(getSelectedItem()) / 2 + itemHeight / 4f;
            left = getWidth() / 2f - half;
            right = getWidth() / 2f + half;
        }
        // The middle row spans HALF to HALF+1 row heights from the top, e.g. 160px to 240px with
        // 80px rows.
        float upper = itemHeight * HALF;
        float lower = itemHeight * (HALF + 1);
        canvas.drawLine(left, upper, right, upper, linePaint);
        canvas.drawLine(left, lower, right, lower, linePaint);
    }

    private class WheelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (items.isEmpty()) {
                return 0;
            }
            // Either a thousand copies of the list or the list plus two blank rows at each end.
            return canLoop ? items.size() * LOOP_FACTOR : items.size() + HALF * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndexAt(position);
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            textView.setText((String) getItem(position));
            // Every copy of the selected item in a looping wheel is dark, not only the one in the
            // middle row.
            textView.setTextColor(itemIndexAt(position) == selectedIndex
                    ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            return textView;
        }
    }
}
