/*
 * Turns a raw JSON reply into typed callbacks. On the worker thread the body becomes either an
 * ErrorReason (non-zero code) or a Gson object of the declared response type. On completion that
 * single result goes to onSuccess or onFailed, and onComplete always follows. Each public hook
 * forwards by default to its onEx twin, so a subclass overrides whichever layer it needs. T must
 * be fixed in some class declaration, because it is read back by reflection.
 */
package com.mitera.directhires.net;

import com.google.gson.Gson;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.RequestCallback;
import com.twl.http.error.ErrorReason;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * A request callback in the subscriber style. The body is parsed on the worker thread into T (the caller's type
 * argument); a body whose code is not 0 fails. The caller overrides onSuccess / onFailed / onComplete, or
 * onExNext / onExError / onExComplete. E names the failure type the caller receives.
 */
public abstract class SubscriberResult<T, E> extends RequestCallback {

    @Override
    protected Object[] onParseByChildThread(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // A missing code field reads as 0 and therefore counts as success.
        int code = object.optInt("code");
        if (code != 0) {
            return new Object[]{new ErrorReason(code, object.optString("message"))};
        }
        // The whole body, not any sub-field, is mapped onto T.
        return new Object[]{new Gson().fromJson(json, responseType())};
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onComplete(Object... datas) {
        // Null or empty input is treated as a success with a null response.
        Object data = datas == null || datas.length == 0 ? null : datas[0];
        if (data instanceof ErrorReason) {
            // E must be ErrorReason or one of its supertypes, since an ErrorReason is passed as E
            // here and in onFaild.
            onFailed((E) data);
        } else {
            onSuccess((T) data);
        }
        onComplete();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onFaild(Failed failed, Throwable error) {
        // Transport failures are given the same ErrorReason shape as server error codes.
        onFailed((E) new ErrorReason(failed.code(), failed.error()));
        onComplete();
    }

    public void onSuccess(T response) {
        onExNext(response);
    }

    public void onExNext(T response) {
    }

    public void onFailed(E reason) {
        onExError((ErrorReason) reason);
    }

    public void onExError(ErrorReason reason) {
    }

    public void onComplete() {
        onExComplete();
    }

    public void onExComplete() {
    }

    /**
     * Walks from the runtime class up to SubscriberResult. At each parameterized superclass it
     * records which actual type fills each of that superclass's type variables, replacing
     * variables already bound lower in the chain.
     */
    private Type responseType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> cls = getClass();
        while (cls != null && cls != SubscriberResult.class) {
            Type superType = cls.getGenericSuperclass();
            Class<?> superClass = cls.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    // Example: for class A extends SubscriberResultCode<Foo>, the first step binds
                    // SubscriberResultCode's T to Foo. The next step sees SubscriberResult<T,
                    // ErrorReason>, finds T bound, and binds SubscriberResult's T to Foo.
                    if (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(vars[i], arg);
                }
            }
            cls = superClass;
        }
        Type type = bound.get(SubscriberResult.class.getTypeParameters()[0]);
        // If T is still a variable, as with a generic subclass that has no concrete argument, Gson
        // is given Object.
        return type == null || type instanceof TypeVariable ? Object.class : type;
    }
}
