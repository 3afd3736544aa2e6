package com.mitera.directhires.module.interviewman.boss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 面试助手 (参数 "from": 从哪里打开)
 */
public class ShopInterviewHelperAct extends BaseActivity {

    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, ShopInterviewHelperAct.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("面试助手", true);
    }
}
