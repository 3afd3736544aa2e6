/*
 * Tracks one selected item in the list an adapter shows. select marks that item 1 and every other
 * item 0, stores it, refreshes the adapter and passes it to show.
 */
package com.mitera.directhires.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单选列表 (礼包, 会员时长): 选中一项时只有它标为选中 (selected 为 1), 记下它, 刷新列表并由 show 显示它;
 * 列表到了时先选服务端标着选中的一项, 没有就选第一项
 */
public abstract class SingleSelection<T extends SingleSelection.Item> {

    /** 列表的一项: selected 为 1 时选中 */
    public interface Item {
        int getSelected();

        void setSelected(int selected);
    }

    private final BaseAdapter adapter;
    private final List<? extends T> items;
    private T selected;

    /** items: adapter 显示的那份数据 */
    public SingleSelection(BaseAdapter adapter, List<? extends T> items) {
        this.adapter = adapter;
        this.items = items;
    }

    /** 选中的一项显示出来 (价格, 按钮上的文字) */
    protected abstract void show(T item);

    public T get() {
        return selected;
    }

    public void selectDefault() {
        for (T item : items) {
            // The first item already marked 1 wins, and select then clears any later marks.
            if (selected == null && item.getSelected() == 1) select(item);
        }
        // Falls back to the first item only when nothing is selected yet; an empty list selects
        // nothing, and an earlier selection is left as it is.
        if (selected == null && !items.isEmpty()) select(items.get(0));
    }

    public void select(T item) {
        for (T other : items) {
            // Items are compared by identity, so an item not in the list leaves every list item
            // unmarked while still becoming the selection.
            other.setSelected(other == item ? 1 : 0);
        }
        selected = item;
        adapter.notifyDataSetChanged();
        show(item);
    }
}
