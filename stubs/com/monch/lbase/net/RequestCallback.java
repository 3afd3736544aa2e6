// Stand-in for the maker's lbase library (com.monch.lbase.net): the callback of one HttpClient request.
// onParseByChildThread gets the response body (for a download: the saved file's path) on the worker thread;
// what it returns goes to onComplete on the main thread. A network error, an HTTP error status or an exception
// thrown by the parse goes to onFaild on the main thread instead.
package com.monch.lbase.net;

import org.json.JSONException;

public abstract class RequestCallback {

    protected abstract Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException;

    protected abstract void onComplete(Object... datas);

    protected abstract void onFaild(Failed failed, Throwable error);
}
