/*
 * Supplies StickyRecyclerHeadersDecoration with each position's group id, and creates and binds
 * the header view for a group.
 */
package com.mitera.directhires.module.cityselect.stickheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * StickyRecyclerHeadersDecoration 的数据: 每一项所属分组的 id (小于 0 表示没有分组头) 和分组头的 View
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Adjacent positions with equal ids share one header, and the decoration caches the built
     * header per id.
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
