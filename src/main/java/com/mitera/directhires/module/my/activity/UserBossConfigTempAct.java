package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 发布/编辑职位页右上角打开的职位模板界面
 */
public class UserBossConfigTempAct extends BaseActivity {

    public static void start(Activity activity, int jobKind, String from, int code, String codeDec) {
        Intent intent = new Intent(activity, UserBossConfigTempAct.class);
        intent.putExtra("jobKind", jobKind);
        intent.putExtra("from", from);
        intent.putExtra("code", code);
        intent.putExtra("codeDec", codeDec);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("职位模板", true);
    }
}
