/*
 * Shows a recruiter's interviews as three swipeable pages (schedule, pending, evaluate), with a
 * tab header, count badges and a dismissible helper banner. onCreate binds the views, decides
 * whether the banner shows, reads the launch extras and calls setupViewPager. setupViewPager
 * builds the pages and then fetches the pending and evaluate totals once from the server. After
 * that, EventBus events update single badges, show an invite toast, or open a FlashHelperDialog
 * for an interview message. The fragments list order is the tab index that selectTab, showTab and
 * the header click cases all rely on.
 */
package com.mitera.directhires.module.interviewman.boss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.contacts.event.ContactsRefreshEvent;
import com.mitera.directhires.module.interviewman.FlashHelperDialog;
import com.mitera.directhires.module.interviewman.boss.event.InterviewCountUpdateEvent;
import com.mitera.directhires.module.interviewman.boss.event.InterviewMessageEvent;
import com.mitera.directhires.module.interviewman.boss.fragment.BossInterviewEvaluateFragment;
import com.mitera.directhires.module.interviewman.boss.fragment.BossInterviewScheduleFragment;
import com.mitera.directhires.module.interviewman.boss.fragment.BossInterviewpPendingFragment;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.utils.NavigationUtils;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;
import com.twl.http.error.HttpException;
import com.twl.http.callback.AbsRequestCallback;

import java.util.ArrayList;
import java.util.List;

