/*
 * Shows shop types from a caller's LevelBean list in a RecyclerView. A name is drawn selected and
 * in #ff5c5b when its isSelected is set, and in #333333 otherwise. A tap only reports the holder's
 * current adapter position to OnItemSelectListener. The adapter never changes isSelected itself,
 * so the listener must update the beans and notify the adapter for the highlight to move.
 */
package com.mitera.directhires.module.regist.boss.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.entity.LevelBean;

import java.util.List;

/**
 * 店铺类型的格子: 类型名, 选中的那个高亮; 点一个交给 OnItemSelectListener
 */
public class SelectShopTypeAdapter extends RecyclerView.Adapter<SelectShopTypeAdapter.ViewHolder> {

    public interface OnItemSelectListener {
        void onSelect(int position);
    }

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after a
     * notify.
     */
    private final List<LevelBean> shopTypes;
    private final Activity activity;
    private OnItemSelectListener listener;

    public SelectShopTypeAdapter(List<LevelBean> shopTypes, Activity activity) {
        this.shopTypes = shopTypes;
        this.activity = activity;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_select_shop_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LevelBean type = shopTypes.get(position);
        holder.mTvName.setText(type.name);
        holder.mTvName.setSelected(type.isSelected);
        holder.mTvName.setTextColor(type.isSelected ? Color.parseColor("#ff5c5b") : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind time, so a row that moved since
                // binding reports its current index. NO_POSITION means the row has left the
                // adapter, and the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (listener != null) {
                    listener.onSelect(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items instead of throwing.
        return shopTypes == null ? 0 : shopTypes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        ViewHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
