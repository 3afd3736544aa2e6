/*
 * Keeps the category list (lv_jobs) in step with the sub-item list while it scrolls.
 * SubLevelAdapter.getSectionIndex maps the first visible sub-item to a category position, which
 * LevelAdapter then marks as selected and scrolls into view.
 */
package com.mitera.directhires.module.my.activity;

import android.widget.AbsListView;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.adapter.LevelAdapter;
import com.mitera.directhires.module.my.adapter.SubLevelAdapter;

/**
 * 右边的列表滚动时, 左边标出最上面一行所在的类别
 */
public final class SubListScrollListener implements AbsListView.OnScrollListener {

    private final PositionSelecteNewAct act;

    public SubListScrollListener(PositionSelecteNewAct act) {
        this.act = act;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Does nothing for an empty list or for any adapter other than SubLevelAdapter.
        if (!(view.getAdapter() instanceof SubLevelAdapter) || totalItemCount == 0) {
            return;
        }
        int section = ((SubLevelAdapter) view.getAdapter()).getSectionIndex(firstVisibleItem);
        ListView jobsList = (ListView) act.findViewById(R.id.lv_jobs);
        if (jobsList != null && jobsList.getAdapter() instanceof LevelAdapter) {
            LevelAdapter levelAdapter = (LevelAdapter) jobsList.getAdapter();
            // Acting only when the section changes keeps the smooth scroll from restarting on
            // every scroll callback.
            if (levelAdapter.getSelectedPosition() != section) {
                levelAdapter.setSelectedPosition(section);
                jobsList.smoothScrollToPosition(section);
            }
        }
    }
}
