package com.mitera.directhires.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器: 每行由 getLayoutId() 生成, createHolder 给出行的 ViewHolder (存在 view 的 tag 里), 由它 bind 数据
 */
public abstract class HolderAdapter extends BaseAdapter {

    private final List<Object> items = new ArrayList<>();

    protected abstract int getLayoutId();

    protected abstract ViewHolder createHolder(View view);

    public List<Object> getItemList() {
        return items;
    }

    public void addItems(Collection<?> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }
}
