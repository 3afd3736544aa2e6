/*
 * Callback invoked with no arguments to request loading more items.
 */
package com.mitera.directhires.views.swipe.listview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
