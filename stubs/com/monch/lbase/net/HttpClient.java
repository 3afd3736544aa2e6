// Stand-in for the maker's lbase library (com.monch.lbase.net): the older request layer, over OkHttp 3.
// It calls the URL it is given (no host of its own): GET sends the Params in the query, POST as a form
// (multipart when a value is a File). The callback's parse runs on OkHttp's worker thread, its onComplete or
// onFaild on the main thread. Each call carries the client's tag; cancelAll(tag) cancels them and drops their
// callbacks.
// It also takes the twl http library's AbsRequestCallback<T>: onStart(); the body read into T with Gson (a String or
// JSONObject T gets the body itself); then onSuccess(status, headers, T) for
// any answered request, and deliver(): onSuccess(ApiData<T>) when the body's code is 0, else onFail(AbsApiFailure) with
// the body's code and message, then onFailure(...);
// a network, HTTP or parse failure goes to onFail(AbsApiFailure) and onFailure(...).
package com.monch.lbase.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.AbsApiFailure;
import com.twl.http.error.ErrorReason;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

    private static final OkHttpClient OK_HTTP = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final Gson GSON = new Gson();

    private final String tag;

    public HttpClient(String tag) {
        this.tag = tag;
    }

    public void get(String url, Params params, RequestCallback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.getMap().entrySet()) {
                if (e.getValue() != null) {
                    builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        execute(new Request.Builder().url(builder.build()).tag(tag).get().build(), callback, null);
    }

    public void post(String url, Params params, RequestCallback callback) {
        execute(new Request.Builder().url(url).tag(tag).post(body(params)).build(), callback, null);
    }

    public <T> void get(String url, Params params, AbsRequestCallback<T> callback) {
        get(url, params, new AbsCallbackAdapter<T>(callback));
    }

    public <T> void post(String url, Params params, AbsRequestCallback<T> callback) {
        post(url, params, new AbsCallbackAdapter<T>(callback));
    }

    // Saves the body of url as destDir/fileName; the callback's parse gets the saved file's path.
    public void download(String url, String destDir, String fileName, RequestCallback callback) {
        execute(new Request.Builder().url(url).tag(tag).get().build(), callback, new File(destDir, fileName));
    }

    public static void cancelAll(String tag) {
        for (Call call : OK_HTTP.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : OK_HTTP.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static RequestBody body(Params params) {
        boolean hasFile = false;
        if (params != null) {
            for (Object value : params.getMap().values()) {
                hasFile |= value instanceof File;
            }
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.getMap().entrySet()) {
                    if (e.getValue() != null) {
                        form.add(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.getMap().entrySet()) {
            Object value = e.getValue();
            if (value instanceof File) {
                File file = (File) value;
                multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            } else if (value != null) {
                multipart.addFormDataPart(e.getKey(), String.valueOf(value));
            }
        }
        return multipart.build();
    }

    private static void execute(Request request, final RequestCallback callback, final File saveTo) {
        OK_HTTP.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, callback, new Failed(-1, "网络连接失败，请稍后重试"), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, callback, new Failed(response.code(), "服务器错误(" + response.code() + ")"), null);
                        return;
                    }
                    String content;
                    try {
                        content = saveTo == null ? response.body().string() : save(response, saveTo);
                    } catch (IOException e) {
                        fail(call, callback, new Failed(-1, "网络连接失败，请稍后重试"), e);
                        return;
                    }
                    if (callback instanceof AbsCallbackAdapter) {
                        ((AbsCallbackAdapter<?>) callback).answered(response);
                    }
                    final Object[] result;
                    try {
                        result = callback.onParseByChildThread(content);
                    } catch (Exception e) {
                        fail(call, callback, new Failed(-1, "数据解析失败"), e);
                        return;
                    }
                    final Call done = call;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!done.isCanceled()) {
                                callback.onComplete(result);
                            }
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static String save(Response response, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    private static void fail(final Call call, final RequestCallback callback, final Failed failed,
                             final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onFaild(failed, error);
                }
            }
        });
    }

    // Hands an answer of this client to a twl AbsRequestCallback (see the head of this file).
    private static class AbsCallbackAdapter<T> extends RequestCallback {

        private final AbsRequestCallback<T> callback;
        private final Type type;
        private int status;
        private Header[] headers;

        AbsCallbackAdapter(AbsRequestCallback<T> callback) {
            this.callback = callback;
            this.type = typeArgument(callback.getClass());
            callback.onStart();
        }

        void answered(Response response) {
            status = response.code();
            headers = new Header[response.headers().size()];
            for (int i = 0; i < headers.length; i++) {
                headers[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
            }
        }

        @Override
        protected Object[] onParseByChildThread(String json) throws JSONException {
            return new Object[]{parse(json, type)};
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onComplete(Object... datas) {
            ApiData<Object> outer = (ApiData<Object>) datas[0];
            ApiData<T> data = new ApiData<T>();
            data.code = outer.code;
            data.message = outer.message;
            data.resp = (T) outer.resp;
            callback.onSuccess(status, headers, data.resp);
            if (data.code != ApiData.STATUS_OK) {
                callback.onFail(new AbsApiFailure(data.code, data.message));
            }
            callback.deliver(data, data.code == ApiData.STATUS_OK ? null : new ErrorReason(data.code, data.message));
        }

        @Override
        protected void onFaild(Failed failed, Throwable error) {
            callback.onFail(new AbsApiFailure(failed.code(), failed.error()));
            callback.deliver(null, new ErrorReason(failed.code(), failed.error()));
        }

        // The body as an ApiData: its code and message, and resp read into type.
        private static ApiData<Object> parse(String json, Type type) throws JSONException {
            ApiData<Object> data = new ApiData<Object>();
            if (json.trim().startsWith("{")) {
                JSONObject root = new JSONObject(json);
                data.code = root.optInt("code", ApiData.STATUS_OK);
                data.message = root.optString("message", null);
            }
            if (type == String.class || type == Object.class) {
                data.resp = json;
            } else if (type == JSONObject.class) {
                data.resp = json.trim().startsWith("{") ? new JSONObject(json) : null;
            } else {
                data.resp = GSON.fromJson(json, type);
            }
            return data;
        }

        // T as the caller's subclass gives it (new ApiCallback<UploadPicResponse>() {...}); String when it gives none.
        private static Type typeArgument(Class<?> claxx) {
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                    if (!(arg instanceof TypeVariable)) {
                        return arg;
                    }
                }
            }
            return String.class;
        }
    }
}
