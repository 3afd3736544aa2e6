/*
 * Posts a user-profile update to ApiUrls.URL_UPDATE_USER and reports the outcome to the listener
 * the factory was given. Each create() overload fills one of apiCallback or callback and leaves
 * the other null. submit(), save() and request() all send the same request. On success an
 * ApiCallback sees deliver() and then onComplete() with the server code and message, while a
 * Callback receives the locally cached login user.
 */
package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseResponse;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.UserUpdateResponse;
import com.monch.lbase.net.Params;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import net.callback.ApiCallback;

/**
 * 保存用户资料 (ApiUrls.URL_UPDATE_USER): params 是要改的字段, type 是这次保存的哪一部分 (作为参数 type 发出).
 * 结果交给 ApiCallback (onComplete(BaseResponse), 以及它平常的回调) 或 Callback (成功时给出登录用户)
 */
public class RegistSaveApi {

    private static final String TAG = "RegistSaveApi";

    public interface Callback {
        void onSuccess(UserBean userBean);

        void onFailure();
    }

    private final ApiCallback<UserUpdateResponse> apiCallback;
    private final Callback callback;

    private RegistSaveApi(ApiCallback<UserUpdateResponse> apiCallback, Callback callback) {
        this.apiCallback = apiCallback;
        this.callback = callback;
    }

    public static RegistSaveApi create(ApiCallback<UserUpdateResponse> apiCallback) {
        return new RegistSaveApi(apiCallback, null);
    }

    public static RegistSaveApi create(Callback callback) {
        return new RegistSaveApi(null, callback);
    }

    public void submit(Params params, int type) {
        request(params, type);
    }

    public void save(Params params, int type) {
        request(params, type);
    }

    public void request(Params params, int type) {
        if (params == null) {
            params = new Params();
        }
        // The type is written into the caller's own Params object, replacing any earlier "type"
        // key; for example, type 0 is sent as "0".
        params.put("type", type + "");
        String url = ApiUrls.URL_UPDATE_USER;
        new Request(TAG).post(url, Request.buildParams(url, params), new AbsRequestCallback<UserUpdateResponse>() {
            @Override
            public void onSuccess(ApiData<UserUpdateResponse> data) {
                // Wraps the raw ApiData so onComplete listeners can check response.code, as
                // SalaryRangeAct and SetPhoneExposeAct do by testing for 0.
                BaseResponse<UserUpdateResponse> response = new BaseResponse<UserUpdateResponse>(data.code, data.message);
                response.data = data.resp;
                if (apiCallback != null) {
                    apiCallback.deliver(data, null);
                    apiCallback.onComplete(response);
                }
                if (callback != null) {
                    // The Callback gets the cached login user for LoginManager's uid, read after
                    // the response arrives, not the response body.
                    callback.onSuccess(UserBean.getLoginUser(LoginManager.getUid()));
                }
            }

            @Override
            public void onFailure(ErrorReason reason, ApiData apiData, String errorMessage) {
                if (apiCallback != null) {
                    apiCallback.deliver(null, reason);
                    // Failures reach onComplete too, with the ErrorReason's code and message, so
                    // onComplete is the one place where both outcomes arrive.
                    apiCallback.onComplete(new BaseResponse<UserUpdateResponse>(reason.getErrCode(), reason.getErrReason()));
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
