/*
 * Adapts a list of boss shops, held by reference, into rows of branch names, with the selected
 * shop shown red. A null list shows no rows. Changes to isSelected appear only after the caller
 * calls notifyDataSetChanged.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.module.main.entity.UserBossShop;

import java.util.List;

/**
 * 老板的分店列表: 每行一个分店名, 选中的 (isSelected) 标红
 */
public class BranchShopAdapter extends BaseAdapter {

    private final List<UserBossShop> shops;

    public BranchShopAdapter(List<UserBossShop> shops) {
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates TextViews and has a single view
        // type.
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(parent.getContext());
            // Padding and text size are set only when a row is created, because a recycled row
            // already has them; text and colour are set on every call, because a recycled row
            // still shows the previous shop.
            int pad = (int) (12 * parent.getContext().getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setTextSize(15);
        }
        UserBossShop shop = shops.get(position);
        text.setText(shop.branchName);
        text.setTextColor(shop.isSelected ? Color.parseColor("#ff5c5b") : Color.parseColor("#333333"));
        return text;
    }
}
