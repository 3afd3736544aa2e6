package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 老板认证界面
 */
public class BossCertificationAct extends BaseActivity {

    public static void start(Activity activity) {
        ActivityNavigator.startActivity(activity, new Intent(activity, BossCertificationAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("老板认证", true);
    }
}
