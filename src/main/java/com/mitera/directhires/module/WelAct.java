/*
 * Entry activity that branches on login state once, in onCreate, and hands the launch intent's
 * extras unchanged to whichever screen it opens.
 */
package com.mitera.directhires.module;

import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.login.activity.GetStartedActivity;
import com.mitera.directhires.module.main.activity.MainActivity;

/**
 * 启动页: 已登录进主页 (MainActivity), 未登录进登录页 (GetStartedActivity); 带来的参数 (如 "Main_push_url") 一并转交
 */
public class WelAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (LoginManager.isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            // getExtras returns null when the launch intent carried no extras, so they are copied
            // only when present.
            if (extras != null) {
                intent.putExtras(extras);
            }
            ActivityNavigator.startActivity(this, intent, true, 0);
        } else {
            GetStartedActivity.start(this, extras);
            // Finishing here means going back from the login flow does not return to this screen.
            finish();
        }
    }
}
