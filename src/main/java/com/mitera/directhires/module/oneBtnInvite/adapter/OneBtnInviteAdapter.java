/*
 * BaseAdapter over a list of Objects whose contents are changed through clearData and addData. For
 * each FindBossGeekV2 row, getView shows the name and the selected state and hands taps on the
 * select icon to OnToggleGeekListener.
 */
package com.mitera.directhires.module.oneBtnInvite.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键面试的求职者列表: 每行一位求职者和他是否选中; 点选中框交给 OnToggleGeekListener
 */
public class OneBtnInviteAdapter extends BaseAdapter {

    public interface OnToggleGeekListener {
        void onToggle(FindBossGeekV2 info);
    }

    private final Activity activity;
    private final OnToggleGeekListener listener;
    private final List<Object> data = new ArrayList<>();

    public OneBtnInviteAdapter(Activity activity, OnToggleGeekListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Neither clearData nor addData calls notifyDataSetChanged; the caller has to do so after
     * changing the data.
     */
    public void clearData() {
        data.clear();
    }

    public void addData(List<Object> items) {
        // A null list adds nothing; duplicates are kept.
        if (items != null) {
            data.addAll(items);
        }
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
        // The id is the row position, so ids shift whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one, but still looks the child views up by id on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_one_btn_invite, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_geek_name);
        ImageView ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
        Object item = getItem(position);
        if (item instanceof FindBossGeekV2) {
            final FindBossGeekV2 geek = (FindBossGeekV2) item;
            tvName.setText(geek.name);
            ivSelect.setSelected(geek.isSelected);
            // Each bind sets a new listener, so a recycled row toggles the geek it now shows; the
            // adapter never flips isSelected itself.
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onToggle(geek);
                    }
                }
            });
        }
        return convertView;
    }
}
