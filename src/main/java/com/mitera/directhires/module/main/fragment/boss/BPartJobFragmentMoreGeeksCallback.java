/*
 * Handles a next page of part-time job hunters for BPartJobFragment. Unlike the first-page
 * callback, it keeps the existing list and shown ids and only appends to them. onComplete ends the
 * list's refresh state.
 */
package com.mitera.directhires.module.main.fragment.boss;

import com.mitera.directhires.module.main.entity.FindGeekListVM;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.List;

/**
 * 兼职求职者列表下一页的回答: 接上没显示过的求职者; 没有新的了就停止自动加载
 */
public final class BPartJobFragmentMoreGeeksCallback extends AbsRequestCallback<FindGeekListVM> {

    private final BPartJobFragment fragment;

    public BPartJobFragmentMoreGeeksCallback(BPartJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ApiData<FindGeekListVM> data) {
        if (fragment.getActivity() == null || data == null || data.resp == null) {
            return;
        }
        List loaded = BPartJobFragment.filterNewGeeks(fragment, data.resp.objItems);
        // A page whose hunters were all shown already filters to 0, and that case turns auto-load
        // off instead of appending.
        if (loaded.size() > 0) {
            BPartJobFragment.getGeeks(fragment).addAll(loaded);
        } else {
            BPartJobFragment.setAutoLoadEnabled(fragment, false);
        }
        // The list view is set up in both branches, so an empty page still refreshes the display.
        BPartJobFragment.setupListView(fragment);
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