import net.api.InterviewCountRequest;
import net.api.InterviewCountResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterviewListAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView
    MTextView titleTvText;
    @BindView
    MTextView title_tv_btn_3;
    @BindView
    ViewPager viewPager;

    @BindView
    LinearLayout ll_to_interview_helper;

    @BindView
    View indicator_schedule;
    @BindView
    TextView tv_schedule;
    @BindView
    MTextView tv_pending_count;
    @BindView
    View indicator_pending;
    @BindView
    TextView tv_pending;
    @BindView
    MTextView tv_evaluate_count;
    @BindView
    View indicator_evaluate;
    @BindView
    TextView tv_evaluate;

    public int currentTab = 0;
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    public String listId;
    public String whichTab = "";

    InterviewCountRequest countRequest;

    /**
     * Launches this screen with two int extras and no list id; startWithCountsAndLid adds the
     * "lid" extra, which onCreate stores in listId.
     */
    public static void startWithCounts(Activity activity, int scheduleUread, int unscheduleUread) {
        Intent intent = new Intent();
        intent.setClass(activity, InterviewListAct.class);
        intent.putExtra("mBossExpiredUreadCount", scheduleUread);
        intent.putExtra("mBossUnexpiredUreadCount", unscheduleUread);
        activity.startActivity(intent);
    }

    public static void startWithCountsAndLid(Activity activity, int scheduleUread, int unscheduleUread, String listId) {
        Intent intent = new Intent();
        intent.setClass(activity, InterviewListAct.class);
        intent.putExtra("mBossExpiredUreadCount", scheduleUread);
        intent.putExtra("mBossUnexpiredUreadCount", unscheduleUread);
        intent.putExtra("lid", listId);
        activity.startActivity(intent);
    }

    /**
     * Badge text is capped at two characters: 5 shows "5", 12 shows "9+", and 0 or a negative
     * count hides the view. A null view is ignored.
     */
    public static void setBadgeCount(TextView tv, int count) {
        if (tv == null) return;

        if (count > 0) {
            if (count > 9) {
                tv.setText("9+");
            } else {
                tv.setText(String.valueOf(count));
            }

            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the tab at pos with the highlight color and a visible indicator, and sets the other
     * two to the normal color with INVISIBLE indicators so the header height stays fixed. Any pos
     * other than 0, 1 or 2 leaves the header unchanged.
     */
    private void selectTab(int pos) {
        if (pos == 0) {
            tv_schedule.setTextColor(Color.rgb(255, 81, 81));
            indicator_schedule.setVisibility(View.VISIBLE);

            tv_pending.setTextColor(Color.rgb(51, 51, 51));
            indicator_pending.setVisibility(View.INVISIBLE);

            tv_evaluate.setTextColor(Color.rgb(51, 51, 51));
            indicator_evaluate.setVisibility(View.INVISIBLE);
        } else if (pos == 1) {
            tv_schedule.setTextColor(Color.rgb(51, 51, 51));
            indicator_schedule.setVisibility(View.INVISIBLE);

            tv_pending.setTextColor(Color.rgb(255, 81, 81));
            indicator_pending.setVisibility(View.VISIBLE);

            tv_evaluate.setTextColor(Color.rgb(51, 51, 51));
            indicator_evaluate.setVisibility(View.INVISIBLE);
        } else if (pos == 2) {
            tv_schedule.setTextColor(Color.rgb(51, 51, 51));
            indicator_schedule.setVisibility(View.INVISIBLE);

            tv_pending.setTextColor(Color.rgb(51, 51, 51));
            indicator_pending.setVisibility(View.INVISIBLE);

            tv_evaluate.setTextColor(Color.rgb(255, 81, 81));
            indicator_evaluate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The banner shows only when a user is logged in, that user's interviewAssistantStatus is not
     * 1, and this user's dismiss flag is unset. The preference key ends with the uid, so each
     * account keeps its own flag.
     */
    private void refreshHelperVisibility() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean != null && userBean.interviewAssistantStatus != 1 && !SP.get().getBoolean("is_click_to_interview_helper" + LoginManager.getUid(), false)) {
            ll_to_interview_helper.setVisibility(View.VISIBLE);
        } else {
            ll_to_interview_helper.setVisibility(View.GONE);
        }
    }

    /**
     * Serves pages straight from the shared list, so the page count and order follow that list.
     */
    public static class VPAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseFragment> fragments;

        public VPAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Insertion order sets the tab index: 0 schedule, 1 pending, 2 evaluate.
     */
    private void setupViewPager() {
        fragments.add(BossInterviewScheduleFragment.newInstance());
        fragments.add(BossInterviewpPendingFragment.newInstance());
        fragments.add(BossInterviewEvaluateFragment.newInstance());

        viewPager.setAdapter(new VPAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never rebuilds
        // a fragment.
        viewPager.setOffscreenPageLimit(3);

        // Tab changes are handled by this anonymous listener; the activity's own listener methods
        // stay empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the header first and then tells the newly selected fragment that it is
                // visible.
                selectTab(position);
                fragments.get(position).onUserVisible();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        requestCounts();
    }

    /**
     * Replaces countRequest on each call. A failure or null response leaves the badges as they
     * are.
     */
    private void requestCounts() {
        countRequest = new InterviewCountRequest(new AbsRequestCallback<InterviewCountResponse>() {
            @Override
            public void onSuccess(InterviewCountResponse response) {
                if (response != null) {
                    updateCounts(response.waitConfirmTotal, response.evalutesTotal);
                }
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
        HttpExecutor.execute(countRequest);
    }

    /**
     * Unlike setBadgeCount, these badges show the full number (12 shows "12"), and a count of 0 or
     * less hides them.
     */
    public void updateCounts(int pendingCount, int evaluateCount) {
        if (pendingCount > 0) {
            tv_pending_count.setVisibility(View.VISIBLE);
            tv_pending_count.setText(pendingCount + "");
        } else {
            tv_pending_count.setVisibility(View.GONE);
        }

        if (evaluateCount > 0) {
            tv_evaluate_count.setVisibility(View.VISIBLE);
            tv_evaluate_count.setText(evaluateCount + "");
        } else {
            tv_evaluate_count.setVisibility(View.GONE);
        }
    }

    /**
     * Only the badge chosen by type changes: 1 uses pendingCount, 2 uses evaluateCount, and the
     * other argument is ignored. Any other type does nothing.
     */
    public void updateCountsByType(int pendingCount, int evaluateCount, int type) {
        if (type == 1) {
            if (pendingCount > 0) {
                tv_pending_count.setVisibility(View.VISIBLE);
                tv_pending_count.setText(pendingCount + "");
            } else {
                tv_pending_count.setVisibility(View.GONE);
            }
        }

        if (type == 2) {
            if (evaluateCount > 0) {
                tv_evaluate_count.setVisibility(View.VISIBLE);
                tv_evaluate_count.setText(evaluateCount + "");
            } else {
                tv_evaluate_count.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ViewPager does not report onPageSelected when the requested item is already current. Tab 0
     * is the starting page, so its fragment is told it is visible directly; other tabs get that
     * call from the page listener.
     */
    public void showTab(int tab) {
        viewPager.setCurrentItem(tab);
        if (tab == 0) {
            fragments.get(tab).onUserVisible();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both helper actions save the per-user dismiss flag, so refreshHelperVisibility keeps the
     * banner hidden on later launches. The tab rows only move the pager; the page listener then
     * updates the header.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                onBackPressed();
                break;

            case R.id.ll_to_interview_helper:
                SP.get().putBoolean("is_click_to_interview_helper" + LoginManager.getUid(), true);
                ll_to_interview_helper.setVisibility(View.GONE);
                ShopInterviewHelperAct.start(this, "interview");
                break;

            case R.id.iv_interview_helper_close:
                ll_to_interview_helper.setVisibility(View.GONE);
                SP.get().putBoolean("is_click_to_interview_helper" + LoginManager.getUid(), true);
                break;

            case R.id.ll_schedule:
                viewPager.setCurrentItem(0);
                break;

            case R.id.ll_pending:
                viewPager.setCurrentItem(1);
                break;

            case R.id.ll_evaluate:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_list);
        // Binding must come before refreshHelperVisibility and setupViewPager, because both use
        // the bound views.
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.init(this, false, false);
        refreshHelperVisibility();
        titleTvText.setText("面试");
        title_tv_btn_3.setText("全部面试");
        title_tv_btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterviewAllListAct.start(InterviewListAct.this);
            }
        });

        // listId becomes null when the screen is opened without a "lid" extra, for example through
        // startWithCounts.
        listId = getIntent().getStringExtra("lid" );
        // whichTab keeps its empty default only when there are no extras at all. When extras exist
        // but hold no "whichTab" key, getStringExtra sets it to null.
        if (getIntent() != null && getIntent().getExtras() != null){
            whichTab = getIntent().getStringExtra( "whichTab");
        }

        setupViewPager();

        // Registration comes after the pager is built, so event handlers can always reach the
        // badges and fragments. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a threadMode, this runs on whichever thread posted the event. Only type 4 reacts, by
     * running the invite-success navigation and showing a toast.
     */
    @Subscribe
    public void onEvent(ContactsRefreshEvent event) {
        if (event.type == 4) {
            NavigationUtils.onInviteSuccess(this);
            T.sl("邀请成功，请等待对方回应");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InterviewMessageEvent event) {
        // Reacts only to events whose sourceTag equals this class's simple name, so messages meant
        // for other screens are ignored. A jobId of -1 means there is no job to match.
        if (event != null && InterviewListAct.class.getSimpleName().equals(event.sourceTag)) {
            if (event.jobId == -1) return;

            UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
            if (userBean == null) return;

            // Matches the event's job against the logged-in recruiter's valid published jobs and
            // gives up if there are none.
            List<Job> jobs = LoginManager.filterValidJobs(userBean.userBoss.pubJobList);
            if (jobs == null) return;
            if (jobs.size() == 0) return;

            for (int i = 0; i < jobs.size(); i++) {
                if (event.jobId == jobs.get(i).getJobId()) {
                    // A dialog opens for each matching job entry whose payCardStatus is neither 2
                    // nor 3. Because the loop does not stop at the first match, two entries with
                    // the same id would open two dialogs.
                    if (jobs.get(i).payCardStatus != 2 && jobs.get(i).payCardStatus != 3) {
                        FlashHelperDialog flashHelperDialog = new FlashHelperDialog(this);
                        flashHelperDialog.show(event.message, event.jobId, event.interviewId , null);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InterviewCountUpdateEvent event) {
        // Maps the event type to its badge: 1 pending, 2 evaluate. The 0 passed for the other
        // count has no effect, because updateCountsByType only touches the badge matching the
        // type.
        switch (event.type) {
            case 1:
                updateCountsByType(event.count, 0, 1);
                break;

            case 2:
                updateCountsByType(0, event.count, 2);
                break;
        }
    }
}
