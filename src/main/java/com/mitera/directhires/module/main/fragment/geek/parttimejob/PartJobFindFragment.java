/*
 * Shows a dropdown panel where a job seeker picks a part-time job category, with a grid of
 * categories and a row of their chosen expected positions. Arguments from newInstance fill the
 * lists, user extra and city in onCreateView, and setupViews then fills the views from them. Taps
 * and grid picks leave the panel as WantsJobSelectEvent posts on the default EventBus.
 * JobListEvent and ExpectJobEvent replies come back on the main thread to refresh the grid, title
 * and expected-position row.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.main.fragment.geek.adapter.PartTimeJobTypeAdapter;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.WantsJob;
import com.mitera.directhires.module.my.event.WantsJobSelectEvent;
import com.mitera.directhires.module.my.event.JobListEvent;
import com.mitera.directhires.module.my.event.ExpectJobEvent;
import com.mitera.directhires.module.my.activity.GeekPartJobChooseAct;
import com.mitera.directhires.module.my.entity.UserGeekExtra;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.KeywordView;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PartJobFindFragment extends BaseFragment {

    public static final String TAG = "PartJobFindFragment";

    @BindView
    TextView mAlertExpectJob;
    @BindView
    ImageView ivUpArrow;
    @BindView
    TextView mTvJobIntentionHint;
    @BindView
    KeywordView mKvExpectKeywords;

    @BindView
    TextView mTvJobTitle;

    @BindView
    RecyclerView mRvJobType;

    @BindView
    KeywordView kvKeywords;

    View rootView;
    /**
     * Filled from the arguments in onCreateView and later only cleared and refilled in place,
     * never reassigned, so the list given to the adapter in setupViews is the one the JobListEvent
     * handler updates.
     */
    private ArrayList<WantsJob> wantsJobs = new ArrayList<>();
    public ArrayList<WantsJob> exceptCodes;

    private UserGeekExtra userGeekExtra;

    private String city;

    /**
     * The bundle keys here must match the ones read in onCreateView; a fragment built any other
     * way has no arguments, and getArguments() would return null there.
     */
    public static PartJobFindFragment newInstance(ArrayList<WantsJob> wantsJobs, ArrayList<WantsJob> exceptCodes, UserGeekExtra userGeekExtra, String city) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("array", wantsJobs);
        bundle.putParcelableArrayList("except_codes", exceptCodes);
        bundle.putSerializable("user_geek_extra", userGeekExtra);
        bundle.putString("city", city);
        PartJobFindFragment fragment = new PartJobFindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_part_job_find, container, false);
        ButterKnife.bind(this, rootView);
        // Runs before setupViews because setupViews reads these fields; ButterKnife.bind must come
        // first too, since setupViews writes to the bound views.
        wantsJobs = getArguments().getParcelableArrayList("array");
        exceptCodes = getArguments().getParcelableArrayList("except_codes");
        userGeekExtra = (UserGeekExtra) getArguments().getSerializable("user_geek_extra");
        city = getArguments().getString("city");
        setupViews();
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for one instance while unregistering only happens in onReleaseResources.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupViews() {

        if (userGeekExtra != null) {
            // When getAllPartJob() returns 2, any passed expected positions are dropped and
            // replaced by one placeholder WantsJob with only a name. The row then shows that
            // single entry, and the branch below picks the already-selected texts.
            if (userGeekExtra.getAllPartJob() == 2) {
                if (exceptCodes != null) {
                    exceptCodes.clear();
                }
                WantsJob wantsJob = new WantsJob();
                wantsJob.name = "看全部兼职";
                if (exceptCodes == null) {
                    exceptCodes = new ArrayList<>();
                }
                exceptCodes.add(wantsJob);
            }
        }

        // On a null or empty list the keyword view is left untouched and only the two texts switch
        // to the not-yet-set wording.
        if (exceptCodes != null && exceptCodes.size() > 0) {
            mKvExpectKeywords.setKeywords(exceptCodes);
            mTvJobIntentionHint.setText("当前已选择的期望职位");
            mAlertExpectJob.setText("去修改");
        } else {
            mTvJobIntentionHint.setText("您当前暂无期望职位");
            mAlertExpectJob.setText("去设置");
        }

        jobTypeAdapter = new PartTimeJobTypeAdapter(wantsJobs, activity);
        jobTypeAdapter.setOnKeywordClickListener(new PartTimeJobTypeAdapter.onKeywordClickListener() {
            @Override
            public void onClick(WantsJob keyword) {
                postWantsJob(keyword);
            }
        });
        // Lays the category adapter out three columns wide, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        mRvJobType.setLayoutManager(manager);
        mRvJobType.setAdapter(jobTypeAdapter);

        updateTitle();

    }

    private void updateTitle() {

        // The grey span runs from the full-width opening bracket to the end. With city "Beijing"
        // the title has 6 + 1 + 7 + 1 = 15 characters, so the span covers indices 15 - 7 - 2 = 6
        // up to 15.
        if (!TextUtils.isEmpty(city)) {
            String title = String.format("所有兼职职位（%s）", city);
            SpannableStringBuilder textStyle = new SpannableStringBuilder(title);
            textStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#999999"))
                    , title.length() - city.length() - 2 //城市名连同两侧的全角括号
                    , title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvJobTitle.setText(textStyle);
        } else {
            mTvJobTitle.setText("所有兼职职位");
        }

    }

    @Override
    public void onReleaseResources() {
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_up_arrow, R.id.alert_expect_job, R.id.view_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Falls through, so both views post a selection event whose job is null rather than a
            // chosen category.
            case R.id.view_close: //兼职职位选择
            case R.id.iv_up_arrow: // 兼职职位选择
                postWantsJob(null);
                break;
            case R.id.alert_expect_job:// 期望职位
                if (exceptCodes != null) {
                    // Sends the count of expected positions as the last value; the event is
                    // skipped when the list is null, but the chooser screen still opens.
                    AnalyticsUtils.track("dropdown-set-part-position","2",String.valueOf(exceptCodes.size()));
                }
                GeekPartJobChooseAct.start(activity, TAG,"dropdown-set-part-position");
                break;
        }
    }

    PartTimeJobTypeAdapter jobTypeAdapter;

    /**
     * Grid picks pass the tapped WantsJob, while the close and arrow views pass null.
     */
    private void postWantsJob(WantsJob wantsJob) {
        WantsJobSelectEvent job = new WantsJobSelectEvent();
        job.job = wantsJob;
        EventBus.getDefault().post(job);
    }


    // 兼职职位选择 后返回的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final JobListEvent event) {
        // A null or empty list is ignored, so the grid keeps its current categories rather than
        // going blank.
        if (event != null && event.jobs != null && event.jobs.size() > 0) {
            wantsJobs.clear();
            wantsJobs.addAll(event.jobs);
            jobTypeAdapter.notifyDataSetChanged();
        }
    }

    // 期望职位返回消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ExpectJobEvent event) {
        // Applies the same getAllPartJob() == 2 rule as setupViews, but edits the event's own
        // list, so that list object is changed as well.
        if (event.userGeekExtra != null) {
            if (event.userGeekExtra.getAllPartJob() == 2) {
                if (event.expectJobs != null) {
                    event.expectJobs.clear();
                }
                WantsJob wantsJob = new WantsJob();
                wantsJob.name = "看全部兼职";
                if (event.expectJobs == null) {
                    event.expectJobs = new ArrayList<WantsJob>();
                }
                event.expectJobs.add(wantsJob);
            }
        }
        // A null or empty city here makes updateTitle fall back to the plain title without the
        // bracketed suffix.
        city = event.city;
        updateTitle();
        // After this, exceptCodes is never null, and the keyword view is always reset, even to an
        // empty list, which clears entries shown before.
        exceptCodes = event.expectJobs != null ? event.expectJobs : new ArrayList<WantsJob>();
        mKvExpectKeywords.setKeywords(exceptCodes);
        if (exceptCodes.size() > 0) {
            mTvJobIntentionHint.setText("当前已选择的期望职位");
            mAlertExpectJob.setText("去修改");
        } else {
            mTvJobIntentionHint.setText("您当前暂无期望职位");
            mAlertExpectJob.setText("去设置");
        }
    }

    @OnClick
    public void onViewClicked() {
    }
}
