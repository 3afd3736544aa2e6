/*
 * Scroll callback taking the same arguments as AbsListView's onScroll.
 */
package com.mitera.directhires.views.swipe.listview;

import android.widget.AbsListView;

public interface OnListScrollCallback {
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
