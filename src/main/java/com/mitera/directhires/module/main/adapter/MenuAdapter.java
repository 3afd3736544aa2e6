/*
 * Lists the menu titles of the boss's "My" page, one row each, using the shared item_text_row
 * layout with its description hidden. The list can be swapped with setData, and all reads go
 * through getMenuItem, which returns null instead of failing on a null list or a bad position.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;

import java.util.List;

import net.api.BossMyResponse;

/**
 * 老板 "我的" 页的菜单: 每行一个菜单名
 */
public class MenuAdapter extends BaseAdapter {

    private final Context context;
    private List<BossMyResponse.MenuItem> data;

    public MenuAdapter(Context context, List<BossMyResponse.MenuItem> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * This only swaps the reference. The caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setData(List<BossMyResponse.MenuItem> data) {
        this.data = data;
    }

    /**
     * Returns null for a null list or an out-of-range position. For example, position 3 on a
     * three-item list gives null, and position 2 gives the last item.
     */
    public BossMyResponse.MenuItem getMenuItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
        }
        // A null item shows an empty title rather than throwing.
        BossMyResponse.MenuItem item = getMenuItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item == null ? "" : item.title);
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setVisibility(View.GONE);
        return convertView;
    }
}
