/*
 * ListView adapter over an internal list of MemberGradePriceItem rows, each shown with its name
 * and renewal text. addData appends to that list, and getData hands out the same list instance, so
 * callers see and share the live data. A row is marked selected only when its selected field is
 * exactly 1.
 */
package com.mitera.directhires.module.member.adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.member.entity.MemberGradePriceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员套餐的时长: 名称和续费说明, 选中的一项 (selected 为 1) 标出来
 */
public class MemberTimeSelectAdapter extends BaseAdapter {

    /**
     * Final list that is only appended to, never replaced.
     */
    private final List<MemberGradePriceItem> data = new ArrayList<>();

    public List<MemberGradePriceItem> getData() {
        return data;
    }

    /**
     * Appends rather than replaces; a null list adds nothing but still triggers a refresh.
     */
    public void addData(List<MemberGradePriceItem> list) {
        if (list != null) {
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
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; otherwise the old row view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_time_select, parent, false);
        }
        MemberGradePriceItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_renewal)).setText(item.getRenewalText());
        // Called for every row, so a recycled view keeps no selected state from its previous row;
        // any value other than 1 unselects it.
        convertView.setSelected(item.getSelected() == 1);
        return convertView;
    }
}
