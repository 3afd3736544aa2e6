package com.mitera.directhires.module.resumesend;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 职位 jobId 已接受的投递
 */
public class HasReceivedAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_received);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? "已接受的投递" : title);
    }
}
