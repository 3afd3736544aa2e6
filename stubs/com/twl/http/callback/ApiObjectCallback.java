// Stand-in for the maker's twl http library (com.twl.http.callback): a request callback whose onFailDirect(reason)
// may take a failure over (returning true) before the usual failure callbacks.
package com.twl.http.callback;

import com.twl.http.error.ErrorReason;

public abstract class ApiObjectCallback<T> extends AbsRequestCallback<T> {

    @Override
    public void onFailed(ErrorReason reason) {
        if (!onFailDirect(reason)) {
            super.onFailed(reason);
        }
    }

    protected boolean onFailDirect(ErrorReason reason) {
        return false;
    }
}
