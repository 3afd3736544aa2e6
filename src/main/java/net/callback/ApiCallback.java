/*
 * Extends AbsRequestCallback so success and failure pass through a chain of overridable steps.
 * Success goes from onSuucess to onComplete(T), which calls the handleResponse overload matching
 * the stored request. Failure from onFail(ErrorReason) goes through onError, onFailed(Object),
 * onFailure(int, String) and onFail(Throwable, int, String), which calls the matching
 * handleErrorResponse and then the base onFail. setRequest has to run before the answer arrives
 * for the handle methods to be reached.
 */
package net.callback;

import com.mitera.directhires.base.BaseResponse;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;
import com.twl.http.error.HttpException;

import net.api.SecondEmployOrderRequest;
import net.api.SelectJobListRequest;

/**
 * The app's request callback. Besides the AbsRequestCallback variants it offers the ones the screens override;
 * each default hands on to the next, so the variant a screen overrides is reached.
 */
public abstract class ApiCallback<T> extends AbsRequestCallback<T> {

    /**
     * Null until setRequest runs; while null or of another type, onComplete and onFail dispatch to
     * no handler.
     */
    private Object request;

    /** The request this callback answers, for handleResponse / handleErrorResponse. */
    public void setRequest(Object request) {
        this.request = request;
    }

    /** Called on the worker thread with the parsed answer, before the main-thread callbacks. */
    public void handleInChildThread(ApiData<T> data) {
    }

    @Override
    public void onSuccess(ApiData<T> data) {
        // onDataEmpty only notifies; the data, null or not, still goes on to super.onSuccess.
        if (data == null || data.resp == null) {
            onDataEmpty();
        }
        super.onSuccess(data);
    }

    public void onDataEmpty() {
    }

    @Override
    protected void onSuucess(T resp) {
        onComplete(resp);
    }

    public void onComplete(T response) {
        if (request instanceof SecondEmployOrderRequest) {
            handleResponse((SecondEmployOrderRequest) request, response);
        } else if (request instanceof SelectJobListRequest) {
            handleResponse((SelectJobListRequest) request, response);
        }
    }

    public void onComplete(BaseResponse<T> response) {
    }

    public void handleResponse(SecondEmployOrderRequest url, T result) {
    }

    public void handleResponse(SelectJobListRequest url, T result) {
    }

    @Override
    public void onFailure(ErrorReason reason, ApiData apiData, String errorMessage) {
        // The base failure handling runs only when onFailed returns false.
        if (!onFailed(reason, apiData, errorMessage)) {
            super.onFailure(reason, apiData, errorMessage);
        }
    }

    /** Returns true when it has taken the failure over. */
    public boolean onFailed(ErrorReason reason, ApiData apiData, String msg) {
        return false;
    }

    @Override
    protected void onFail(ErrorReason reason) {
        // Each step of this chain calls the next, so overriding one step without calling super
        // cuts off the steps after it, including the handleErrorResponse dispatch.
        onError(reason);
    }

    public void onError(ErrorReason reason) {
        onFailed((Object) reason);
    }

    public void onFailed(Object object) {
        ErrorReason reason = (ErrorReason) object;
        // Casts without a check, so onFailed(Object) has to be given an ErrorReason or it throws
        // ClassCastException.
        onFailure(reason.getErrCode(), reason.getErrReason());
    }

    public void onFailure(int code, String msg) {
        ErrorReason reason = new ErrorReason(code, msg);
        onFail(new HttpException(reason), code, msg);
    }

    public void onFail(Throwable exception, int errorCode, String errReason) {
        if (request instanceof SecondEmployOrderRequest) {
            handleErrorResponse((SecondEmployOrderRequest) request, errorCode, errReason);
        } else if (request instanceof SelectJobListRequest) {
            handleErrorResponse((SelectJobListRequest) request, errorCode, errReason);
        }
        // The base onFail gets a fresh ErrorReason built from the code and message, not the object
        // that started the chain.
        super.onFail(new ErrorReason(errorCode, errReason));
    }

    public void handleErrorResponse(SecondEmployOrderRequest url, int errCode, String msg) {
    }

    public void handleErrorResponse(SelectJobListRequest url, int errCode, String msg) {
    }
}
