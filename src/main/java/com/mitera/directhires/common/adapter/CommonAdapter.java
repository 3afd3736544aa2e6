/*
 * Shows a list in which every row uses one layout, and leaves subclasses to fill each row through
 * convert, using a CommonViewHolder that caches the row's views. setData replaces the held list's
 * contents in place.
 */
package com.mitera.directhires.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器: 每行用 layoutId 生成, 由 convert 把第 position 条数据填进行的 CommonViewHolder
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    protected abstract void convert(CommonViewHolder holder, T item);

    public void setData(List<T> data) {
        // Passing the held list itself is skipped, because clearing it first would empty both.
        // setData does not notify the view, so callers must call notifyDataSetChanged afterwards.
        if (data != items) {
            items.clear();
            items.addAll(data);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder reuses the recycled row when it carries one and inflates layoutId otherwise.
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
