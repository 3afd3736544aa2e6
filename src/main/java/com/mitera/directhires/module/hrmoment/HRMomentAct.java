/*
 * An activity for a recruiting-circle screen: share statistics for a boss, a horizontal gallery of
 * share items, a pager of active city bosses, a guide overlay and a count indicator. onCreate
 * reports the guide state, builds the gallery, shows the guide when needed, then loads the group
 * for the logged-in uid while loadingView shows progress. requestBossGroup feeds bindGroup, which
 * fills the gallery, text views and pager; loadingView then switches to content or error. EventBus
 * events hide the guide or indicator, or reload the screen for another boss id. The guide flag is
 * stored per user under a key built from the login uid.
 */
package com.mitera.directhires.module.hrmoment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.hrmoment.event.BossGroupRequestEvent;
import com.mitera.directhires.module.hrmoment.event.GuideHiddenEvent;
import com.mitera.directhires.module.hrmoment.event.IndicatorHiddenEvent;
import com.mitera.directhires.module.hrmoment.adapter.BossAdapter;
import com.mitera.directhires.module.hrmoment.adapter.GalleryAdapter;
import com.mitera.directhires.module.main.entity.ResBossGroup;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.Callback;
import com.twl.http.error.ErrorReason;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HRMomentAct extends BaseActivity {

    @BindView
    LoadingLayout loadingView;
    @BindView
    View viewCountIndicator;

    @BindView
    MTextView titleTvText;
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    TextView  tvBossCount, tvCountShow, tvCountShare, tvCountPeople, tvScore, tvShareCount;
    @BindView
    LinearLayout linGuide;
    @BindView
    ViewPager viewPager;
    /**
     * Handed to GalleryAdapter when it is built; later data reaches the adapter through setData in
     * bindGroup.
     */
    ArrayList<ResBossGroup.ShareBossItem> galleryItems = new ArrayList<>();
    GalleryAdapter galleryAdapter;
    /**
     * Taken from the last response and shown as "(current/max)", e.g. 3 and 10 give "(3/10)".
     */
    int currentDailyShareCount, maxDailyShareCount;
    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    Unbinder unbinder;

    /**
     * The lid extra is read in showCityBosses and handed to BossAdapter.
     */
    public static void start(Activity context, String lid) {
        Intent intent = new Intent(context, HRMomentAct.class);
        intent.putExtra("lid", lid);
        context.startActivity(intent);
    }


    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, since it is not an
     * Activity.
     */
    public static void startFromApp(String lid) {
        Context context = App.get();
        Intent intent = new Intent(context, HRMomentAct.class);
        intent.putExtra("lid", lid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.lin_people:
                SignUpJobWanted.start(HRMomentAct.this);
                EventLogger.log("F3_b_circle_of_recruit_jobhunter", null, null);
                break;
            case R.id.iv_left:
                // The left arrow moves one page back and does nothing on page 0.
                int currentIndex = viewPager.getCurrentItem();
                if (currentIndex > 0) {
                    viewPager.setCurrentItem(currentIndex - 1);
                }
                break;
            case R.id.iv_right:
                int currentIndex2 = viewPager.getCurrentItem();
                if (currentIndex2 < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(currentIndex2 + 1);
                }
                break;
            case R.id.tv_more_fen:
                AnalyticsUtils.track("F3_circle_more_share");
                WebViewActivity.start(this, "http://m.jobsite.example/boss/group/home");

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hr_moment);
        unbinder = ButterKnife.bind(this);
        titleTvText.setText("招聘朋友圈");
        // reportGuideClick reads the guide flag before refreshGuideVisibility uses it, and
        // initRecyclerView must run before the request so galleryAdapter exists when bindGroup
        // runs.
        reportGuideClick();
        initRecyclerView();
        refreshGuideVisibility();
        loadingView.showLoading();
        // The first load uses the logged-in uid; later loads come from BossGroupRequestEvent.
        requestBossGroup(LoginManager.getUid());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bindings are released and the bus subscription removed, matching the bind and register
        // in onCreate.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideHiddenEvent event) {
        linGuide.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndicatorHiddenEvent event) {
        viewCountIndicator.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BossGroupRequestEvent event) {
        if (event != null && event.bossId > 0) {
            requestBossGroup(event.bossId);
        }
    }


    private void initRecyclerView() {
        LinearLayoutManager mGalleryLayoutManager = new LinearLayoutManager(this);
        // A horizontal layout makes the gallery scroll sideways.
        mGalleryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mGalleryLayoutManager);
        galleryAdapter = new GalleryAdapter(this, galleryItems);
        mRecyclerView.setAdapter(galleryAdapter);
    }

    private void refreshGuideVisibility() {
        // The key combines a fixed prefix with the uid and defaults to true, so the guide shows
        // for any user with no stored value.
        boolean showDevice = SP.get().getBoolean("hr_moment_guide" + LoginManager.getUid().toString(), true);
        if (showDevice) {
            linGuide.setVisibility(View.VISIBLE);
            showGuideFragment();
        } else {
            linGuide.setVisibility(View.GONE);
        }
    }


    private void showGuideFragment() {
        FragmentHrMomentGuide fragmentHrMomentGuide = FragmentHrMomentGuide.newInstance();
        // The guide fragment replaces whatever is in the lin_guide container and is added to the
        // back stack; commitAllowingStateLoss avoids an exception if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.lin_guide, fragmentHrMomentGuide).addToBackStack("filter").commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a change to the stored flag shows when the user returns to
        // this screen.
        refreshCountIndicator();
    }

    private void refreshCountIndicator() {
        // The indicator is hidden unless "action102" is stored as true.
        boolean showDevice = SP.get().getBoolean("action102", false);
        if (showDevice) {
            viewCountIndicator.setVisibility(View.VISIBLE);
        } else {
            viewCountIndicator.setVisibility(View.GONE);
        }
    }

    private void reportGuideClick() {

        boolean visible = SP.get().getBoolean("hr_moment_guide" + LoginManager.getUid().toString(), true);
        String url = ApiUrls.HR_MOMENT_GUIDE_CLICK;
        Params params = new Params();
        // Sends "0" while the guide flag is true and "1" otherwise; both callbacks ignore the
        // outcome.
        params.put("click", visible?String.valueOf(0):String.valueOf(1));

        getRequest().post(url, Request.buildCommonParams(url, params), new Callback<String>() {

            @Override
            protected void onFail(ErrorReason reason) {

            }

            @Override
            protected void onSucceed(String result) {
            }

        });
    }

    private void requestBossGroup(long ct) {
        String url = ApiUrls.BOSS_GROUP;
        Params params = new Params();
        // The id is sent as a decimal string, e.g. 1001 becomes "1001".
        params.put("bossId", String.valueOf(ct));
        getRequest().post(url, Request.buildCommonParams(url, params), new Callback<ResBossGroup>() {

            @Override
            protected void onFail(ErrorReason reason) {
                loadingView.showError();
            }

            @Override
            protected void onSucceed(ResBossGroup resBossGroup) {
                // A null response is treated like a failure and shows the error state.
                if (resBossGroup != null) {
                    bindGroup(resBossGroup);
                    loadingView.showContent();
                } else {
                    loadingView.showError();
                }
            }
        });

    }

    private void bindGroup(ResBossGroup group) {
        galleryAdapter.setData(group.userShareBossList);
        tvCountPeople.setText(String.valueOf(group.userApplyCount));
        // Both share counts get a trailing space after the number.
        tvBossCount.setText(String.valueOf(group.helpShareBossCount) + " ");
        tvCountShare.setText(String.valueOf(group.helpShareTotalCount) + " ");
        tvCountShow.setText(String.valueOf(group.userViewCount));
        showCityBosses(group.cityActiveBossList);
        currentDailyShareCount = group.current_daily_share_count;
        maxDailyShareCount = group.max_daily_share_count;
        // The daily share integral is shown with a fixed text suffix.
        tvScore.setText(String.valueOf(group.daily_share_integral) + "积分");
        tvShareCount.setText("(" + currentDailyShareCount + "/" + maxDailyShareCount + ")");
    }

    private void showCityBosses(List<ResBossGroup.CityActiveBossListBean> bossItems) {
        // Each response builds a fresh BossAdapter that replaces the pager's previous one; the lid
        // from the launching intent is set after it is attached.
        BossAdapter bossAdapter = new BossAdapter(getSupportFragmentManager(), bossItems);
        viewPager.setAdapter(bossAdapter);
        bossAdapter.setLid(getIntent().getStringExtra("lid"));
    }


}
