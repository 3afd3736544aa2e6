/*
 * Turns a tap on a search result row into a LevelBean that carries the result's code and name, and
 * hands it to PositionSelecteNewAct.onLevelSelected.
 */
package com.mitera.directhires.module.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.PositionSearchBean;

/**
 * 点搜索结果: 选中这个职位
 */
public final class ResultItemClickListener implements AdapterView.OnItemClickListener {

    private final PositionSelecteNewAct act;

    public ResultItemClickListener(PositionSelecteNewAct act) {
        this.act = act;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a SearchItem, including a null item, are ignored.
        if (!(item instanceof PositionSearchBean.SearchItem)) {
            return;
        }
        PositionSearchBean.SearchItem searchItem = (PositionSearchBean.SearchItem) item;
        LevelBean level = new LevelBean();
        level.code = searchItem.code;
        level.name = searchItem.name;
        act.onLevelSelected(level);
    }
}
