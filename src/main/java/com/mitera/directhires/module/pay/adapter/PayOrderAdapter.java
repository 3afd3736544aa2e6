/*
 * ListView adapter over a list of OrderItem rows. Each row shows the title, amount, status and
 * order number, and the row position serves as the item id.
 */
package com.mitera.directhires.module.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;

import java.util.List;

import net.api.OrderListResponse.OrderItem;

/**
 * 我的订单: 每行是订单的名称、金额、状态和订单号
 */
public class PayOrderAdapter extends BaseAdapter {

    /**
     * Held as given, so changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<OrderItem> orders;

    public PayOrderAdapter(List<OrderItem> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public OrderItem getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_order, parent, false);
        }
        // Every field is set on each call, since a reused row still holds another order's text.
        OrderItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_order_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_order_amount)).setText(item.amount);
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setText(item.statusDesc);
        ((TextView) convertView.findViewById(R.id.tv_order_no)).setText(item.headerNum);
        return convertView;
    }
}
