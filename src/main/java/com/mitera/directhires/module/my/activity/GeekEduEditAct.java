package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 牛人添加教育经历的界面
 */
public class GeekEduEditAct extends BaseActivity {

    public static void start(Activity activity) {
        ActivityNavigator.startActivity(activity, new Intent(activity, GeekEduEditAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("教育经历", true);
    }
}
