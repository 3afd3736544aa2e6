/*
 * Request callback for the boss identity config call. The response JSON is parsed into a request
 * message on a worker thread, and on completion the registration info is saved only when that
 * message passes Request.checkMessage.
 */
package com.mitera.directhires.module.regist.boss;

import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.monch.lbase.net.Failed;

import org.json.JSONObject;

/**
 * 店长身份的配置取到后保存注册信息
 */
public final class BossRegistBaseActConfigCallback extends ParsingRequestCallback {

    private final BossRegistBaseAct activity;

    public BossRegistBaseActConfigCallback(BossRegistBaseAct activity) {
        this.activity = activity;
    }

    @Override
    protected final Object[] onParseByChildThread(JSONObject json, String rawString) throws com.monch.lbase.net.AutoLoginException {
        return new Object[]{Request.parseMessage(json)};
    }

    @Override
    protected final void onComplete(Object... results) {
        // The activity may have closed while the request was running; in that case nothing is
        // saved.
        if (activity.isFinishing()) {
            return;
        }
        if (results != null && results.length > 0 && Request.checkMessage((Request.RequestMessage) results[0])) {
            BossRegistBaseAct.saveRegistInfo(activity);
        }
    }

    /**
     * Failures are ignored, so no registration info is saved.
     */
    @Override
    protected final void onFaild(Failed failed) {
    }
}
