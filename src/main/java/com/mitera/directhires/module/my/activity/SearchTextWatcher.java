/*
 * Reacts once per edit, after the text has changed: trimmed empty text hides the results, and any
 * other text starts a search with the trimmed key.
 */
package com.mitera.directhires.module.my.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框: 有字时按它搜索职位, 清空时收起搜索结果
 */
public final class SearchTextWatcher implements TextWatcher {

    private final PositionSelecteNewAct act;

    public SearchTextWatcher(PositionSelecteNewAct act) {
        this.act = act;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Text of only spaces trims to empty and hides the results instead of searching.
        String key = s == null ? "" : s.toString().trim();
        if (key.length() == 0) {
            PositionSelecteNewAct.hideSearchResult(act);
        } else {
            PositionSelecteNewAct.searchJobs(act, key);
        }
    }
}
