/*
 * Links the category list of PositionSelecteNewAct to its sub-job list. The tapped category is
 * marked on its LevelAdapter, and lv_jobs_sub is scrolled to the row that
 * SubLevelAdapter.getSectionPosition returns for the same index.
 */
package com.mitera.directhires.module.my.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.adapter.LevelAdapter;
import com.mitera.directhires.module.my.adapter.SubLevelAdapter;

/**
 * 点左边的职位类别: 标出它, 右边的列表滚到这一类
 */
public final class JobItemClickListener implements AdapterView.OnItemClickListener {

    private final PositionSelecteNewAct act;

    public JobItemClickListener(PositionSelecteNewAct act) {
        this.act = act;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type checks make each step a no-op for other adapters instead of a
        // ClassCastException.
        if (parent.getAdapter() instanceof LevelAdapter) {
            ((LevelAdapter) parent.getAdapter()).setSelectedPosition(position);
        }
        ListView subJobsList = (ListView) act.findViewById(R.id.lv_jobs_sub);
        if (subJobsList != null && subJobsList.getAdapter() instanceof SubLevelAdapter) {
            subJobsList.setSelection(((SubLevelAdapter) subJobsList.getAdapter()).getSectionPosition(position));
        }
    }
}
