/*
 * Shows the user's favourited jobs and bosses as two tabs of a ViewPager, each with its count in
 * the tab title. onCreate registers for EventBus events and starts one batch request for page 1 of
 * both lists. On success, updateFavourites stores the counts, rebuilds the titles and, the first
 * time only, creates the two fragments, the adapter and the tab strip wiring. Later FavouriteEvent
 * posts change one count by one and rebuild the same title list before refreshing the strip.
 */
package com.mitera.directhires.module.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.my.entity.FavouriteResponse;
import com.mitera.directhires.module.my.event.FavouriteEvent;
import com.twl.http.error.ErrorReason;
import com.mitera.directhires.net.SubscriberResult;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.PagerSlidingTabStrip;
import com.monch.lbase.net.Params;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeekMyFavouriteAct extends BaseActivity {
    @BindView
    LoadingLayout loadingLayout;
    @BindView
    PagerSlidingTabStrip ptTabs;
    @BindView
    ViewPager vpFragmentTabs;
    FavouritePagerAdapter pagerAdapter;
    GeekFavJobFrag jobFrag;
    GeekFavBossFrag bossFrag;
    /**
     * Last known totals. updateFavourites sets them from the server, and onEvent then moves them
     * up or down by one.
     */
    int jobCount;
    int bossCount;

    /**
     * After each rebuild this holds exactly two entries, the job title then the boss title. It is
     * cleared and refilled in place, so the list object handed to the adapter is the one that
     * changes.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * Stays null until the first successful load, so it doubles as the flag for one-time pager
     * setup.
     */
    private List<BaseFragment> fragments;

    private void updateFavourites(
            ArrayList<Job> jobList,
            int jobCount,
            int jobIndex,
            boolean jobHasNext,
            ArrayList<User> bossList,
            int bossCount,
            int bossIndex,
            boolean bossHasNext) {
        this.jobCount = jobCount;
        this.bossCount = bossCount;

        tabTitles.clear();

        StringBuilder sb = new StringBuilder();
        sb.append("收藏的职位");
        // For example, a jobCount of 3 gives "收藏的职位(3)", while 0 or less gives the bare title with
        // no parentheses.
        if (jobCount > 0) {
            sb.append("(");
            sb.append(jobCount);
            sb.append(")");
        }
        tabTitles.add(sb.toString());

        sb = new StringBuilder();
        sb.append("收藏的店长");
        if (bossCount > 0) {
            sb.append("(");
            sb.append(bossCount);
            sb.append(")");
        }
        tabTitles.add(sb.toString());

        // On later calls only the adapter is notified. The new lists and paging values are not
        // passed to the existing fragments.
        if (fragments == null) {
            fragments = new ArrayList<>();

            jobFrag = GeekFavJobFrag.newInstance(jobList, jobIndex, jobHasNext);
            bossFrag = GeekFavBossFrag.newInstance(bossList, bossIndex, bossHasNext);

            fragments.add(jobFrag);
            fragments.add(bossFrag);

            pagerAdapter =
                    new FavouritePagerAdapter(
                            this, getSupportFragmentManager(), tabTitles, fragments);
            vpFragmentTabs.setAdapter(pagerAdapter);
            // There are only two pages, so a limit of 2 keeps both fragments alive while switching
            // tabs.
            vpFragmentTabs.setOffscreenPageLimit(2);
            // The adapter is set on the pager before the strip is bound to it. initTabs then
            // styles the bound strip.
            ptTabs.setOnPageChangeListener(pagerAdapter);
            ptTabs.setViewPager(vpFragmentTabs);
            initTabs();
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void initTabs() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ptTabs.setShouldExpand(true);
        ptTabs.setDividerColor(Color.TRANSPARENT);
        // applyDimension turns dip into pixels with the screen density, and the int cast
        // truncates. For example, 3 dip at density 2.0 is 6 px, and 0 dip gives a zero-height
        // underline.
        ptTabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        ptTabs.setUnderlineColor(Color.parseColor("#cccccc"));
        ptTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm));
        ptTabs.setTextColor(Color.parseColor("#808080"));
        ptTabs.setSelectedTextColor(Color.parseColor("#363636"));
        ptTabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        ptTabs.setIndicatorColor(getResources().getColor(R.color.main_color));
    }

    private void loadFavourites() {
        String url = ApiUrls.URL_BATCH_RUN;
        Params params = new Params();
        // Both calls go in one batch request for page 1, and the response comes back split into
        // jobItem and bossItem.
        params.put(
                "batchMethodFeed",
                "[\"method=user.geekFollowJob&page=1\",\"method=user.geekFollowBoss&page=1\"]");
        getHttpClient().post(
                url,
                Request.buildParams(url, params),
                new SubscriberResult<FavouriteResponse, ErrorReason>() {
                    @Override
                    public void onSuccess(FavouriteResponse response) {
                        loadingLayout.setVisibility(View.GONE);

                        updateFavourites(
                                response.jobItem.getJobList(),
                                response.jobItem.jobCount,
                                response.jobItem.getPage(),
                                response.jobItem.hasNext(),
                                response.bossItem.getBossList(),
                                response.bossItem.bossCount,
                                response.bossItem.getPage(),
                                response.bossItem.hasNext());
                    }

                    @Override
                    public void onFailed(ErrorReason reason) {
                        // On failure fragments stays null, so no tabs are built.
                        loadingLayout.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_geek_my_favourite);
        ButterKnife.bind(this);

        setTitleWithBack("我的收藏", true);

        // This registration is paired with the unregister in onDestroy, so events reach this
        // activity for its whole lifetime.
        EventBus.getDefault().register(this);

        loadFavourites();
        loadingLayout.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Type 1 updates the boss tab count, type 0 the job tab count.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FavouriteEvent evt) {
        // Any type other than 0 or 1 leaves both counts and titles as they are, but the strip is
        // still refreshed at the end.
        if (evt.type == 1) {
            if (evt.added) {
                bossCount += 1;
            } else {
                // The count has no lower bound. At zero or below, the title simply drops the
                // number.
                bossCount -= 1;
            }
            // Each branch rebuilds both titles, because the list is cleared and must again hold
            // the job title first and the boss title second.
            tabTitles.clear();
            StringBuilder sb = new StringBuilder();
            sb.append("收藏的职位");
            if (jobCount > 0) {
                sb.append("(");
                sb.append(jobCount);
                sb.append(")");
            }
            tabTitles.add(sb.toString());

            sb = new StringBuilder();
            sb.append("收藏的店长");
            if (bossCount > 0) {
                sb.append("(");
                sb.append(bossCount);
                sb.append(")");
            }
            tabTitles.add(sb.toString());
        } else if (evt.type == 0) {
            if (evt.added) {
                jobCount += 1;
            } else {
                jobCount -= 1;
            }
            tabTitles.clear();
            StringBuilder sb = new StringBuilder();
            sb.append("收藏的职位");
            if (jobCount > 0) {
                sb.append("(");
                sb.append(jobCount);
                sb.append(")");
            }
            tabTitles.add(sb.toString());

            sb = new StringBuilder();
            sb.append("收藏的店长");
            if (bossCount > 0) {
                sb.append("(");
                sb.append(bossCount);
                sb.append(")");
            }
            tabTitles.add(sb.toString());
        }
        // Only the tab strip is refreshed here, not the pager adapter, so the page contents are
        // left untouched.
        ptTabs.notifyDataSetChanged();
    }
}
