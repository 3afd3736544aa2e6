// Stand-in for the maker's lbase library (com.monch.lbase.net): what a request shows while it runs (an
// activity's progress dialog, from LActivity.getNetworkLoadingView).
package com.monch.lbase.net;

public interface NetworkLoadingView {

    void show();

    void dismiss();
}
