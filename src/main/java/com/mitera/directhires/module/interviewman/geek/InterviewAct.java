/*
 * Shows three interview lists in a ViewPager, in the order schedule, pending and evaluate, under a
 * tab header that marks the selected page in red with an underline. onCreate binds the views,
 * reads the starting tab from the launch intent, builds the pager and asks the server for the
 * pending and not-evaluated counts, which appear as badges on the second and third tabs. EventBus
 * events keep those badges current while the activity lives, and a matching ActivityRefreshEvent
 * may show a helper dialog for the logged-in user.
 */
package com.mitera.directhires.module.interviewman.geek;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.interviewman.FlashHelperDialog;
import com.mitera.directhires.module.interviewman.boss.InterviewListAct;
import com.mitera.directhires.module.interviewman.boss.event.InterviewCountEvent;
import com.mitera.directhires.module.interviewman.interviewee.event.ActivityRefreshEvent;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;
import com.twl.http.callback.AbsRequestCallback;

import java.util.ArrayList;

import net.api.InterviewCountRequest;
import net.api.InterviewCountResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterviewAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Pager pages; each fragment's index is the tab index that onClick, updateTabStyle and
     * selectTab use.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleTvText)
    MTextView titleTvText;
    @BindView(R.id.title_tv_btn_3)
    MTextView title_tv_btn_3;
    @BindView(R.id.indicator_evaluate)
    View indicator_evaluate;
    @BindView(R.id.indicator_pending)
    View indicator_pending;
    @BindView(R.id.indicator_schedule)
    View indicator_schedule;
    @BindView(R.id.tv_pending_count)
    MTextView tv_pending_count;
    @BindView(R.id.tv_evaluate_count)
    MTextView tv_evaluate_count;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.tv_pending)
    TextView tv_pending;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;

    Unbinder unbinder;
    InterviewCountRequest countRequest;

    /**
     * Starting page from the "whichTab" extra; it stays 0 when the intent carries no extras, as
     * with start().
     */
    public int selectedTab;

    /**
     * Opens the activity on a given page; ViewPager clamps an indexTab outside 0 to 2 to the
     * nearest page.
     */
    public static void startWithTab(Activity activity, int indexTab) {
        Intent intent = new Intent();
        intent.setClass(activity, InterviewAct.class);
        intent.putExtra("whichTab", indexTab);
        activity.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Gives the tab at position red text (255, 81, 81) and a visible underline. The other two tabs
     * get dark gray text (51, 51, 51) and underlines that are hidden but still take space. A
     * position outside 0 to 2 leaves the header unchanged.
     */
    private void updateTabStyle(int position) {
        if (position == 0) {
            tv_schedule.setTextColor(Color.rgb(255, 81, 81));
            indicator_schedule.setVisibility(View.VISIBLE);

            tv_pending.setTextColor(Color.rgb(51, 51, 51));
            indicator_pending.setVisibility(View.INVISIBLE);

            tv_evaluate.setTextColor(Color.rgb(51, 51, 51));
            indicator_evaluate.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            tv_schedule.setTextColor(Color.rgb(51, 51, 51));
            indicator_schedule.setVisibility(View.INVISIBLE);

            tv_pending.setTextColor(Color.rgb(255, 81, 81));
            indicator_pending.setVisibility(View.VISIBLE);

            tv_evaluate.setTextColor(Color.rgb(51, 51, 51));
            indicator_evaluate.setVisibility(View.INVISIBLE);
        } else if (position == 2) {

            tv_schedule.setTextColor(Color.rgb(51, 51, 51));
            indicator_schedule.setVisibility(View.INVISIBLE);

            tv_pending.setTextColor(Color.rgb(51, 51, 51));
            indicator_pending.setVisibility(View.INVISIBLE);

            tv_evaluate.setTextColor(Color.rgb(255, 81, 81));
            indicator_evaluate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initViewPager() {
        fragments.add(InterviewScheduleFragment.newInstance());
        fragments.add(InterviewPendingFragment.newInstance());
        fragments.add(InterviewEvaluateFragment.newInstance());
        viewPager.setAdapter(new InterviewListAct.VPAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 is more than the two neighbours any page can have, so all three fragments
        // stay alive and keep their state while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // The header follows the pager only through this listener. It is added before onCreate
        // calls setCurrentItem, so a non-zero starting tab also restyles the header.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        requestCounts();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, InterviewAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_list);

        unbinder = ButterKnife.bind(this);

        StatusBarUtils.setStatusBar(this, false, false);

        if (getIntent() != null && getIntent().getExtras() != null) {
            selectedTab = getIntent().getIntExtra("whichTab", 0);
        }
        titleTvText.setText("面试");

        title_tv_btn_3.setText("全部面试");
        title_tv_btn_3.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onNoFastClick() {
                InterviewAllAct.launch(InterviewAct.this);
            }
        });

        initViewPager();
        viewPager.setCurrentItem(selectedTab);
        // Registered last, after the views are bound and the pager exists, so handlers that touch
        // the badges or tabs find them ready; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * The back arrow closes the screen, and each tab header moves the pager to its page, which the
     * pager listener then restyles.
     */
    @OnClick({R.id.title_iv_back, R.id.ll_schedule, R.id.ll_pending, R.id.ll_evaluate})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_iv_back) {
            onBackPressed();
        } else if (id == R.id.ll_schedule) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ll_pending) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ll_evaluate) {
            viewPager.setCurrentItem(2);
        }
    }

    private void requestCounts() {
        // A failed request is ignored and the badges stay unchanged; on success both counts go
        // straight to updateCounts.
        countRequest = new InterviewCountRequest(new AbsRequestCallback<InterviewCountResponse>() {
            @Override
            public void onFailure(ErrorReason reason, ApiData apiData, String errorMessage) {
            }

            @Override
            public void onSuccess(InterviewCountResponse interviewCountResponse) {
                assert interviewCountResponse != null;
                updateCounts(interviewCountResponse.notInterviewedCount, interviewCountResponse.notEvaluatedCount);
            }
        });

        HttpExecutor.execute(countRequest);
    }

    /**
     * Shows each badge with its count when the count is positive and hides it with GONE otherwise,
     * so a zero or negative count removes the badge from the layout. For example, (3, 0) shows "3"
     * on the pending tab and hides the evaluate badge.
     */
    public void updateCounts(int notInterviewCount, int noEvaluateCount) {
        if (notInterviewCount > 0) {
            tv_pending_count.setVisibility(View.VISIBLE);
            tv_pending_count.setText(notInterviewCount + "");
        } else {
            tv_pending_count.setVisibility(View.GONE);
        }

        if (noEvaluateCount > 0) {
            tv_evaluate_count.setVisibility(View.VISIBLE);
            tv_evaluate_count.setText(noEvaluateCount + "");
        } else {
            tv_evaluate_count.setVisibility(View.GONE);
        }
    }

    /**
     * Updates only one badge: type 1 uses notInterviewCount for the pending tab, type 2 uses
     * noEvaluateCount for the evaluate tab, and the other argument is ignored. Any other type
     * changes nothing.
     */
    public void updateCountByType(int notInterviewCount, int noEvaluateCount, int type) {
        if (type == 1) {
            if (notInterviewCount > 0) {
                tv_pending_count.setVisibility(View.VISIBLE);
                tv_pending_count.setText(notInterviewCount + "");
            } else {
                tv_pending_count.setVisibility(View.GONE);
            }
        }

        if (type == 2) {
            if (noEvaluateCount > 0) {
                tv_evaluate_count.setVisibility(View.VISIBLE);
                tv_evaluate_count.setText(noEvaluateCount + "");
            } else {
                tv_evaluate_count.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Moves the pager to tabIndex; for tab 0 it also calls onUserVisible directly on the schedule
     * fragment, which no other tab gets.
     */
    public void selectTab(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);
        if (tabIndex == 0) {
            fragments.get(tabIndex).onUserVisible();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InterviewCountEvent event) {
        // Maps the event onto updateCountByType with the unused count set to 0. For example, type
        // 2 with count 5 shows "5" on the evaluate badge and leaves the pending badge alone; other
        // types are dropped.
        switch (event.type) {
            case 1:
                updateCountByType(event.count, 0, 1);
                break;
            case 2:
                updateCountByType(0, event.count, 2);
                break;
        }
    }

    /**
     * With no thread mode set, EventBus runs this on the thread that posted the event. Events for
     * other pages are skipped by comparing pageName with this class's simple name. The dialog
     * shows only when a logged-in user exists and the geek info status is 70001 or 0.
     */
    @Subscribe
    public void onEvent(ActivityRefreshEvent event) {
        if (!event.pageName.equals(InterviewAct.class.getSimpleName()))
            return;
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean != null) {
            GeekInfoBean geekInfoBean = userBean.userGeek;
            if (geekInfoBean.status == 70001 || geekInfoBean.status == 0) {
                FlashHelperDialog flashHelperDialog = new FlashHelperDialog(this);
                flashHelperDialog.show();
            }
        }
    }
}
