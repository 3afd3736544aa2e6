/*
 * Shows a list of filter options passed in through the arguments and renders only the entries that
 * are FilterEntity instances. Selection state lives in each entity's mSelected flag. A tap clears
 * every other entry's flag, redraws, and posts a FilterSelectedEvent carrying the tapped entity.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.main.entity.FilterEntity;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.FilerBaseEntity;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果的下拉筛选 (年龄、排序): 显示给它的选项, 选一项 (成为选中的那项) 发 FilterSelectedEvent
 */
public class FilterFragmentNew extends BaseFragment {

    private static final String KEY_OPTIONS = "options";

    private ArrayList<FilerBaseEntity> options;
    private LinearLayout rows;

    public static FilterFragmentNew newInstance(List<FilerBaseEntity> options) {
        FilterFragmentNew fragment = new FilterFragmentNew();
        Bundle args = new Bundle();
        // The list is stored as a new ArrayList, which is Serializable, and a null list becomes an
        // empty one, so onCreateView always finds a list to read.
        args.putSerializable(KEY_OPTIONS, options == null ? new ArrayList<FilerBaseEntity>() : new ArrayList<>(options));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The unchecked cast relies on newInstance having stored an ArrayList under this key; a
        // missing bundle or value leaves an empty list and no rows.
        options = args == null ? null : (ArrayList<FilerBaseEntity>) args.getSerializable(KEY_OPTIONS);
        if (options == null) {
            options = new ArrayList<>();
        }
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setBackgroundColor(Color.WHITE);
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        buildRows();
        return scrollView;
    }

    private void buildRows() {
        rows.removeAllViews();
        for (final FilerBaseEntity option : options) {
            // Entries of any other type are skipped, so fewer rows than options can appear.
            if (!(option instanceof FilterEntity)) {
                continue;
            }
            final FilterEntity entity = (FilterEntity) option;
            TextView row = new TextView(getActivity());
            row.setText(entity.mTitle);
            row.setTextSize(15);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            // The row colour is read from the entity's own flag, so a selection made before the
            // fragment is shown is highlighted on first draw.
            row.setTextColor(entity.mSelected ? Color.rgb(255, 81, 81) : Color.rgb(51, 51, 51));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comparison is by reference, so exactly the tapped entry ends selected
                    // even if two entries share a title.
                    for (FilerBaseEntity other : options) {
                        if (other instanceof FilterEntity) {
                            ((FilterEntity) other).mSelected = other == entity;
                        }
                    }
                    // The redraw runs before the event is posted, so the highlight already matches
                    // when subscribers react.
                    buildRows();
                    FilterSelectedEvent event = new FilterSelectedEvent();
                    // The event carries the same entity object, whose mSelected is now true.
                    event.entity = entity;
                    EventBus.getDefault().post(event);
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onReleaseResources() {
    }
}
