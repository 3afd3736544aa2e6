/*
 * Fetches the logged-in user's profile from the user-info endpoint and reports the result through
 * an optional LoginCallback. start, request, requestUserInfo() and requestSwitchInfo all call
 * requestUserInfo with the callback fixed at construction, so they differ only in name. The parse
 * step stores a successful response through LoginManager. onComplete then turns the parsed
 * LoginRes, or its absence, into callback calls. entryType and sourceType are static, so they are
 * shared by every instance and every caller.
 */
package com.mitera.directhires.module.login.callback;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.entity.LoginRes;
import com.mitera.directhires.utils.JsonParser;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;

import org.json.JSONObject;

/**
 * 登录用户的信息: 从 API 读出 (应答同登录的应答), 存进本地的登录用户, 然后通知回调:
 * 在线 (读到了) onAuthCheckResult(true, null) 和 onUserUpdated(); 不在线 onAuthCheckResult(false, 原因)
 */
public class LoginPresenter {

    public static final String TAG = "LoginPresenter";

    /** 进入主页的方式, 主页打开后为 1 */
    public static int entryType;
    /** 打开职位详情的来源 */
    public static int sourceType;

    /**
     * 读用户信息的结果. 实现需要的那个即可
     */
    public interface LoginCallback {
        /**
         * Both methods have empty defaults, so an implementer can override just one. On success,
         * onAuthCheckResult(true, null) is called first and onUserUpdated second.
         */
        default void onAuthCheckResult(boolean isOnLine, String msg) {
        }

        default void onUserUpdated() {
        }
    }

    /**
     * Null when the no-argument constructor is used. The request still runs and a successful
     * response is still saved, but nothing is reported.
     */
    private final LoginCallback callback;

    public LoginPresenter() {
        this(null);
    }

    public LoginPresenter(LoginCallback callback) {
        this.callback = callback;
    }

    /** 登录成功后: 读一次用户信息 */
    public void start() {
        requestUserInfo(callback);
    }

    /** 检查登录状态 */
    public void request() {
        requestUserInfo(callback);
    }

    public void requestUserInfo() {
        requestUserInfo(callback);
    }

    /** 切换身份等信息随用户信息一起读 */
    public void requestSwitchInfo() {
        requestUserInfo(callback);
    }

    public void requestUserInfo(final LoginCallback callback) {
        String url = ApiUrls.URL_USER_INFO;
        Request request = new Request(TAG);
        request.get(url, Request.buildParams(url, new Params()), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString) {
                // A missing JSON object gives a one-element array holding null, not an empty
                // array, so onComplete reports it as a parse failure.
                if (json == null) {
                    return new Object[]{null};
                }
                LoginRes resp = JsonParser.getInstance().fromJson(rawString, LoginRes.class);
                // Only code 0 is saved locally. A response with any other code is still returned,
                // so its message can reach the callback as the reason.
                if (resp != null && resp.code == 0) {
                    LoginManager.saveUserInfo(resp);
                }
                return new Object[]{resp};
            }

            @Override
            protected void onComplete(Object... results) {
                // Null or empty results are treated the same as a response that could not be
                // parsed.
                LoginRes resp = results == null || results.length == 0 ? null : (LoginRes) results[0];
                if (callback == null) {
                    return;
                }
                if (resp == null) {
                    callback.onAuthCheckResult(false, "数据解析失败");
                } else if (resp.code != 0) {
                    // For example, a response with code 1 and message "expired" gives
                    // onAuthCheckResult(false, "expired"), and onUserUpdated is not called.
                    callback.onAuthCheckResult(false, resp.message);
                } else {
                    callback.onAuthCheckResult(true, null);
                    callback.onUserUpdated();
                }
            }

            @Override
            protected void onFaild(Failed failed) {
                if (callback != null) {
                    // A null Failed passes a null message, so callers must accept a null reason on
                    // this path as well as on success.
                    callback.onAuthCheckResult(false, failed == null ? null : failed.error());
                }
            }
        });
    }
}
