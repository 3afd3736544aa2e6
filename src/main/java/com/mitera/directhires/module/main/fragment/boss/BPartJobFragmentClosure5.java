package com.mitera.directhires.module.main.fragment.boss;

import com.mitera.directhires.module.main.entity.FindGeekListVM;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.List;

/**
 * 兼职求职者列表下一页的回答: 接上没显示过的求职者; 没有新的了就停止自动加载
 */
public final class BPartJobFragmentClosure5 extends AbsRequestCallback<FindGeekListVM> {

    private final BPartJobFragment fragment;

    public BPartJobFragmentClosure5(BPartJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ApiData<FindGeekListVM> data) {
        if (fragment.getActivity() == null || data == null || data.resp == null) {
            return;
        }
        List loaded = BPartJobFragment.access$3000(fragment, data.resp.objItems);
        if (loaded.size() > 0) {
            BPartJobFragment.access$7200(fragment).addAll(loaded);
        } else {
            BPartJobFragment.access$6900(fragment, false);
        }
        BPartJobFragment.access$7500(fragment);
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
