/*
 * Binds credit authentication items to list rows: a title, a status label ("已认证" for status 1,
 * "去认证" otherwise), and a selected state for the item marked first unauthenticated. A click on an
 * item not yet authenticated posts a CreditTaskEvent with the item's URL to the default EventBus.
 */
package com.mitera.directhires.module.credit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.credit.event.CreditTaskEvent;

import net.api.BossCreditUpgradeResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用认证项列表: 每行一项和它的状态 (1 已认证); 未认证的点击发 CreditTaskEvent (去认证的网址)
 */
public class CreditAuthAdapter extends BaseAdapter {

    /**
     * Owned copy of the items; setData replaces its contents.
     */
    private final List<BossCreditUpgradeResponse.CreditStaticItem> data = new ArrayList<>();

    /**
     * Null clears the list. No notifyDataSetChanged is called here, so the list refreshes on a
     * later notify or layout pass.
     */
    public void setData(List<BossCreditUpgradeResponse.CreditStaticItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BossCreditUpgradeResponse.CreditStaticItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field and listener below is rewritten on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_auth, parent, false);
        }
        final BossCreditUpgradeResponse.CreditStaticItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_credit_auth_title)).setText(item.getTitle());
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_credit_auth_status);
        // Only status 1 counts as done; any other value shows "去认证" and makes the row clickable.
        final boolean done = item.getStatus() == 1;
        tvStatus.setText(done ? "已认证" : "去认证");
        // Selected state comes from isFirstNoAuth.
        tvStatus.setSelected(item.isFirstNoAuth());
        // A new listener on each bind keeps a recycled row tied to its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a done item does nothing.
                if (done) {
                    return;
                }
                CreditTaskEvent event = new CreditTaskEvent();
                event.url = item.getUrl();
                EventBus.getDefault().post(event);
            }
        });
        return convertView;
    }
}
