/*
 * Forwards the top search bar's search and cancel actions to PositionSelecteNewAct, trimming the
 * key before a search.
 */
package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.module.main.view.SearchTopView;

/**
 * 顶部搜索栏: 搜索时按关键词搜索职位, 取消时清空搜索框并收起搜索结果
 */
public final class SearchTopListener implements SearchTopView.SearchListener {

    private final PositionSelecteNewAct act;

    public SearchTopListener(PositionSelecteNewAct act) {
        this.act = act;
    }

    @Override
    public final void onSearch(String key) {
        // Null or blank keys hide the results, the same rule SearchTextWatcher follows.
        if (key == null || key.trim().length() == 0) {
            PositionSelecteNewAct.hideSearchResult(act);
        } else {
            PositionSelecteNewAct.searchJobs(act, key.trim());
        }
    }

    @Override
    public final void onCancel() {
        if (act.mEtSearchKey != null) {
            // setText also fires any TextWatcher attached to the box; hideSearchResult is still
            // called directly below.
            act.mEtSearchKey.setText("");
        }
        PositionSelecteNewAct.hideSearchResult(act);
    }
}
