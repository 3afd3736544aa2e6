/*
 * Stores the push channel's device token in SP. When a user is logged in, it also posts the token
 * with its push type to the user-update URL, and the reply is only logged.
 */
package com.mitera.directhires.push;

import android.text.TextUtils;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.techwolf.lib.tlog.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把推送通道的设备 token 报给服务器 (更新用户的 pushToken、pushType), 并记在 SP 里
 */
public class PushTokenReporter {

    private static final String TAG = "PushTokenReporter";

    public void report(final String token, final String pushType) {
        // An empty or null token is neither stored nor sent.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Stored before the login check, under a key per push type, so the token is kept even
        // while logged out.
        SP.get().putString("push_token_" + pushType, token);
        // A null or negative uid means no request is sent; uid 0 still passes.
        if (LoginManager.getUid() == null || LoginManager.getUid() < 0) {
            return;
        }
        String url = ApiUrls.URL_UPDATE_USER;
        Params params = new Params();
        params.put("pushToken", token);
        params.put("pushType", pushType);
        new Request(TAG).post(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
                // The parsed message becomes results[0] in onComplete.
                return new Object[]{Request.parseMessage(json)};
            }

            @Override
            protected void onComplete(Object... results) {
                Logger.info(TAG, "push token reported: " + pushType + " " + Request.isSuccess((Request.RequestMessage) results[0]));
            }

            @Override
            protected void onFaild(Failed failed) {
                // Failures are only logged; nothing retries.
                Logger.info(TAG, "push token report failed: " + failed.error());
            }
        });
    }
}
