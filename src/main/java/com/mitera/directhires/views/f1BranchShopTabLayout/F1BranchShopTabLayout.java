package com.mitera.directhires.views.f1BranchShopTabLayout;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mitera.directhires.module.main.entity.UserBossShop;

import java.util.ArrayList;
import java.util.List;

/**
 * The find tab's row of branch shop tabs (one per shop, by branch name).
 */
public class F1BranchShopTabLayout extends FrameLayout {

    public interface OnTabItemClickListener {
        void onTabItemClick(UserBossShop shop, int position);
    }

    private final RecyclerView recyclerView;
    private final List<UserBossShop> shops = new ArrayList<>();
    private int selectedPosition;
    private OnTabItemClickListener tabItemClickListener;

    public F1BranchShopTabLayout(Context context) {
        this(context, null);
    }

    public F1BranchShopTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new TabAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
    }

    /**
     * One tab per shop, by its branch name.
     */
    public void setData(List<UserBossShop> data) {
        shops.clear();
        if (data != null) {
            shops.addAll(data);
        }
        if (selectedPosition >= shops.size()) {
            selectedPosition = 0;
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        tabItemClickListener = listener;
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
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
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
            tab.setText(shops.get(position).branchName);
            tab.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = holder.getAdapterPosition();
                    if (clicked == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = clicked;
                    notifyDataSetChanged();
                    if (tabItemClickListener != null) {
                        tabItemClickListener.onTabItemClick(shops.get(clicked), clicked);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return shops.size();
        }
    }
}
