package net.http;

import com.twl.http.callback.AbsRequestCallback;

public abstract class HttpCallback<T> extends AbsRequestCallback<T> {
}
