/*
 * Builds a vertical header in code from three parts, top to bottom: an ad frame with a picture and
 * a close icon, a message bar, and a row of three equal tabs (all, full time, part time), each
 * with a small red dot. The ad frame and the bar start hidden. The ad's views are public fields,
 * so the caller loads the picture and handles the close icon. A tab click first restyles the tabs
 * through setJobKind and then tells the JobKindSelectListener. setStrikeBarInfo sets the bar text
 * and decides which dots show, based on the counts and the kind currently shown.
 */
package com.mitera.directhires.views.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.api.ResponseBossJobList;

/**
 * The head of a boss's job list: an ad (picture and close button), a bar with a message about the jobs, and the tabs all / full time /
 * part time, each with a dot that marks jobs needing attention.
 */
public class BossPubPostsHeader extends LinearLayout {

    public interface JobKindSelectListener {
        void onJobKindSelect(int kind);
    }

    /**
     * These kinds are also indexes into KIND_TITLES, kindTabs and the dot array built in init, so
     * their values must match the order of the titles.
     */
    public static final int KIND_ALL = 0;
    public static final int KIND_FULL = 1;
    public static final int KIND_PART = 2;

    // 全部 (all), 全职 (full time), 兼职 (part time)
    private static final String[] KIND_TITLES = {"\u5168\u90e8", "\u5168\u804c", "\u517c\u804c"};

    public FrameLayout adLayout;
    public SimpleDraweeView adImage;
    public ImageView adClose;
    public View kindAllTip;
    public View kindFullTip;
    public View kindPartTip;

    private TextView strikeBar;
    /**
     * Its size follows KIND_TITLES, so the tab loop fills one title view per kind.
     */
    private final TextView[] kindTabs = new TextView[KIND_TITLES.length];
    private JobKindSelectListener jobKindSelectListener;

    public BossPubPostsHeader(Context context) {
        super(context);
        init();
    }

    public BossPubPostsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        adLayout = new FrameLayout(getContext());
        // Stays hidden until the caller makes it visible through this public field.
        adLayout.setVisibility(GONE);
        adImage = new SimpleDraweeView(getContext());
        adLayout.addView(adImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(80)));
        adClose = new ImageView(getContext());
        adClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // FrameLayout stacks its children, so this 24dp icon sits over the top-end corner of the
        // 80dp picture.
        adLayout.addView(adClose, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
        addView(adLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        strikeBar = new TextView(getContext());
        strikeBar.setTextColor(Color.parseColor("#ff5c5b"));
        strikeBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        strikeBar.setBackgroundColor(Color.parseColor("#fff4f4"));
        strikeBar.setPadding(dp(16), dp(8), dp(16), dp(8));
        // Hidden until setStrikeBarInfo receives non-empty content.
        strikeBar.setVisibility(GONE);
        addView(strikeBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout tabs = new LinearLayout(getContext());
        tabs.setOrientation(HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View[] tips = new View[KIND_TITLES.length];
        for (int kind = 0; kind < KIND_TITLES.length; kind++) {
            // The anonymous click listener needs an effectively final copy of the loop index.
            final int selectedKind = kind;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(HORIZONTAL);
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(KIND_TITLES[kind]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            kindTabs[kind] = title;
            tab.addView(title);
            View tip = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.parseColor("#ff5151"));
            tip.setBackground(dot);
            tip.setVisibility(GONE);
            LayoutParams tipParams = new LayoutParams(dp(6), dp(6));
            tipParams.leftMargin = dp(3);
            // In this vertically centred tab, the bottom margin pushes the 6dp dot upward beside
            // the title, like a badge.
            tipParams.bottomMargin = dp(10);
            tab.addView(tip, tipParams);
            tips[kind] = tip;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab is restyled before the listener runs, so the tab changes even when
                    // no listener is set.
                    setJobKind(selectedKind);
                    if (jobKindSelectListener != null) {
                        jobKindSelectListener.onJobKindSelect(selectedKind);
                    }
                }
            });
            // Width 0 with weight 1 splits the row into three equal tabs.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Exposes each kind's dot by name, taken from the array the loop filled by index.
        kindAllTip = tips[KIND_ALL];
        kindFullTip = tips[KIND_FULL];
        kindPartTip = tips[KIND_PART];
        // The header starts with the all tab marked.
        setJobKind(KIND_ALL);
    }

    public void setOnJobKindSelectListener(JobKindSelectListener listener) {
        jobKindSelectListener = listener;
    }

    /**
     * Marks the tab of the kind shown: 0 all, 1 full time, 2 part time.
     */
    public void setJobKind(int kind) {
        // Example: setJobKind(1) makes tab 1 #333333 and bold, and tabs 0 and 2 #999999 and plain.
        // A kind outside 0..2 leaves all three tabs plain.
        for (int i = 0; i < kindTabs.length; i++) {
            boolean selected = i == kind;
            kindTabs[i].setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            kindTabs[i].setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Shows the bar's message and a dot on each other kind's tab that has jobs needing attention.
     */
    public void setStrikeBarInfo(ResponseBossJobList.StrikeBarInfo info, int jobKind) {
        // info is read at once, so a null info throws a NullPointerException. Null or empty
        // content hides the bar.
        boolean hasContent = info.content != null && info.content.length() > 0;
        strikeBar.setText(info.content);
        strikeBar.setVisibility(hasContent ? VISIBLE : GONE);
        // The dot on the tab being viewed never shows. Example: with fullCount 2, partCount 0 and
        // jobKind KIND_FULL, the all dot shows (2 > 0 and the all tab is not current), the full
        // dot hides (its tab is current), and the part dot hides (count 0).
        kindAllTip.setVisibility(jobKind != KIND_ALL && info.fullCount + info.partCount > 0 ? VISIBLE : GONE);
        kindFullTip.setVisibility(jobKind != KIND_FULL && info.fullCount > 0 ? VISIBLE : GONE);
        kindPartTip.setVisibility(jobKind != KIND_PART && info.partCount > 0 ? VISIBLE : GONE);
    }

    /**
     * Pixel value for the current density, truncated toward zero by the cast.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
