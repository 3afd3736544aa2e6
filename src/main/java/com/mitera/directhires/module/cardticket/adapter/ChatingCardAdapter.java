/*
 * BaseAdapter that shows a list supplied by the caller, one row per item with name, subscribe text
 * and current price. A row is marked selected from its item's selected flag.
 */
package com.mitera.directhires.module.cardticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;

import java.util.List;

import net.api.CouponListResponse.CouponItem;

/**
 * 直聘卡的套餐: 名称、说明和价格, 选中的一项 (selected 为 1) 标出来
 */
public class ChatingCardAdapter extends BaseAdapter {

    private List<CouponItem> data;

    public void setData(List<CouponItem> data) {
        // The list is kept by reference, and getData returns that same list; changing an item's
        // selected flag there and then notifying updates the marks.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<CouponItem> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // With no data set, the adapter reports zero rows, so getItem and getView are not reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chating_card, parent, false);
        }
        CouponItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(item.subscribe);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(item.currentPrice);
        // Only 1 counts as selected; any other value clears the state, including on a recycled
        // row.
        convertView.setSelected(item.selected == 1);
        return convertView;
    }
}
