/*
 * Builds the find tab's list head in code as a vertical white LinearLayout. The constructor's
 * isGeek flag picks one of two child sets, and that choice is never revisited. Each builder
 * creates its views and adds them in a fixed top-to-bottom order. It also stores them in public
 * fields for callers to fill, click and show. Several sections start GONE, so a caller must make
 * them visible once it has data. Shared helpers make styled text views, 32dp avatars, equal-width
 * filter cells and grey dividers, converting dp to pixels through the display metrics.
 */
package com.mitera.directhires.views.F1HeaderLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.views.cycle.viewpager.CycleViewPager;
import com.mitera.directhires.views.f1BranchShopTabLayout.F1BranchShopTabLayout;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;

/**
 * The head of the find tab's list. A boss's head: top tip, banner, quick entries, today's interviews, branch shop
 * tabs, job tabs. A job seeker's head: city and search, banner, interview invitations, job tabs and the filters
 * (business area, salary, sort). The parts of the other role stay null.
 */
public class F1HeaderLayout extends LinearLayout {

    // 定位中 (locating), 搜索职位 (search jobs), 全部商圈 (all business areas), 薪资不限 (any salary),
    // 智能排序 (smart sort), 去处理 (handle)
    private static final String LOCATING = "\u5b9a\u4f4d\u4e2d";
    private static final String SEARCH_TIP = "\u641c\u7d22\u804c\u4f4d";
    private static final String ALL_AREAS = "\u5168\u90e8\u5546\u5708";
    private static final String ANY_SALARY = "\u85aa\u8d44\u4e0d\u9650";
    private static final String SMART_SORT = "\u667a\u80fd\u6392\u5e8f";
    private static final String GO_DEAL = "\u53bb\u5904\u7406";

    /**
     * Both builders create these two, so they are non-null in either role; every other view field
     * is set only by its own role's builder and is null in the other.
     */
    public CycleViewPager cycleViewPager;
    public F1JobTabLayout jobTabLayout;

    // boss
    public View layoutTopTip;
    /**
     * Starts as an empty LinearLayout that is GONE, so it takes no space until the caller adds
     * entries and shows it.
     */
    public View layoutQuickEntry;
    /**
     * Holds the avatar row on the left, the count to its right and the handle link pinned to the
     * right edge, all centred vertically in a fixed 56dp row.
     */
    public RelativeLayout rlInterview;
    public SimpleDraweeView ivAvatarInterview1;
    public SimpleDraweeView ivAvatarInterview2;
    public SimpleDraweeView ivAvatarInterview3;
    public TextView tvInterviewNum;
    public TextView tvInterviewGoDeal;
    public F1BranchShopTabLayout branchShopTabLayout;
    /**
     * An 8dp grey gap under the job tabs, kept in a field so the caller can hide or show it.
     */
    public View layoutBottomDivider;

    // job seeker
    public LinearLayout llChangeCity;
    public TextView tvCity;
    /**
     * Takes whatever width the city block leaves in the top bar and starts with the search hint
     * text.
     */
    public TextView tvSearchTip;
    public LinearLayout inviteLayout;
    public SimpleDraweeView ivAvatar1;
    public SimpleDraweeView ivAvatar2;
    public SimpleDraweeView ivAvatar3;
    public TextView tvInviteTip;
    /**
     * Each filter cell is a LinearLayout whose only child, at index 0, is the title TextView
     * stored alongside it.
     */
    public LinearLayout llBusinessArea;
    public TextView tvBusinessAreaFilterTitle;
    public LinearLayout llSalary;
    public TextView tvSalaryFilterTitle;
    public LinearLayout llSort;
    public TextView tvSortFilterTitle;

    /**
     * A boss's head.
     */
    public F1HeaderLayout(Context context) {
        // Passes false, so one-argument callers always get the boss head and the job-seeker fields
        // stay null.
        this(context, false);
    }

    public F1HeaderLayout(Context context, boolean isGeek) {
        super(context);
        // Children are stacked in the order the builder adds them, so reordering addView calls
        // reorders the head on screen.
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        if (isGeek) {
            buildGeekHeader();
        } else {
            buildBossHeader();
        }
    }

