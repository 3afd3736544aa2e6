/*
 * Screen that shows the description of a submitted quick-dial feedback on the shared info layout;
 * start launches it and puts the feedback type, description and job seeker id into the Intent
 * under the EXTRA_ keys.
 */
package com.mitera.directhires.module.main.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 已提交的快速拨号反馈的处理进度: 显示给的反馈类型 (feedBackType) 和说明
 */
public class QuicknessDialFeedBackProcessAct extends BaseActivity {

    public static final String EXTRA_TYPE = "feedBackType";
    public static final String EXTRA_DESC = "feedBackDesc";
    public static final String EXTRA_GEEK_ID = "geekId";

    public static void start(Activity activity, int feedBackType, String desc, long geekId) {
        Intent intent = new Intent(activity, QuicknessDialFeedBackProcessAct.class);
        intent.putExtra(EXTRA_TYPE, feedBackType);
        intent.putExtra(EXTRA_DESC, desc);
        intent.putExtra(EXTRA_GEEK_ID, geekId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_info);
        setTitleWithBack("反馈进度", true);
        // getStringExtra returns null when the extra is missing, and that null becomes an empty
        // string before it reaches the TextView.
        String desc = getIntent().getStringExtra(EXTRA_DESC);
        ((TextView) findViewById(R.id.tv_info_content)).setText(desc == null ? "" : desc);
    }
}
