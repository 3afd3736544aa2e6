package com.mitera.directhires.module.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 薪资范围: 标题 INPUT_TITLE, 显示传入的 INPUT_LOW - INPUT_TOP
 */
public class SalaryRangeAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        Intent intent = getIntent();
        setTitleWithBack(intent.getStringExtra("INPUT_TITLE"), true);
        int low = intent.getIntExtra("INPUT_LOW", 0);
        int top = intent.getIntExtra("INPUT_TOP", 0);
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(low == 0 && top == 0 ? "面议" : low + "-" + top);
        content.setVisibility(View.VISIBLE);
    }
}