    private void buildBossHeader() {
        // The top tip is a plain TextView held as a View; it starts empty and GONE, so a caller
        // must cast it to set text before showing it.
        layoutTopTip = text("", 13, "#ff5c5b");
        layoutTopTip.setVisibility(GONE);
        addView(layoutTopTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cycleViewPager = new CycleViewPager(getContext());
        // Fixed 150dp banner height, the same in both heads.
        addView(cycleViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(150)));

        layoutQuickEntry = new LinearLayout(getContext());
        layoutQuickEntry.setVisibility(GONE);
        addView(layoutQuickEntry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        rlInterview = new RelativeLayout(getContext());
        rlInterview.setPadding(dp(16), dp(8), dp(16), dp(8));
        rlInterview.setVisibility(GONE);
        LinearLayout avatars = new LinearLayout(getContext());
        // The count text is placed RIGHT_OF this row, and that rule needs the row to carry an id;
        // without one the count would not sit beside the avatars.
        avatars.setId(View.generateViewId());
        ivAvatarInterview1 = avatar(avatars);
        ivAvatarInterview2 = avatar(avatars);
        ivAvatarInterview3 = avatar(avatars);
        RelativeLayout.LayoutParams avatarsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        avatarsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rlInterview.addView(avatars, avatarsParams);
        tvInterviewNum = text("", 14, "#333333");
        RelativeLayout.LayoutParams numParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.addRule(RelativeLayout.RIGHT_OF, avatars.getId());
        numParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Adds to the last avatar's 4dp right margin inside the row, leaving 12dp between the
        // third avatar and the count.
        numParams.leftMargin = dp(8);
        rlInterview.addView(tvInterviewNum, numParams);
        tvInterviewGoDeal = text(GO_DEAL, 14, "#ff5151");
        RelativeLayout.LayoutParams dealParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dealParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dealParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rlInterview.addView(tvInterviewGoDeal, dealParams);
        // The row was set GONE above, so its 56dp is taken only once a caller shows it.
        addView(rlInterview, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));

        branchShopTabLayout = new F1BranchShopTabLayout(getContext());
        // Branch shop tabs start hidden, while the job tabs below are visible from the start.
        branchShopTabLayout.setVisibility(GONE);
        addView(branchShopTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        jobTabLayout = new F1JobTabLayout(getContext());
        addView(jobTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // divider sets its own LayoutParams, so adding it without params keeps the 8dp height.
        layoutBottomDivider = divider(dp(8));
        addView(layoutBottomDivider);
    }

    private void buildGeekHeader() {
        LinearLayout topBar = new LinearLayout(getContext());
        topBar.setOrientation(HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(dp(16), 0, dp(16), 0);
        llChangeCity = new LinearLayout(getContext());
        llChangeCity.setGravity(Gravity.CENTER_VERTICAL);
        tvCity = text(LOCATING, 15, "#333333");
        llChangeCity.addView(tvCity);
        // The city block fills the 48dp bar height so its centre gravity centres the city text
        // vertically.
        topBar.addView(llChangeCity, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tvSearchTip = text(SEARCH_TIP, 14, "#999999");
        tvSearchTip.setGravity(Gravity.CENTER_VERTICAL);
        tvSearchTip.setBackgroundColor(Color.parseColor("#f5f5f5"));
        tvSearchTip.setPadding(dp(12), 0, dp(12), 0);
        // Width 0 with weight 1 gives the search box the width left after the city; e.g. a 360dp
        // bar minus 32dp padding, an 80dp city and the 12dp margin leaves 236dp.
        LayoutParams searchParams = new LayoutParams(0, dp(32), 1f);
        searchParams.leftMargin = dp(12);
        topBar.addView(tvSearchTip, searchParams);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        cycleViewPager = new CycleViewPager(getContext());
        addView(cycleViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(150)));

        inviteLayout = new LinearLayout(getContext());
        inviteLayout.setOrientation(HORIZONTAL);
        inviteLayout.setGravity(Gravity.CENTER_VERTICAL);
        inviteLayout.setPadding(dp(16), dp(8), dp(16), dp(8));
        // Hidden until the caller has invitations to show.
        inviteLayout.setVisibility(GONE);
        ivAvatar1 = avatar(inviteLayout);
        ivAvatar2 = avatar(inviteLayout);
        ivAvatar3 = avatar(inviteLayout);
        tvInviteTip = text("", 14, "#333333");
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.leftMargin = dp(8);
        inviteLayout.addView(tvInviteTip, tipParams);
        addView(inviteLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));

        jobTabLayout = new F1JobTabLayout(getContext());
        addView(jobTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout filters = new LinearLayout(getContext());
        filters.setOrientation(HORIZONTAL);
        // The three cells split the filter row equally, in area, salary, sort order.
        llBusinessArea = filter(filters);
        // The cast relies on filter adding exactly one child, the title TextView; adding another
        // child first in filter would break these lookups.
        tvBusinessAreaFilterTitle = (TextView) llBusinessArea.getChildAt(0);
        tvBusinessAreaFilterTitle.setText(ALL_AREAS);
        llSalary = filter(filters);
        tvSalaryFilterTitle = (TextView) llSalary.getChildAt(0);
        tvSalaryFilterTitle.setText(ANY_SALARY);
        llSort = filter(filters);
        tvSortFilterTitle = (TextView) llSort.getChildAt(0);
        tvSortFilterTitle.setText(SMART_SORT);
        addView(filters, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        // This divider is 1 pixel high, not 1dp, unlike the boss head's dp(8) divider.
        addView(divider(1));
    }

    private LinearLayout filter(LinearLayout parent) {
        LinearLayout filter = new LinearLayout(getContext());
        filter.setGravity(Gravity.CENTER);
        filter.addView(text("", 14, "#666666"));
        // Width 0 with weight 1 gives each cell an equal share; with three cells on a 360dp row
        // each gets 120dp.
        parent.addView(filter, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return filter;
    }

    private SimpleDraweeView avatar(LinearLayout parent) {
        SimpleDraweeView avatar = new SimpleDraweeView(getContext());
        // Uses LinearLayout params, so the parent passed in must be a LinearLayout, as both
        // callers' parents are.
        LayoutParams params = new LayoutParams(dp(32), dp(32));
        params.rightMargin = dp(4);
        parent.addView(avatar, params);
        return avatar;
    }

    private TextView text(String text, int sizeSp, String color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // Size is in sp, so text follows the user's font scale while padding and sizes elsewhere
        // use dp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // parseColor throws IllegalArgumentException on a malformed string; every call here passes
        // a #rrggbb literal.
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private View divider(int height) {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#f5f5f5"));
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return divider;
    }

    private int dp(float value) {
        // The cast truncates; e.g. dp(150) at density 2.75 gives 412.5, which becomes 412 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
