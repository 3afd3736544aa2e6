package com.mitera.directhires.module.login.activity;

import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 帐号被封 (登录返回 1007) 时打开的申诉页
 */
public class AppealAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("帐号申诉", true);
    }
}
