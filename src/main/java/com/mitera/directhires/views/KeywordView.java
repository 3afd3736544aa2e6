/*
 * Lays out its children in rows, left to right, starting a new row when the next child would pass
 * the available width, with 8dp gaps between children and between rows. Two fillers each replace
 * all children. setKeywords builds one bordered tag per list item and routes clicks on keyword
 * beans to the stored listener. setJobInfo builds a bold title, an optional kind tag and optional
 * grey extra text. onMeasure and onLayout apply the same row-break rule, so the height measured
 * for the rows matches where layout places them.
 */
package com.mitera.directhires.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.module.main.entity.KeywordBean;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;

import java.util.List;

/**
 * Shows words as tags that wrap onto new lines (keywords, lures, wanted jobs), or a job's title line.
 */
public class KeywordView extends ViewGroup {

    /**
     * The name the callers implement; it is {@link com.mitera.directhires.views.OnKeywordClickListener}.
     */
    public interface OnKeywordClickListener extends com.mitera.directhires.views.OnKeywordClickListener {
    }

    /**
     * The only kinds setJobInfo tags; any other value shows no kind tag.
     */
    private static final int KIND_FULL_TIME = 1;
    private static final int KIND_PART_TIME = 2;

    /**
     * Both are set to 8dp in init and are used by measuring and layout alike.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Read when a tag is clicked, not when it is built, so a listener set after setKeywords still
     * receives clicks on existing tags.
     */
    private com.mitera.directhires.views.OnKeywordClickListener keywordClickListener;

    public KeywordView(Context context) {
        super(context);
        init();
    }

    public KeywordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeywordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
    }

    public void setiSearchHotListener(com.mitera.directhires.views.OnKeywordClickListener listener) {
        keywordClickListener = listener;
    }

    /**
     * Shows one tag for each item: a {@link KeywordBean} by its title (a click tells the listener), a
     * {@link WantsJob} by its name, anything else as its text.
     */
    public void setKeywords(List<?> keywords) {
        // Old tags are removed first, so a null list leaves the view empty rather than keeping
        // stale tags.
        removeAllViews();
        if (keywords == null) {
            return;
        }
        for (Object item : keywords) {
            // Null items are skipped; without this labelOf would show the text "null" as a tag.
            if (item == null) {
                continue;
            }
            // Grey text with a light grey border, the same for every item type.
            TextView tag = createTag(labelOf(item), Color.parseColor("#666666"), Color.parseColor("#e5e5e5"));
            if (item instanceof KeywordBean) {
                // Captured per tag, so each click reports the bean of the tag that was tapped,
                // along with this view as the source.
                final KeywordBean bean = (KeywordBean) item;
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (keywordClickListener != null) {
                            keywordClickListener.onKeywordClick(bean, KeywordView.this);
                        }
                    }
                });
            }
            addView(tag);
        }
    }

    /**
     * Shows a job's title, a full-time (kind 1) or part-time (kind 2) tag and the extra text (head count, pay).
     */
    public void setJobInfo(String title, int kind, String extra) {
        // Clears any keyword tags, so the two fillers never mix children.
        removeAllViews();
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleView);
        // e.g. kind 1 adds a blue tag, kind 2 a red one with matching border, and kind 0 adds
        // nothing after the title.
        if (kind == KIND_FULL_TIME || kind == KIND_PART_TIME) {
            // 全职 (full time) / 兼职 (part time)
            String kindText = kind == KIND_FULL_TIME ? "\u5168\u804c" : "\u517c\u804c";
            int color = kind == KIND_FULL_TIME ? Color.parseColor("#4a90e2") : Color.parseColor("#ff5c5b");
            addView(createTag(kindText, color, color));
        }
        // A null or empty extra adds no view, so the row ends at the title or kind tag.
        if (extra != null && extra.length() > 0) {
            TextView extraView = new TextView(getContext());
            extraView.setText(extra);
            extraView.setTextColor(Color.parseColor("#999999"));
            extraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(extraView);
        }
    }

    private static String labelOf(Object item) {
        if (item instanceof KeywordBean) {
            return ((KeywordBean) item).title;
        }
        if (item instanceof WantsJob) {
            return ((WantsJob) item).name;
        }
        // Any other object shows its toString value; e.g. a String item shows itself.
        return String.valueOf(item);
    }

    private TextView createTag(String text, int textColor, int borderColor) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextColor(textColor);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setPadding(dp(8), dp(4), dp(8), dp(4));
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(2));
        // dp(0.5f) truncates to 0 at densities below 2, so max keeps the border at least 1 pixel;
        // at density 3 it gives 1.5, truncated to 1.
        border.setStroke(Math.max(1, dp(0.5f)), borderColor);
        tag.setBackground(border);
        return tag;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so all children stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A row breaks only if it already holds a child, so a child wider than maxWidth gets a
            // row of its own. E.g. maxWidth 300, spacing 8, widths 120, 120, 80: 120+8+120 is 248,
            // and 248+8+80 is 336 > 300, so 80 starts row two.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxWidth) {
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // The widest row, not maxWidth, decides the wrap-content width.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added without a trailing gap; with no visible children height stays 0
        // and only padding is measured.
        height += lineHeight;
        // resolveSize takes the EXACTLY size as given, caps at the AT_MOST size, or uses the
        // computed size when unspecified.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates, since children are placed relative to it.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the gap after the previous child, so this equals the measure
            // pass's break test when the width matches.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // The gap is added after every child, so a following child's fit test already counts
            // the spacing.
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
