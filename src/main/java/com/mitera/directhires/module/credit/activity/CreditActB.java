package com.mitera.directhires.module.credit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * BOSS 的信用页 (参数 "source": 从哪里打开)
 */
public class CreditActB extends BaseActivity {

    public static void start(Activity activity, String source) {
        Intent intent = new Intent(activity, CreditActB.class);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("我的信用", true);
    }
}
