// Stand-in for the maker's twl http library (com.twl.http.callback): the plain request callback.
package com.twl.http.callback;

public abstract class ApiCallback<T> extends AbsRequestCallback<T> {
}
