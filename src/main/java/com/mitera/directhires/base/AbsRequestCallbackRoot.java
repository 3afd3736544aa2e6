/*
 * Turns a raw response body into a Result that holds a code, a message and a value of the class
 * given at construction. Parsing happens in onParseByChildThread, which hands a one-element array
 * to onComplete(Object...). That method calls onSuccess for code 0 and onFailure for any other
 * code, and transport failures also reach onFailure. The no-argument onComplete runs last on both
 * the completed and the failed path.
 */
package com.mitera.directhires.base;

import android.content.Context;
import android.text.TextUtils;

import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.widget.T;
import com.twl.http.error.ErrorReason;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把响应读成 Result&lt;D&gt; 的请求回调: 成功 (code 0) onSuccess, 失败 onFailure (默认提示出错文字), 最后 onComplete
 */
public abstract class AbsRequestCallbackRoot<D> extends com.monch.lbase.net.RequestCallback {

    protected final Context context;
    private final Class<D> cls;

    public AbsRequestCallbackRoot(Context context, Class<D> cls) {
        this.context = context;
        this.cls = cls;
    }

    protected abstract void onSuccess(Result<D> res);

    /**
     * By default the error text is shown as a short toast when it is non-empty; subclasses may
     * override this to handle errors their own way.
     */
    protected void onFailure(ErrorReason reason) {
        if (!TextUtils.isEmpty(reason.getErrReason())) {
            T.ss(reason.getErrReason());
        }
    }

    public void onComplete() {
    }

    @Override
    protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
        Result<D> result = new Result<D>();
        JSONObject root = Request.toJson(json);
        if (root != null) {
            // A body that is not a JSON object leaves code at its default 0, so it counts as
            // success and is parsed whole below.
            result.code = root.optInt("code", 0);
            result.message = root.optString("message", null);
        }
        if (result.code == 0) {
            // When a non-null "root" field exists, only that field is parsed into cls: a string
            // root is passed as it is, and an object or array root as its JSON text.
            if (root != null && root.has("root") && !root.isNull("root")) {
                Object value = root.get("root");
                result.root = Request.fromJson(value instanceof String ? (String) value : value.toString(), cls);
            } else {
                // Without a usable "root" field, the whole body is parsed as cls.
                result.root = Request.fromJson(json, cls);
            }
        }
        return new Object[]{result};
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onComplete(Object... datas) {
        Result<D> result = (Result<D>) datas[0];
        if (result.code == 0) {
            onSuccess(result);
        } else {
            onFailure(new ErrorReason(result.code, result.message));
        }
        // Runs after either branch, so subclasses can put shared cleanup here.
        onComplete();
    }

    @Override
    protected void onFaild(Failed failed, Throwable error) {
        onFailure(new ErrorReason(failed.code(), failed.error()));
        onComplete();
    }
}
