/*
 * Binds credit tasks to list rows, showing each task's title. Clicking a row posts a
 * CreditTaskEvent with that task's URL to the default EventBus.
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
 * 信用任务列表: 每行一个任务, 点击发 CreditTaskEvent (任务的网址)
 */
public class CreditTaskAdapter extends BaseAdapter {

    /**
     * Owned copy of the tasks; setData replaces its contents.
     */
    private final List<BossCreditUpgradeResponse.CreditTask> data = new ArrayList<>();

    /**
     * Null clears the list; the view is refreshed right away.
     */
    public void setData(List<BossCreditUpgradeResponse.CreditTask> tasks) {
        data.clear();
        if (tasks != null) {
            data.addAll(tasks);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BossCreditUpgradeResponse.CreditTask getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; the title and listener below are reset on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_task, parent, false);
        }
        final BossCreditUpgradeResponse.CreditTask task = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_credit_task)).setText(task.getTitle());
        // A new listener on each bind makes a recycled row post the URL of the task now at its
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreditTaskEvent event = new CreditTaskEvent();
                event.url = task.getUrl();
                EventBus.getDefault().post(event);
            }
        });
        return convertView;
    }
}
