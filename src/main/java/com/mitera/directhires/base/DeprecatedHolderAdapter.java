/*
 * Backs a list view with an internal item list that only grows, and with one holder per row. A row
 * view is inflated once, gets a holder from createHolder stored in its tag, and is later reused by
 * reading that tag back. bindItemAt then fills the row with the item at its position.
 */
package com.mitera.directhires.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器: 每行由 getLayoutId() 生成, createHolder 给出行的 holder (存在 view 的 tag 里), bindItem 把数据填进 holder
 */
public abstract class DeprecatedHolderAdapter extends BaseAdapter {

    private final List<Object> items = new ArrayList<>();

    protected abstract int getLayoutId();

    protected abstract Object createHolder(View view);

    protected abstract void bindItem(Object holder, Object item);

    /**
     * The default drops the position; subclasses override this method when a row needs it.
     */
    protected void bindItemAt(Object holder, Object item, int position) {
        bindItem(holder, item);
    }

    /**
     * Returns the live list, so changes made through it show only after notifyDataSetChanged.
     */
    public List<Object> getItemList() {
        return items;
    }

    public void addItems(Collection<?> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Notifies even when nothing was added, so passing null still refreshes the list.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row must carry the holder that was stored when it was inflated by this
            // adapter.
            holder = convertView.getTag();
        }
        bindItemAt(holder, getItem(position), position);
        return convertView;
    }
}
