/*
 * Callback for a keyword tap, passing the KeywordBean together with its KeywordView.
 */
package com.mitera.directhires.views;

import com.mitera.directhires.module.main.entity.KeywordBean;

public interface OnKeywordClickListener {
    void onKeywordClick(KeywordBean keywordBean,KeywordView keywordView);
}
