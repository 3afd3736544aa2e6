/*
 * Routes a click on the tab layout's job-list button to BPartJobFragment.reloadJobs(false, true),
 * holding only the fragment it was built with.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.view.View;

import com.mitera.directhires.views.f1JobTabLayout.F1JobTabLayout;

/**
 * 职位标签栏的 "职位列表" 按钮: 这一页把它藏起来了 (initViews), 重新读出兼职职位并刷新标签
 */
public final class BPartJobFragmentJobListClickListener implements F1JobTabLayout.JobListClickListener {

    private final BPartJobFragment fragment;

    public BPartJobFragmentJobListClickListener(BPartJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJobListClick(View view) {
        fragment.reloadJobs(false, true);
    }
}
