/*
 * Shows position search results for one keyword. The results are dropped when the activity is
 * finishing, when its search box is gone, or when the trimmed box text no longer equals the
 * keyword the request was made for.
 */
package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.module.my.entity.PositionSearchBean;
import com.monch.lbase.net.Params;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;

/**
 * 职位搜索的结果 ({"code":0, "list":[{"code", "name"}]}): 搜索框里还是这个词时显示结果
 */
public final class SearchCallback extends AbsRequestCallback<PositionSearchBean> {

    private final PositionSelecteNewAct act;
    private final String key;
    private final Params params;

    public SearchCallback(PositionSelecteNewAct act, String key, Params params) {
        this.act = act;
        this.key = key;
        this.params = params;
    }

    @Override
    public final void onSuccess(ApiData<PositionSearchBean> data) {
        if (act.isFinishing() || act.mEtSearchKey == null) {
            return;
        }
        // Guards against replies that arrive out of order: typing "ab" then "abc" sends two
        // requests, and a late answer for "ab" is dropped.
        if (!key.equals(act.mEtSearchKey.getText().toString().trim())) {
            return;
        }
        // A missing response passes null on to showSearchResult.
        PositionSelecteNewAct.showSearchResult(act, data == null || data.resp == null ? null : data.resp.list);
    }
}
