/*
 * Lists the full-time and part-time jobs returned for an order pack and lets the user pick one to
 * continue to SecondEmployPayAct. onCreate binds the views, initData reads the launch extras and
 * installs the grid adapter, and loadJobs then requests both lists. The response replaces fullJobs
 * and partJobs and decides whether the tab bar or the full-time-only label is shown. The tab
 * handlers swap which of the two lists feeds the one shared adapter. The screen stays registered
 * on EventBus for its lifetime and closes when a PartJobChangedEvent arrives.
 */
package com.mitera.directhires.module.secondemploy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.my.adapter.SelectJobGridAdapter;
import com.mitera.directhires.module.my.event.PartJobChangedEvent;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;

import java.util.ArrayList;

import net.api.SelectPubJobListRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * [BOSS] 选择置顶职位
 */

public class JobSelectAndPubAct extends BaseActivity {
    public static final String TAG = "JobSelectAndPubAct";
    /**
     * Overwritten from the launch intent in initData, so a launch without this extra leaves it
     * null rather than "". It is passed unchanged to SecondEmployPayAct on item click, as is
     * source.
     */
    public String couponId = "";
    public int source = 0;
    @BindView
    GridView gridJobs;
    @BindView
    View line1;
    @BindView
    TextView mTvOnlyFullJob;
    @BindView
    TextView mTvFullJob;
    @BindView
    TextView mTvPartJob;
    @BindView
    View mLineFullJob;
    @BindView
    View mLinePartJob;
    @BindView
    LinearLayout mLlAllKindJob;
    @BindView
    ImageView mIvBack;
    @BindView
    ScrollView mSlMain;
    /**
     * Holds the order pack id as text; loadJobs parses it to a long.
     */
    private String ticketId;
    SelectJobGridAdapter jobAdapter;
    /**
     * Both lists are replaced by the response's lists, not copied into. switchTab hands whichever
     * one is current to the adapter.
     */
    ArrayList<Job> fullJobs = new ArrayList<Job>();
    ArrayList<Job> partJobs = new ArrayList<Job>();
    /**
     * Kept so that onDestroy can cancel a request that is still pending.
     */
    SelectPubJobListRequest orderRequest;

    private void loadOrderPack(long orderPackId) {
        orderRequest = new SelectPubJobListRequest(new AbsRequestCallback<SelectPubJobListRequest.Response>() {
            @Override
            public void onSuccess(SelectPubJobListRequest.Response result) {
                // Skips view updates once the activity is finishing, and ignores an empty
                // response.
                if (!isFinishing() && result != null) {
                    fullJobs = result.mFullJobLists;
                    partJobs = result.mPartJobLists;
                    //没有兼职岗位时只显示全职岗位
                    if (partJobs != null && partJobs.size() > 0) {
                        updateJobListVisibility(0);
                    } else {
                        updateJobListVisibility(1);
                    }
                    // After each successful load the grid starts on the full-time list.
                    jobAdapter.setData(fullJobs);
                }
            }

            // Failures are ignored, so the lists and views stay as they were.
            @Override
            public void onFailed(String msg) {
            }
        });
        // Must be set before execute so the request carries it; it is -1 when no ticket was
        // passed.
        orderRequest.orderPackId = orderPackId;
        HttpExecutor.execute(orderRequest);
    }

    /**
     * The extra keys must match the keys that initData reads.
     */
    public static void start(Activity activity, String ticketId, String couponId, int source) {
        Intent intent = new Intent();
        intent.putExtra("ticketId", ticketId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("source", source);
        intent.setClass(activity, JobSelectAndPubAct.class);
        activity.startActivity(intent);
    }

    /**
     * Index 1 selects full-time and 2 selects part-time; any other value does nothing. The
     * selected tab gets bold red text and a visible underline. The scroll returns to the top so
     * the new list starts at its first row.
     */
    private void switchTab(int index) {
        if (index == 1) {
            mTvFullJob.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvPartJob.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvFullJob.setTextColor(Color.rgb(255, 92, 91));
            mTvPartJob.setTextColor(Color.rgb(51, 51, 51));
            mLineFullJob.setVisibility(View.VISIBLE);
            mLinePartJob.setVisibility(View.INVISIBLE);
            jobAdapter.setData(fullJobs);
            mSlMain.smoothScrollTo(0, 0);
        } else if (index == 2) {
            mTvFullJob.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvPartJob.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvFullJob.setTextColor(Color.rgb(51, 51, 51));
            mTvPartJob.setTextColor(Color.rgb(255, 92, 91));
            mLineFullJob.setVisibility(View.INVISIBLE);
            mLinePartJob.setVisibility(View.VISIBLE);
            jobAdapter.setData(partJobs);
            mSlMain.smoothScrollTo(0, 0);
        }
    }

    /**
     * 控制职位列表显示
     *
     * @param typeJob 0 代表显示全部岗位和全职兼职， 1代表只显示全职岗位
     */
    private void updateJobListVisibility(int typeJob) {
        // Any typeJob other than 0 or 1 leaves the visibility unchanged.
        if (typeJob == 0) {//显示全部岗位
            mLlAllKindJob.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            mTvOnlyFullJob.setVisibility(View.GONE);
        } else if (typeJob == 1) {//只显示全职岗位
            mLlAllKindJob.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            mTvOnlyFullJob.setVisibility(View.VISIBLE);
        }
    }


    private void initData() {
        // Tabs start visible until the response shows there are no part-time jobs.
        updateJobListVisibility(0);
        ticketId = getIntent().getStringExtra("ticketId");
        couponId = getIntent().getStringExtra("couponId");
        source = getIntent().getIntExtra("source", 0);
        // The adapter must exist before loadJobs or a tab click, because both the response
        // callback and switchTab call jobAdapter.setData.
        jobAdapter = new SelectJobGridAdapter(this);
        // A transparent selector removes the pressed highlight on grid cells.
        gridJobs.setSelector(new ColorDrawable(0));
        gridJobs.setAdapter(jobAdapter);

        gridJobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked Job comes from the adapter, so it is taken from whichever list is
                // currently shown.
                Job job = (Job) parent.getItemAtPosition(position);
                SecondEmployPayAct.launch(JobSelectAndPubAct.this, job, TAG, couponId, source, "");
            }
        });
    }

    private void loadJobs() {
        // ticketId must parse as a long; for example "123" requests pack 123, and a null or empty
        // id requests -1.
        if (!TextUtils.isEmpty(ticketId)) {
            loadOrderPack(Long.parseLong(ticketId));
        } else {
            loadOrderPack(-1);
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_full_job:
                switchTab(1);
                break;
            case R.id.ll_part_job:
                switchTab(2);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this, false, false);
        setContentView(R.layout.activity_job_select_and_pub);
        // Binding must come before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
        loadJobs();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(JobSelectAndPubAct.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderRequest != null) orderRequest.cancelRequest();
        EventBus.getDefault().unregister(JobSelectAndPubAct.this);
    }

    @Subscribe
    public void onEvent(PartJobChangedEvent event) {
        // A change to part-time jobs closes this picker.
        finish();
    }
}
