/*
 * Keeps suggestion items in one list. addData appends to it and clear empties it, and both refresh
 * the attached view at once. getView recycles row views and rebinds the title, the description and
 * the click handler for the row's item. A click hands that item's title, type and lid to the
 * hosting context.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;

import java.util.ArrayList;
import java.util.List;

import net.api.SearchSuggestResponse.JobResultItem.SuggestItem;

/**
 * 搜索联想: 每行一个联想词和说明, 点一行告诉页面 (页面是 SuggestClickListener 时)
 */
public class SearchSuggestAdapter extends BaseAdapter {

    /**
     * Adds no methods to the package-level SuggestClickListener, so a context that implements this
     * nested one also passes the instanceof check in getView.
     */
    public interface SuggestClickListener extends com.mitera.directhires.module.main.adapter.SuggestClickListener {
    }

    private final Context context;
    private final List<SuggestItem> data = new ArrayList<>();

    public SearchSuggestAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items rather than replacing them; a null list adds nothing, but
     * the view still refreshes.
     */
    public void addData(List<SuggestItem> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a new one is inflated; otherwise
        // the old row's views are rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
        }
        final SuggestItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(item.desc);
        // Set on every bind so that a recycled row reports the item it shows now rather than the
        // one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof com.mitera.directhires.module.main.adapter.SuggestClickListener) {
                    ((com.mitera.directhires.module.main.adapter.SuggestClickListener) context).onSuggestClick(item.title, item.type, item.lid);
                }
            }
        });
        return convertView;
    }
}
