/*
 * Lists arbitrary server items as single text rows, each shown through String.valueOf, so the
 * item's toString decides the text.
 */
package com.mitera.directhires.module.secondemploy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒聘卡订单页的列表: 服务器给的每一项
 */
public class AdapterEmployOrder extends BaseAdapter {

    /**
     * Owned by the adapter; addAll copies element references into it, so later changes to the
     * caller's list are not seen.
     */
    private final List<Object> items = new ArrayList<>();

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still triggers a refresh.
     */
    public void addAll(List<?> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list view offers one; otherwise it inflates the
        // platform's one-line row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(items.get(position)));
        return convertView;
    }
}
