/*
 * Feeds a list view from a list of gift pack items. Each row shows the item's name and either its
 * current price or a sold-out label. A row is marked selected when selected equals 1.
 */
package com.mitera.directhires.module.giftpacks.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;

import java.util.List;

import net.api.GiftPackDetailResponse.GiftPackItem;

/**
 * 礼包详情里可选的礼包: 名称和现价, 售完的标出, 选中的一项 (selected 为 1) 标出来
 */
public class TelGiftPackAdapter extends BaseAdapter {

    private List<GiftPackItem> items;

    /**
     * The list is stored as given, not copied, so later changes to it show only after another
     * notify.
     */
    public void setItems(List<GiftPackItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<GiftPackItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return items == null ? 0 : items.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tel_gift_pack, parent, false);
        }
        GiftPackItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(item.isSellOut ? "已售完" : item.currentPrice + "元");
        convertView.setSelected(item.selected == 1);
        return convertView;
    }
}
