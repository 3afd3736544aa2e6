/*
 * Builds the search page's sectioned list. Each JobResultItem is a titled section whose items
 * render either as keyword tags (types 1 and 2) or as clickable text rows (any other type). A
 * single clear listener goes on each section's iv_del button, which is visible only on type 1. The
 * data and listeners are held as given, and the result-click listener is read at click time.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.KeywordBean;
import com.mitera.directhires.views.KeywordView;

import java.util.ArrayList;
import java.util.List;

import net.api.SearchSuggestResponse.JobResultItem;
import net.api.SearchSuggestResponse.JobResultItem.SuggestItem;

/**
 * 没有输入时的热门列表 (和搜不到时的推荐): 每个 JobResultItem 是一段, 标题下面是它的 items.
 * type 1 (搜索历史, 标题旁有清除按钮 iv_del) 和 type 2 (热门搜索) 的 items 显示成关键词标签, 点了告诉
 * OnKeywordClickListener; 其它段的 items 每个一行, 点了告诉 ResultClickListener
 */
public class SearchResultAdapter extends BaseAdapter {

    /**
     * Adds no methods. It only gives the package-level ResultClickListener a nested name on this
     * adapter.
     */
    public interface ResultClickListener extends com.mitera.directhires.module.main.adapter.ResultClickListener {
    }

    /**
     * Compared with JobResultItem.type. Any other value, for example 3, is drawn as plain rows.
     */
    private static final int TYPE_HISTORY = 1;
    private static final int TYPE_HOT_WORDS = 2;

    private final Context context;
    /**
     * Held by reference, and setData does not call notifyDataSetChanged.
     */
    private List<JobResultItem> data;
    private KeywordView.OnKeywordClickListener keywordClickListener;
    private ResultClickListener resultClickListener;
    /**
     * The same listener is set on the iv_del of every section, so it cannot tell which section was
     * clicked.
     */
    private View.OnClickListener onClickListener;

    public SearchResultAdapter(Context context, List<JobResultItem> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<JobResultItem> data) {
        this.data = data;
    }

    public void setOnKeywordClickListener(KeywordView.OnKeywordClickListener listener) {
        this.keywordClickListener = listener;
    }

    public void setResultClickListener(ResultClickListener listener) {
        this.resultClickListener = listener;
    }

    /**
     * 清除搜索历史 (iv_del) 的点击
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_section, parent, false);
        }
        JobResultItem section = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_search_section_title)).setText(section.title);
        View delete = convertView.findViewById(R.id.iv_del);
        delete.setVisibility(section.type == TYPE_HISTORY ? View.VISIBLE : View.GONE);
        // Set even while the button is hidden, and even when null, so a recycled row never keeps a
        // stale listener.
        delete.setOnClickListener(onClickListener);
        KeywordView keywords = (KeywordView) convertView.findViewById(R.id.kv_search_section);
        LinearLayout rows = (LinearLayout) convertView.findViewById(R.id.ll_search_section_rows);
        // A recycled convertView may still hold rows from another section, so they are cleared
        // before adding new ones.
        rows.removeAllViews();
        // Null items are treated as empty, so the section still shows its title with no tags or
        // rows.
        List<SuggestItem> items = section.items == null ? new ArrayList<SuggestItem>() : section.items;
        if (section.type == TYPE_HISTORY || section.type == TYPE_HOT_WORDS) {
            List<KeywordBean> beans = new ArrayList<>();
            for (SuggestItem item : items) {
                // Each tag carries the item's title, lid and type, which the keyword listener
                // receives on click.
                beans.add(new KeywordBean(item.title, item.lid, item.type));
            }
            keywords.setVisibility(View.VISIBLE);
            keywords.setKeywords(beans);
            keywords.setiSearchHotListener(keywordClickListener);
        } else {
            // Hiding leaves the old keywords inside the view, and they are replaced the next time
            // a tag section is bound to it.
            keywords.setVisibility(View.GONE);
            for (final SuggestItem item : items) {
                // Inflated against rows so the row gets that parent's layout params, without being
                // attached. It is added explicitly below.
                View row = LayoutInflater.from(context).inflate(R.layout.item_text_row, rows, false);
                ((TextView) row.findViewById(R.id.tv_row_title)).setText(item.title);
                ((TextView) row.findViewById(R.id.tv_row_desc)).setText(item.desc);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks made before setResultClickListener are ignored. The field is read
                        // at click time, so a listener set later still works on rows already
                        // built.
                        if (resultClickListener != null) {
                            resultClickListener.onResultClick(item.title, item.type, item.lid);
                        }
                    }
                });
                rows.addView(row);
            }
        }
        return convertView;
    }
}
