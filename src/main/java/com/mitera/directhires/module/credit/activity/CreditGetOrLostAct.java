package com.mitera.directhires.module.credit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 全部守信 (type 1) 或失信 (type 2) 行为
 */
public class CreditGetOrLostAct extends BaseActivity {

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, CreditGetOrLostAct.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack(getIntent().getIntExtra("type", 1) == 1 ? "守信行为" : "失信行为", true);
    }
}
