/*
 * A white 44dp row of horizontally scrolling shop tabs, labelled by branchName. It reuses
 * F1JobTabLayout's TextTabAdapter with 14sp text, so selection highlighting and click handling
 * come from that adapter. A click first marks the tab as selected and then reports the shop and
 * its position to the optional listener.
 */
package com.mitera.directhires.views.f1BranchShopTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;

import java.util.List;

/**
 * The find tab's row of branch shop tabs (one per shop, by branch name).
 */
public class F1BranchShopTabLayout extends FrameLayout {

    public interface OnTabItemClickListener {
        void onTabItemClick(UserBossShop shop, int position);
    }

    private final RecyclerView recyclerView;
    private OnTabItemClickListener tabItemClickListener;
    /**
     * The adapter has already selected the clicked tab before onTabClick runs, so the listener
     * sees the new selection.
     */
    private final F1JobTabLayout.TextTabAdapter<UserBossShop> tabAdapter = new F1JobTabLayout.TextTabAdapter<UserBossShop>(14) {
        @Override
        protected String textOf(UserBossShop shop) {
            return shop.branchName;
        }

        @Override
        protected void onTabClick(View view, UserBossShop shop, int position) {
            // With no listener set, a click only moves the highlight.
            if (tabItemClickListener != null) {
                tabItemClickListener.onTabItemClick(shop, position);
            }
        }
    };

    public F1BranchShopTabLayout(Context context) {
        this(context, null);
    }

    public F1BranchShopTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(tabAdapter);
        // The tab list is fixed at 44dp high and fills the width.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
    }

    /**
     * One tab per shop, by its branch name.
     */
    public void setData(List<UserBossShop> data) {
        // The adapter copies the list and resets the selection to the first tab when the old index
        // is beyond the new size.
        tabAdapter.setData(data);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        tabItemClickListener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
