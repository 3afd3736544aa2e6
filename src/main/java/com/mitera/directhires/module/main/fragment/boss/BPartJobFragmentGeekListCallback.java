/*
 * Handles the first page of the part-time job hunter list for BPartJobFragment, working only
 * through the fragment's static accessors. onComplete ends the list's refresh state, and a failure
 * is left unhandled in onFailed.
 */
package com.mitera.directhires.module.main.fragment.boss;

import com.mitera.directhires.module.main.entity.FindGeekListVM;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.List;

/**
 * 兼职求职者列表第一页的回答: 换上新的求职者 (去掉已经显示过的), 有数据时开自动加载, 刷新列表和职位标签, 提示已更新
 */
public final class BPartJobFragmentGeekListCallback extends AbsRequestCallback<FindGeekListVM> {

    private final BPartJobFragment fragment;

    public BPartJobFragmentGeekListCallback(BPartJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ApiData<FindGeekListVM> data) {
        // A detached fragment or an empty response changes nothing here.
        if (fragment.getActivity() == null || data == null || data.resp == null) {
            return;
        }
        // The shown ids are cleared first so the earlier list cannot filter hunters out of this
        // fresh first page.
        BPartJobFragment.getShownUserIds(fragment).clear();
        List geeks = BPartJobFragment.getGeeks(fragment);
        geeks.clear();
        List loaded = BPartJobFragment.filterNewGeeks(fragment, data.resp.objItems);
        geeks.addAll(loaded);
        // Auto-load turns on only when at least one new hunter came back. For example, a first
        // page that filters to 0 hunters leaves it off.
        BPartJobFragment.setAutoLoadEnabled(fragment, loaded.size() > 0);
        BPartJobFragment.setupListView(fragment);
        BPartJobFragment.initTabLayout(fragment);
        BPartJobFragment.showUpdateToast(fragment);
    }

    @Override
    public void onFailed(ErrorReason reason) {
    }

    @Override
    protected void onComplete() {
        if (BPartJobFragment.getRefreshListView(fragment) != null) {
            BPartJobFragment.getRefreshListView(fragment).refreshComplete();
        }
    }
}
