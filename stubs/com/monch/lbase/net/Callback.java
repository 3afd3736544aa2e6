// Stand-in for the maker's lbase library (com.monch.lbase.net): a request callback that reads the response into
// its type argument T with Gson (T = String: the body itself). A body whose "code" is not 0 is the server's
// refusal and goes to onFail with that code and "message", as does any failure of the request.
// The failure type is com.twl.http.error.ErrorReason, the one ErrorReason of the project.
package com.monch.lbase.net;

import com.google.gson.Gson;
import com.twl.http.error.ErrorReason;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class Callback<T> extends RequestCallback {

    private static final Gson GSON = new Gson();

    protected abstract void onSucceed(T result);

    protected abstract void onFail(ErrorReason reason);

    @Override
    protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
        if (json != null && json.trim().startsWith("{")) {
            JSONObject root = new JSONObject(json);
            int code = root.optInt("code", 0);
            if (code != 0) {
                return new Object[]{null, new ErrorReason(code, root.optString("message"))};
            }
        }
        Type type = resultType();
        Object result = type == String.class ? json : GSON.fromJson(json, type);
        return new Object[]{result, null};
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onComplete(Object... datas) {
        if (datas[1] != null) {
            onFail((ErrorReason) datas[1]);
        } else {
            onSucceed((T) datas[0]);
        }
    }

    @Override
    protected void onFaild(Failed failed, Throwable error) {
        onFail(new ErrorReason(failed.code(), failed.error()));
    }

    // T as the caller's subclass gives it (new Callback<ResBossGroup>() {...}); String when it gives none.
    private Type resultType() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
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
