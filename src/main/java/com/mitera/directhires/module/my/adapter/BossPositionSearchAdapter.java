/*
 * Adapter for the position search results: one row per SearchItem showing its name, reusing
 * recycled rows when offered.
 */
package com.mitera.directhires.module.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.entity.PositionSearchBean;

import java.util.List;

/**
 * 职位搜索的结果: 每行一个职位名
 */
public class BossPositionSearchAdapter extends BaseAdapter {

    private final List<PositionSearchBean.SearchItem> items;

    public BossPositionSearchAdapter(List<PositionSearchBean.SearchItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public PositionSearchBean.SearchItem getItem(int position) {
        // getItem assumes items is non-null, which holds whenever getCount() is above zero.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered, and the name is set every time,
        // so a reused row never shows a stale entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_level_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).name);
        return convertView;
    }
}
