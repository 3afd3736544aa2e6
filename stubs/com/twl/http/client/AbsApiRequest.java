// Stand-in for the maker's twl http library (com.twl.http.client): one API request. A subclass names its URL
// (getUrl(), built from config.ApiUrls) and method (getMethod(), GET unless it says POST); its parameters are its
// own public non-static fields, sent by name; its response type is its type argument T, parsed from the body by Gson.
package com.twl.http.client;

import com.google.gson.Gson;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.config.RequestMethod;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class AbsApiRequest<T> {

    private static final Gson GSON = new Gson();

    private final AbsRequestCallback<T> callback;
    private volatile Call call;
    private volatile boolean canceled;

    public AbsApiRequest(AbsRequestCallback<T> callback) {
        this.callback = callback;
    }

    protected abstract String getUrl();

    protected RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    public final AbsRequestCallback<T> getCallback() {
        return callback;
    }

    /** The call HttpExecutor runs this request on. */
    public final void setCall(Call call) {
        this.call = call;
    }

    /** Cancels the running call; HttpExecutor delivers none of a cancelled request's callbacks. */
    public void cancelRequest() {
        canceled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    public final boolean isCanceled() {
        return canceled;
    }

    /** The OkHttp request: method, URL, and the public fields as query (GET) or form (POST) parameters. */
    public final Request buildRequest() {
        HttpUrl url = HttpUrl.get(getUrl());
        if (getMethod() == RequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Field field : getClass().getFields()) {
                String value = paramValue(field);
                if (value != null) {
                    form.add(field.getName(), value);
                }
            }
            return new Request.Builder().url(url).post(form.build()).build();
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Field field : getClass().getFields()) {
            String value = paramValue(field);
            if (value != null) {
                builder.addQueryParameter(field.getName(), value);
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    private String paramValue(Field field) {
        if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
            return null;
        }
        Object value;
        try {
            value = field.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (value == null) {
            return null;
        }
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        return GSON.toJson(value);
    }

    /** T, as the request class (or a class between it and AbsApiRequest) binds it; a raw callback gets the JSONObject. */
    public final Type getResponseType() {
        if (callback != null && !bindsType(callback.getClass())) {
            return org.json.JSONObject.class;
        }
        Type type = resolve(getClass());
        return type instanceof TypeVariable ? Object.class : type;
    }

    /** Whether the callback's class (or one above it) names a response type, as in new ApiCallback<X>() {}. */
    private static boolean bindsType(Class<?> cls) {
        for (; cls != null && cls != AbsRequestCallback.class; cls = cls.getSuperclass()) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && !(((ParameterizedType) superType).getActualTypeArguments()[0] instanceof TypeVariable)) {
                return true;
            }
        }
        return false;
    }

    private static Type resolve(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        Class<?> superClass = cls.getSuperclass();
        if (superClass == AbsApiRequest.class) {
            return superType instanceof ParameterizedType
                    ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        }
        Type inner = resolve(superClass);
        if (inner instanceof TypeVariable && superType instanceof ParameterizedType) {
            TypeVariable<?>[] vars = superClass.getTypeParameters();
            for (int i = 0; i < vars.length; i++) {
                if (vars[i].getName().equals(((TypeVariable<?>) inner).getName())) {
                    return ((ParameterizedType) superType).getActualTypeArguments()[i];
                }
            }
        }
        return inner;
    }
}
