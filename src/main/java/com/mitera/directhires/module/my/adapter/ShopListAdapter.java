/*
 * Lists UserBossShop entries. Each row shows the branch name as its title and, beneath it, an
 * address joined from the shop's city, district and street parts.
 */
package com.mitera.directhires.module.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.UserBossShop;

import java.util.List;

/**
 * 店长的店铺: 每行分店名和地址
 */
public class ShopListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<UserBossShop> shops;

    public ShopListAdapter(Context context, List<UserBossShop> shops, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position outside 0..size-1 instead of throwing;
        // getView does not check for that null.
        if (shops == null || position < 0 || position >= shops.size()) {
            return null;
        }
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_two_lines, parent, false);
        }
        // The cast is needed because getItem is declared to return Object.
        UserBossShop shop = (UserBossShop) getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(shop.branchName);
        // Parts are joined in city, district, address order with no separator, and null or empty
        // parts are skipped. Example: city A, an empty district and address B give "AB"; if all
        // three are empty, the text is an empty string.
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(shop.extraCity)) {
            address.append(shop.extraCity);
        }
        if (!TextUtils.isEmpty(shop.extraDistrict)) {
            address.append(shop.extraDistrict);
        }
        if (!TextUtils.isEmpty(shop.extraAddress)) {
            address.append(shop.extraAddress);
        }
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(address.toString());
        return convertView;
    }
}
