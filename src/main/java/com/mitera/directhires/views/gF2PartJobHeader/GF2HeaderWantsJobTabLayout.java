/*
 * Builds a horizontal row, entirely in code, holding a scrolling strip of text tabs (one per
 * WantsJob, labelled with its name) followed by two fixed text buttons. Each clickable part
 * reports through its own listener field: tab clicks go to OnTabItemClickListener, the first
 * button to a plain OnClickListener, and the second to OnMoreClickListener. Every listener field
 * is read at click time, so setters may be called at any point after construction, and a null
 * listener makes the click do nothing. Tab content and the selected tab pass straight through to
 * the shared adapter.
 */
package com.mitera.directhires.views.gF2PartJobHeader;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;

import java.util.List;

/**
 * The part-time find tab's row of wanted-job tabs (one per wanted job, by name) with a "more" button.
 */
public class GF2HeaderWantsJobTabLayout extends LinearLayout {

    public interface OnTabItemClickListener {
        void onTabItemClick(WantsJob wantsJob, int position);
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    // 更多 (more)
    private static final String MORE = "\u66f4\u591a";

    /**
     * The "more" button (shown when there are more wanted jobs than tabs): opens the list of all of them.
     */
    public TextView mWantsJobIM;
    private OnClickListener wantsJobIMClickListener;

    private RecyclerView recyclerViewWantsJobTab;
    private OnTabItemClickListener tabItemClickListener;
    /**
     * Field initializers run after the superclass constructor but before the rest of this class's
     * constructor body, so the adapter already exists when init() attaches it.
     */
    private final F1JobTabLayout.TextTabAdapter<WantsJob> tabAdapter = new F1JobTabLayout.TextTabAdapter<WantsJob>(15) {
        @Override
        protected String textOf(WantsJob wantsJob) {
            // Each tab is labelled with the job's name field.
            return wantsJob.name;
        }

        @Override
        protected void onTabClick(View view, WantsJob wantsJob, int position) {
            // Reads the listener on every click, so one set later still takes effect and a null
            // listener drops the click.
            if (tabItemClickListener != null) {
                tabItemClickListener.onTabItemClick(wantsJob, position);
            }
        }
    };
    private OnMoreClickListener moreClickListener;

    public GF2HeaderWantsJobTabLayout(Context context) {
        super(context);
        init();
    }

    public GF2HeaderWantsJobTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        recyclerViewWantsJobTab = new RecyclerView(getContext());
        recyclerViewWantsJobTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewWantsJobTab.setAdapter(tabAdapter);
        // A width of 0 with weight 1 gives the tab strip all the width the two wrap-content
        // buttons leave over; all three parts share the 44dp height.
        addView(recyclerViewWantsJobTab, new LayoutParams(0, dp(44), 1f));
        mWantsJobIM = new TextView(getContext());
        mWantsJobIM.setText(MORE);
        mWantsJobIM.setTextColor(Color.parseColor("#666666"));
        mWantsJobIM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mWantsJobIM.setGravity(Gravity.CENTER);
        mWantsJobIM.setPadding(dp(12), 0, dp(12), 0);
        // The label is MORE, but this view reports through wantsJobIMClickListener and passes the
        // clicked view on.
        mWantsJobIM.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wantsJobIMClickListener != null) {
                    wantsJobIMClickListener.onClick(v);
                }
            }
        });
        addView(mWantsJobIM, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
        // 兼职意向: the settings of the wanted jobs
        TextView wantsJobSet = new TextView(getContext());
        wantsJobSet.setText("\u517c\u804c\u610f\u5411");
        wantsJobSet.setTextColor(Color.parseColor("#666666"));
        wantsJobSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        wantsJobSet.setGravity(Gravity.CENTER);
        wantsJobSet.setPadding(dp(12), 0, dp(12), 0);
        // This second button, not the one labelled MORE, is the one that calls
        // OnMoreClickListener.onMoreClick.
        wantsJobSet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
            }
        });
        addView(wantsJobSet, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
    }

    /**
     * Returns the strip built in init, with tabAdapter attached.
     */
    public RecyclerView getRecyclerViewWantsJobTab() {
        return recyclerViewWantsJobTab;
    }

    /**
     * One tab per wanted job, by its name.
     */
    public void setData(List<WantsJob> data) {
        tabAdapter.setData(data);
    }

    public void setSelect(int position) {
        tabAdapter.setSelect(position);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        tabItemClickListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        moreClickListener = listener;
    }

    public void setOnWantsJobIMClickListener(OnClickListener listener) {
        wantsJobIMClickListener = listener;
    }

    /**
     * Converts dp to pixels for the current screen density, truncating toward zero: at density
     * 2.0, 44dp gives 88px; at 1.33, 12dp gives 15.96, which becomes 15.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
