/*
 * Request callback for the position pickers. onStart shows a progress dialog, and onSuccess stores
 * any returned sub-levels in the chosen LevelBean, returns it under resultKey with RESULT_OK and
 * finishes the activity. onFailed shows the reason, and onComplete dismisses the dialog.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.List;

/**
 * 选中的全职职位的详情 (它下面的各级): 把职位 (RESULT_LEVEL) 交回打开选择页的页面
 */
public class LevelCallback extends AbsRequestCallback<List<LevelBean>> {

    private final BaseActivity act;
    private final LevelBean level;
    private final String resultKey;

    public LevelCallback(PositionSelecteNewAct act, LevelBean level) {
        this(act, level, "RESULT_LEVEL");
    }

    /** PartJobLevelCallback: 同样交回, 只是 extra 的名字不同 */
    LevelCallback(BaseActivity act, LevelBean level, String resultKey) {
        this.act = act;
        this.level = level;
        this.resultKey = resultKey;
    }

    @Override
    public final void onStart() {
        act.showProgressDialog("加载中...");
    }

    @Override
    public final void onSuccess(ApiData<List<LevelBean>> data) {
        // A null reply still returns the level, only without sub-levels.
        if (data != null && data.resp != null) {
            level.subCommonConfigList = data.resp;
        }
        Intent intent = new Intent();
        // The LevelBean travels as an intent extra, which IWantAct reads back with
        // getSerializableExtra.
        intent.putExtra(resultKey, level);
        act.setResult(Activity.RESULT_OK, intent);
        act.finish();
    }

    @Override
    public final void onFailed(ErrorReason reason) {
        T.ss(reason.getErrReason());
    }

    @Override
    protected final void onComplete() {
        act.dismissProgressDialog();
    }
}
