/*
 * Wraps com.mitera.directhires.base.Request: a caller adds parameters with param, then calls
 * execute with a Callback. Parsing runs in onParseByChildThread, and each path shown, parsed
 * success, server message or transport failure, ends in callback.onComplete with a Response whose
 * resultCode tells them apart.
 */
package net.base;

import com.google.gson.Gson;
import com.mitera.directhires.base.Request.RequestMessage;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个接口请求: 向 url 发参数 (带上公共参数和签名), 回答 (code 为 0 时) 读成 responseClass, 交给 Callback
 */
public class Request<T extends Response> {

    /**
     * One shared Gson instance; Gson is thread-safe, so parses on worker threads can share it.
     */
    private static final Gson GSON = new Gson();

    private final String url;
    private final Class<T> responseClass;
    private final Params params = new Params();

    public Request(String url, Class<T> responseClass) {
        this.url = url;
        this.responseClass = responseClass;
    }

    public String getUrl() {
        return url;
    }

    public Request<T> param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public void execute(final Callback callback) {
        com.mitera.directhires.base.Request request = new com.mitera.directhires.base.Request(url);
        // buildCommonParams receives the url and the caller's params when execute runs, so every
        // param call must come before execute to be sent.
        request.post(url, com.mitera.directhires.base.Request.buildCommonParams(url, params), new RequestCallback() {
            @Override
            protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
                JSONObject root = new JSONObject(json);
                RequestMessage message = com.mitera.directhires.base.Request.parseMessage(root);
                Response response;
                // A null message from parseMessage is the success path; otherwise the body is not
                // parsed into responseClass and only code and message reach the Callback.
                if (message == null) {
                    try {
                        response = GSON.fromJson(json, responseClass);
                    } catch (RuntimeException e) {
                        // Gson failures are RuntimeExceptions; wrapping them as JSONException
                        // keeps them within the exception types this method declares.
                        throw new JSONException(String.valueOf(e.getMessage()));
                    }
                    // resultCode is transient, so Gson neither reads nor writes it; it has to be
                    // set here after parsing.
                    response.resultCode = ResultCode.SuccessValue;
                } else {
                    response = new Response();
                    response.resultCode = message.code;
                    response.message = message.message;
                }
                return new Object[]{response};
            }

            @Override
            protected void onComplete(Object... datas) {
                callback.onComplete(Request.this, (Response) datas[0]);
            }

            @Override
            protected void onFaild(Failed failed, Throwable error) {
                Response response = new Response();
                // A failure reported with code 0 would read as success, so it becomes -1: code 0
                // gives -1, while code 404 stays 404.
                response.resultCode = failed.code() == ResultCode.SuccessValue ? -1 : failed.code();
                response.message = failed.error();
                callback.onComplete(Request.this, response);
            }
        });
    }
}
