/*
 * Feeds a grid from the LevelBean list given to the constructor, one centred type name per cell.
 * The list is kept by reference, not copied.
 */
package com.mitera.directhires.module.my.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.entity.LevelBean;

import java.util.List;

/**
 * 兼职职位类型的格子: 每格一个类型名
 */
public class PartJobAdapter2 extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<LevelBean> levels;

    public PartJobAdapter2(Context context, List<LevelBean> levels) {
        this.inflater = LayoutInflater.from(context);
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return levels == null ? 0 : levels.size();
    }

    @Override
    public LevelBean getItem(int position) {
        // Returns null for a null list or a position outside 0..size-1 instead of throwing.
        // getView reads .name without a null check, so it relies on the view asking only for
        // positions below getCount.
        if (levels == null || position < 0 || position >= levels.size()) {
            return null;
        }
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_level_name, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        // The row layout is shared with LevelAdapter, so centring is applied here in code on each
        // bind.
        name.setGravity(Gravity.CENTER);
        name.setText(getItem(position).name);
        return convertView;
    }
}
