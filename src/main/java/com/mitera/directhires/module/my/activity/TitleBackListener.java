/*
 * Makes the title bar's back button act like the back key for PositionSelecteNewAct, then finishes
 * the activity unless a search result list was showing.
 */
package com.mitera.directhires.module.my.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 标题栏的返回: 同返回键 (记时长、发 PartJobChangedEvent; 搜索结果开着时先关掉它), 没有搜索结果时关掉页面
 */
public final class TitleBackListener implements View.OnClickListener {

    private final PositionSelecteNewAct act;

    public TitleBackListener(PositionSelecteNewAct act) {
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        // Visibility is read before onKeyDown, since the back handling may hide the results, so
        // the decision reflects the state at the moment of the tap.
        boolean searching = act.mLvSearchResult != null && act.mLvSearchResult.getVisibility() == View.VISIBLE;
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        if (!searching) {
            act.finish();
        }
    }
}
