/*
 * Shows a fixed row of five tag labels, built in code as plain TextViews, with the tag at
 * selectedIndex in red and the rest in grey. A click first moves the selection, which redraws
 * every tag, and then reports the clicked position to the listener if one is set.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 搜索结果上方的福利标签 (横向): 点一个成为选中的, 告诉 OnTagsClickListener
 */
public class SearchTagsAdapter extends RecyclerView.Adapter<SearchTagsAdapter.TagHolder> {

    public interface OnTagsClickListener {
        void onTagsClick(int position);
    }

    /**
     * Positions 0 to 4 index this array and getItemCount returns its length, so the position a
     * listener receives is always one of these five.
     */
    private static final String[] TAGS = {"全部", "包吃", "包住", "五险一金", "周末双休"};

    private final Context context;
    private int selectedIndex = 0;
    private OnTagsClickListener onTagsClickListener;

    public SearchTagsAdapter(Context context) {
        this.context = context;
    }

    public void setOnTagsClickListener(OnTagsClickListener listener) {
        this.onTagsClickListener = listener;
    }

    /**
     * There is no bounds check: an index outside 0 to 4 leaves every tag grey.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tag = new TextView(context);
        // 8dp in pixels, truncated: at density 2.0 pad is 16, which gives 32px left and right and
        // 16px top and bottom.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(pad * 2, pad, pad * 2, pad);
        tag.setTextSize(13);
        return new TagHolder(tag);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, final int position) {
        holder.text.setText(TAGS[position]);
        holder.text.setTextColor(position == selectedIndex ? Color.parseColor("#ff5151") : Color.parseColor("#666666"));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(position);
                if (onTagsClickListener != null) {
                    onTagsClickListener.onTagsClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return TAGS.length;
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView text;

        TagHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
