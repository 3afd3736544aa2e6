/*
 * Callback forwarding AbsListView scroll state changes with the view and the new state.
 */
package com.mitera.directhires.views.swipe.listview;

import android.widget.AbsListView;

public interface OnListScrollStateListener {
    void onScrollStateChanged(AbsListView view, int scrollState);
}
