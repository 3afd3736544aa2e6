/*
 * Login screen. Phone login checks for empty input, shows a progress dialog, and posts the account
 * and password with the base params. The reply is parsed in onParseByChildThread, where a code of
 * 0 stores login and user info; onComplete then passes the result to
 * LoginManager.handleLoginResult. The third-party buttons start a WeChat auth call or the Tencent
 * QQ login, and report cancel or failure through a LoginCallback that only shows toasts. The
 * extras this screen was started with are handed on to handleLoginResult.
 */
package com.mitera.directhires.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.login.callback.LoginCallback;
import com.mitera.directhires.module.login.entity.LoginRes;
import com.mitera.directhires.module.share.ShareHelper;
import com.mitera.directhires.utils.JsonParser;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 登录页: 手机号和密码经 API 登录, 结果交给 LoginManager.handleLoginResult (它按身份去主页或身份选择).
 * QQ / 微信登录经它们的 SDK
 */
public class GetStartedActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etPassword;
    /**
     * Extras from the starting intent, passed on to handleLoginResult. Null when none were given.
     */
    private Bundle extras;

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, GetStartedActivity.class);
        // Null extras are skipped, so the intent carries no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_get_started);
        extras = getIntent().getExtras();
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_login_wx).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            // The phone is trimmed but the password is not, so any spaces in the password are
            // kept.
            login(etPhone.getText().toString().trim(), etPassword.getText().toString());
        } else if (id == R.id.tv_login_wx || id == R.id.tv_login_qq) {
            // qq is true only for the QQ button. Both routes share one callback, which shows a
            // non-empty message or a fixed cancel text.
            loginByThirdParty(id == R.id.tv_login_qq, new LoginCallback() {
                @Override
                public void onLoginResult(boolean success, String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        T.ss(msg);
                    }
                }

                @Override
                public void onLoginCancel() {
                    T.ss("已取消登录");
                }
            });
        }
    }

    /**
     * 第三方登录 (QQ / 微信) 的授权; 用户取消或授权失败时告诉 callback
     */
    private void loginByThirdParty(boolean qq, final LoginCallback callback) {
        // The WeChat path returns at once: a result of -2 counts as cancel, and any other value
        // counts as failure.
        if (!qq) {
            if (standin.WeChat.sendAuth() == -2) {
                callback.onLoginCancel();
            } else {
                callback.onLoginResult(false, "微信授权失败");
            }
            return;
        }
        Tencent.createInstance(ShareHelper.QQ_APP_ID, this).login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
                // QQ login errors pass their errorMessage on as a failure, and a user cancel maps
                // to onLoginCancel.
                callback.onLoginResult(false, error.errorMessage);
            }

            @Override
            public void onCancel() {
                callback.onLoginCancel();
            }
        });
    }

    private void login(String account, String password) {
        // The empty checks run before the progress dialog, so these early returns leave no dialog
        // to dismiss.
        if (TextUtils.isEmpty(account)) {
            T.ss("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            T.ss("请输入密码");
            return;
        }
        showProgressDialog("正在登录，请稍候");
        String url = ApiUrls.URL_LOGIN;
        Params params = new Params();
        params.put("account", account);
        params.put("password", password);
        // The base params are built from the same url together with the account and password
        // params.
        getRequest().post(url, com.mitera.directhires.base.Request.buildBaseParams(url, params), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString) {
                // A reply that is not JSON gives a single null result, which onComplete treats the
                // same as having no reply.
                if (json == null) {
                    return new Object[]{null};
                }
                LoginRes resp = JsonParser.getInstance().fromJson(rawString, LoginRes.class);
                // Only code 0 stores the login and user info. Any other code is still returned for
                // handleLoginResult to judge.
                if (resp != null && resp.code == 0) {
                    LoginManager.saveLoginInfo(resp);
                    LoginManager.saveUserInfo(resp);
                }
                return new Object[]{resp};
            }

            @Override
            protected void onComplete(Object... results) {
                // Turns null or empty results into a null reply.
                LoginRes resp = results == null || results.length == 0 ? null : (LoginRes) results[0];
                onLoginAnswered(resp);
            }

            @Override
            protected void onFaild(Failed failed) {
                // A request failure also hands null to handleLoginResult, so the same callbacks
                // decide what is shown.
                onLoginAnswered(null);
            }
        });
    }

    private void onLoginAnswered(LoginRes resp) {
        // handleLoginResult picks which hook runs. onSpecialCode shows a fixed text, onFail shows
        // the server message, and onFinish closes the progress dialog opened by login.
        LoginManager.handleLoginResult(this, resp, new LoginManager.LoginCallback() {
            @Override
            protected void onSpecialCode() {
                T.ss("该帐号暂时无法登录");
            }

            @Override
            protected void onFail() {
                // With a null reply, onFail shows no toast.
                if (resp != null) {
                    T.ss(resp.message);
                }
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }
        }, extras);
    }
}
