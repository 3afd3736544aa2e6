package com.mitera.directhires.views.gF2PartJobHeader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;

import java.util.ArrayList;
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
     * The "more" button (shown when there are more wanted jobs than tabs).
     */
    public TextView mWantsJobIM;

    private RecyclerView recyclerViewWantsJobTab;
    private final List<WantsJob> wantsJobs = new ArrayList<>();
    private int selectedPosition;
    private OnTabItemClickListener tabItemClickListener;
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
        recyclerViewWantsJobTab.setAdapter(new TabAdapter());
        addView(recyclerViewWantsJobTab, new LayoutParams(0, dp(44), 1f));
        mWantsJobIM = new TextView(getContext());
        mWantsJobIM.setText(MORE);
        mWantsJobIM.setTextColor(Color.parseColor("#666666"));
        mWantsJobIM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mWantsJobIM.setGravity(Gravity.CENTER);
        mWantsJobIM.setPadding(dp(12), 0, dp(12), 0);
        mWantsJobIM.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
            }
        });
        addView(mWantsJobIM, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44)));
    }

    public RecyclerView getRecyclerViewWantsJobTab() {
        return recyclerViewWantsJobTab;
    }

    /**
     * One tab per wanted job, by its name.
     */
    public void setData(List<WantsJob> data) {
        wantsJobs.clear();
        if (data != null) {
            wantsJobs.addAll(data);
        }
        if (selectedPosition >= wantsJobs.size()) {
            selectedPosition = 0;
        }
        recyclerViewWantsJobTab.getAdapter().notifyDataSetChanged();
    }

    public void setSelect(int position) {
        selectedPosition = position;
        recyclerViewWantsJobTab.getAdapter().notifyDataSetChanged();
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        tabItemClickListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        moreClickListener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            boolean selected = position == selectedPosition;
            tab.setText(wantsJobs.get(position).name);
            tab.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = holder.getAdapterPosition();
                    if (clicked == RecyclerView.NO_POSITION) {
                        return;
                    }
                    setSelect(clicked);
                    if (tabItemClickListener != null) {
                        tabItemClickListener.onTabItemClick(wantsJobs.get(clicked), clicked);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return wantsJobs.size();
        }
    }
}
