package com.mitera.directhires.module.main.fragment.boss;

import com.mitera.directhires.module.main.entity.FindGeekListVM;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.List;

/**
 * 兼职求职者列表第一页的回答: 换上新的求职者 (去掉已经显示过的), 有数据时开自动加载, 刷新列表和职位标签, 提示已更新
 */
public final class BPartJobFragmentClosure extends AbsRequestCallback<FindGeekListVM> {

    private final BPartJobFragment fragment;

    public BPartJobFragmentClosure(BPartJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ApiData<FindGeekListVM> data) {
        if (fragment.getActivity() == null || data == null || data.resp == null) {
            return;
        }
        BPartJobFragment.access$6200(fragment).clear();
        List geeks = BPartJobFragment.access$7200(fragment);
        geeks.clear();
        List loaded = BPartJobFragment.access$3000(fragment, data.resp.objItems);
        geeks.addAll(loaded);
        BPartJobFragment.access$6900(fragment, loaded.size() > 0);
        BPartJobFragment.access$7500(fragment);
        BPartJobFragment.access$7800(fragment);
        BPartJobFragment.access$7700(fragment);
    }

    @Override
    public void onFailed(ErrorReason reason) {
    }

    @Override
    protected void onComplete() {
        if (BPartJobFragment.access$7000(fragment) != null) {
            BPartJobFragment.access$7000(fragment).refreshComplete();
        }
    }
}
