/*
 * Backs a single-column list of LevelBean category names in which the row at selectedPosition is
 * highlighted. A caller moves the highlight through setSelectedPosition, which refreshes the list.
 * getView repaints each row's colours in full on every call, so a recycled row never keeps an old
 * highlight.
 */
package com.mitera.directhires.module.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.entity.LevelBean;

import java.util.List;

/**
 * 职位类别 (左边的列表): 每行一个类别名, 选中的一行高亮
 */
public class LevelAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<LevelBean> levels;
    /**
     * Starts at 0, so the first row is highlighted until a caller picks another. It is not
     * range-checked: a value outside 0..count-1 leaves no row highlighted.
     */
    private int selectedPosition;

    public LevelAdapter(Context context, List<LevelBean> levels) {
        this.inflater = LayoutInflater.from(context);
        this.levels = levels;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return levels == null ? 0 : levels.size();
    }

    @Override
    public LevelBean getItem(int position) {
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
        name.setText(getItem(position).name);
        boolean selected = position == selectedPosition;
        // Both branches set colour and background because convertView may be a recycled row that
        // was highlighted before.
        name.setTextColor(selected ? Color.parseColor("#ff5c5b") : Color.parseColor("#333333"));
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#f5f5f5"));
        return convertView;
    }
}
