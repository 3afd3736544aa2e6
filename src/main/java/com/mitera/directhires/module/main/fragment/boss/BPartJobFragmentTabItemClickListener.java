/*
 * Turns a tab click in F1JobTabLayout into a job choice: the tab index is looked up in the list
 * from BPartJobFragment.getPubJobList and that job goes to fragment.setSelectedJob, so tabs and
 * list must share one order.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.view.View;

import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;

import java.util.List;

/**
 * 职位标签的点击: 选中那个兼职职位并刷新求职者
 */
public final class BPartJobFragmentTabItemClickListener implements F1JobTabLayout.TabItemClickListener {

    private final BPartJobFragment fragment;

    public BPartJobFragmentTabItemClickListener(BPartJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabItemClick(View view, int position) {
        List<Job> jobs = BPartJobFragment.getPubJobList(fragment);
        // Ignores the click when the list is not loaded yet or the index falls outside it, e.g.
        // position 3 with three jobs, instead of throwing IndexOutOfBoundsException.
        if (jobs == null || position < 0 || position >= jobs.size()) {
            return;
        }
        fragment.setSelectedJob(jobs.get(position));
    }
}
