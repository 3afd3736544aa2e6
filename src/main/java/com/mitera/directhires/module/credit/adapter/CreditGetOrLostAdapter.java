/*
 * Fills rows from CreditGetOrLostEntity objects with one layout that holds both a header part and
 * a record part. showTitle picks which part is visible: a header shows the category title and
 * count, a record shows icon, time, name, description and result. The "查看更多" link shows only on
 * headers with moreData. A click posts a CreditBehaviorEvent carrying the entity's observeCredit
 * as trust.
 */
package com.mitera.directhires.module.credit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.credit.entity.CreditGetOrLostEntity;
import com.mitera.directhires.module.credit.event.CreditBehaviorEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 守信 / 失信行为列表: 标题行 (行为类别和条数, 有更多时 "查看更多" 发 CreditBehaviorEvent), 和每条行为记录
 */
public class CreditGetOrLostAdapter extends BaseAdapter {

    /**
     * Owned copy; setData replaces it.
     */
    private final List<CreditGetOrLostEntity> data = new ArrayList<>();

    /**
     * Null clears the list; the view is refreshed at once.
     */
    public void setData(List<CreditGetOrLostEntity> entities) {
        data.clear();
        if (entities != null) {
            data.addAll(entities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CreditGetOrLostEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_get_or_lost, parent, false);
        }
        final CreditGetOrLostEntity entity = getItem(position);
        View titleLayout = convertView.findViewById(R.id.ll_credit_title);
        View recordLayout = convertView.findViewById(R.id.ll_credit_record);
        TextView tvMore = (TextView) convertView.findViewById(R.id.tv_credit_more);
        // Both parts are always set visible or gone, so a recycled row doesn't keep the other
        // kind's layout.
        if (entity.showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.tv_credit_title)).setText(entity.creditTitle);
            ((TextView) convertView.findViewById(R.id.tv_behavior_num)).setText(entity.behaviorNum);
        } else {
            titleLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
            ((ImageView) convertView.findViewById(R.id.iv_credit_icon)).setImageResource(entity.imgResId);
            ((TextView) convertView.findViewById(R.id.tv_credit_time)).setText(entity.time);
            ((TextView) convertView.findViewById(R.id.tv_credit_name)).setText(entity.name);
            ((TextView) convertView.findViewById(R.id.tv_credit_describe)).setText(entity.describe);
            ((TextView) convertView.findViewById(R.id.tv_credit_result)).setText(entity.creditBehaviorDes);
        }
        // Shown only for a header with more data: showTitle true and moreData false hides it.
        tvMore.setVisibility(entity.showTitle && entity.moreData ? View.VISIBLE : View.GONE);
        // Set on every row, but a hidden link can't be clicked, so only header rows with more data
        // post the event.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreditBehaviorEvent event = new CreditBehaviorEvent();
                // trust carries the entity's observeCredit, so type 1 entities from
                // CreditGetOrLostAct send true.
                event.trust = entity.observeCredit;
                EventBus.getDefault().post(event);
            }
        });
        return convertView;
    }
}
