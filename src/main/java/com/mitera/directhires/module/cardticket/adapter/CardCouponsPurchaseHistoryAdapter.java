/*
 * BaseAdapter over a list it owns: callers append with addData or empty it with clearData, and
 * each row binds three text fields from its item. The valid flag applies to all rows at once.
 */
package com.mitera.directhires.module.cardticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;

import java.util.ArrayList;
import java.util.List;

import net.api.CouponListResponse2;

/**
 * 我的直聘卡: 卡名、说明和订单号; 失效的卡 (valid 为 false) 置灰
 */
public class CardCouponsPurchaseHistoryAdapter extends BaseAdapter {

    private final List<CouponListResponse2.CouponItem> data = new ArrayList<>();
    /**
     * setValid does not notify, so the change shows only on the next redraw or data change.
     */
    private boolean valid = true;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<CouponListResponse2.CouponItem> list) {
        if (list != null) {
            // A null list adds nothing but still refreshes the view.
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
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
        // Rows are recycled, so each bind sets every text, the enabled state and the alpha; a
        // recycled row therefore never keeps its old look.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_card_coupons_purchase_history, parent, false);
        }
        CouponListResponse2.CouponItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(item.desc);
        ((TextView) convertView.findViewById(R.id.tv_order_no)).setText(item.headerNum);
        convertView.setEnabled(valid);
        convertView.setAlpha(valid ? 1f : 0.5f);
        return convertView;
    }
}
