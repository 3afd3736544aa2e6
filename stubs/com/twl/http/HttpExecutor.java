// Stand-in for the maker's twl http library (com.twl.http): runs API requests with OkHttp 3.14.9 against the URL the
// request names (built on the API host setting in config.ApiUrls), parses the JSON body with Gson into the request's
// response type, and calls the request's callback on the main thread. Also builds the Fresco config the app starts with.
package com.twl.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.error.ErrorReason;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpExecutor {

    private static final String ERROR_NETWORK = "网络错误，请稍后重试";
    private static final String ERROR_DATA = "数据解析失败";
    private static final int CODE_NETWORK = -1;
    private static final int CODE_DATA = -2;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void execute(final AbsApiRequest<T> request) {
        final AbsRequestCallback<T> callback = request.getCallback();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !request.isCanceled()) {
                    callback.onStart();
                }
            }
        });
        Call call = CLIENT.newCall(request.buildRequest());
        request.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                fail(request, new ErrorReason(CODE_NETWORK, ERROR_NETWORK), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    fail(request, new ErrorReason(response.code(), ERROR_NETWORK), null);
                    return;
                }
                ApiData<T> data;
                try {
                    data = parse(body, request.getResponseType());
                } catch (Exception e) {
                    fail(request, new ErrorReason(CODE_DATA, ERROR_DATA), null);
                    return;
                }
                if (data.code != ApiData.STATUS_OK) {
                    fail(request, new ErrorReason(data.code, data.message), data);
                    return;
                }
                succeed(request, data);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> ApiData<T> parse(String body, Type type) throws Exception {
        JsonElement json = new JsonParser().parse(body);
        ApiData<T> data = new ApiData<T>();
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("code") && !object.get("code").isJsonNull()) {
                data.code = object.get("code").getAsInt();
            }
            if (object.has("message") && !object.get("message").isJsonNull()) {
                data.message = object.get("message").getAsString();
            }
        }
        if (type == JSONObject.class) {
            data.resp = (T) new JSONObject(body);
        } else if (type == String.class) {
            data.resp = (T) body;
        } else {
            data.resp = GSON.fromJson(json, type);
        }
        return data;
    }

    private static <T> void succeed(final AbsApiRequest<T> request, final ApiData<T> data) {
        final AbsRequestCallback<T> callback = request.getCallback();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !request.isCanceled()) {
                    callback.deliver(data, null);
                }
            }
        });
    }

    private static <T> void fail(final AbsApiRequest<T> request, final ErrorReason reason, final ApiData<T> data) {
        final AbsRequestCallback<T> callback = request.getCallback();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !request.isCanceled()) {
                    callback.deliver(data, reason);
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static ImagePipelineConfig initFrescoConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
    }
}
