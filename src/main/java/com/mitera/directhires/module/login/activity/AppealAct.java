/*
 * Appeal screen. The submit button reads and trims the phone and reason fields, then sends an
 * AppealRequest. Success shows a toast and closes the screen. Failure shows the server message and
 * leaves the form filled in.
 */
package com.mitera.directhires.module.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.AppealRequest;
import net.base.CommonResponse;
import net.callback.ApiCallback;

/**
 * 帐号被封 (登录返回 1007) 时打开的申诉页: 填手机号和理由, 提交申诉
 */
public class AppealAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_appeal);
        setTitleWithBack("帐号申诉", true);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * No local check is made on the fields; the server's answer alone decides success or failure.
     */
    private void submit() {
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        String reason = ((EditText) findViewById(R.id.et_reason)).getText().toString().trim();
        AppealRequest request = new AppealRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                T.ss("申诉已提交");
                // finish() runs only on success, so after a failed appeal the typed text stays in
                // place.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                T.ss(msg);
            }
        });
        request.phone = phone;
        request.reason = reason;
        HttpExecutor.execute(request);
    }
}
