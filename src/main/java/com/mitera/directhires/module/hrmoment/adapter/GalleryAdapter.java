/*
 * Binds share-boss items to rows that show the boss name. Tapping a row posts a
 * BossGroupRequestEvent on the default EventBus carrying that item's bossId. setData replaces the
 * contents of the held list in place and redraws every row.
 */
package com.mitera.directhires.module.hrmoment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.hrmoment.event.BossGroupRequestEvent;
import com.mitera.directhires.module.main.entity.ResBossGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮忙分享的 BOSS (横排): 点一位发 BossGroupRequestEvent, 读他的招聘朋友圈
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final Context context;
    private final List<ResBossGroup.ShareBossItem> items;

    public GalleryAdapter(Context context, List<ResBossGroup.ShareBossItem> items) {
        this.context = context;
        // The given list is kept by reference, so setData's clear and addAll write into the
        // caller's list too.
        this.items = items == null ? new ArrayList<ResBossGroup.ShareBossItem>() : items;
    }

    public void setData(List<ResBossGroup.ShareBossItem> data) {
        // Guards the case where the caller passes back the list it already gave. Without the
        // check, clear would empty data as well, and addAll would then add nothing, leaving zero
        // rows.
        if (data != items) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
        }
        // Runs even when the same list is passed, so edits the caller made in place still get
        // drawn.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hr_moment_boss, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ResBossGroup.ShareBossItem item = items.get(position);
        holder.tvName.setText(item.name);
        // A fresh listener is set on each bind, so a recycled row posts the id of the item it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BossGroupRequestEvent event = new BossGroupRequestEvent();
                event.bossId = item.bossId;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up once per row here rather than on every bind.
            tvName = (TextView) itemView.findViewById(R.id.tv_boss_name);
        }
    }
}
