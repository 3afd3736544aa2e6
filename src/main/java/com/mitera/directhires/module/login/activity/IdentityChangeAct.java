package com.mitera.directhires.module.login.activity;

import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 登录或注册后资料不全时打开的身份选择页
 */
public class IdentityChangeAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("选择身份", true);
    }
}
