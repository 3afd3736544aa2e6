/*
 * Callback invoked with no arguments to request a refresh.
 */
package com.mitera.directhires.views.swipe.listview;

public interface OnRefreshListener {
    void onRefresh();
}
