/*
 * Backs a list widget with hot-job price options. setItems swaps in a new list, turning null into
 * an empty one, and redraws. getView shows each item's currentPrice followed by 元 and marks the
 * row selected from the item's own selected flag. The adapter keeps no selection state of its own,
 * so a change to an item's flag shows only after the list is redrawn.
 */
package com.mitera.directhires.module.hotjob.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;

import java.util.ArrayList;
import java.util.List;

import net.api.HotJobPayInfo;

/**
 * 火爆职位的价格选项, 选中的一项标出来
 */
public class HotJobPriceAdapter extends BaseAdapter {

    private List<HotJobPayInfo.HotJobPayItem> items = new ArrayList<>();

    public void setItems(List<HotJobPayInfo.HotJobPayItem> items) {
        // The list is kept by reference, not copied, so later edits by the caller show up after
        // the next redraw.
        this.items = items == null ? new ArrayList<HotJobPayInfo.HotJobPayItem>() : items;
        notifyDataSetChanged();
    }

    public List<HotJobPayInfo.HotJobPayItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change meaning after setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so a row is inflated only when no old one is passed in, and every
            // value below must be set on each bind.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_job_price, parent, false);
        }
        HotJobPayInfo.HotJobPayItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(item.currentPrice + "元");
        // Setting selected on every bind also clears it on a recycled row that last showed a
        // chosen item.
        convertView.setSelected(item.selected);
        return convertView;
    }
}
