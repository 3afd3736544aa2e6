package com.mitera.directhires.module.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.module.main.fragment.boss.BFindFragment;
import com.mitera.directhires.module.main.fragment.boss.BPartJobFragment;

/**
 * 老板的职位列表变了 (action.type.ijoblist, JOB_KIND 1 全职 / 2 兼职, JOB_JOBID): 刷新对应的 tab, 再数一遍
 * 未读职位, 按新的职位情况换上合适的 tab 页
 */
public final class MainActivityJobListReceiver extends BroadcastReceiver {

    private final MainActivity activity;

    public MainActivityJobListReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = intent.getIntExtra("JOB_KIND", 0);
        long jobId = intent.getLongExtra("JOB_JOBID", 0L);
        if (kind != 2) {
            BFindFragment findFragment = MainActivity.getBossFindFragment(activity);
            if (findFragment != null) {
                findFragment.onRefresh();
            }
        }
        if (kind != 1) {
            BPartJobFragment partJobFragment = MainActivity.getBossPartJobFragment(activity);
            if (partJobFragment != null) {
                if (jobId > 0) {
                    partJobFragment.selectJobAndRefresh(jobId, true);
                } else {
                    partJobFragment.reloadJobs(true, true);
                }
            }
        }
        MainActivity.requestUnreadJobs(activity, new UnreadJobsCallback() {
            @Override
            public void onUnreadJobs(boolean success, int count) {
                if (!activity.isFinishing()) {
                    MainActivity.showTabFragment(activity, activity.tabIndex);
                }
            }
        });
    }
}
