/*
 * Screen that shows the job seeker id it was started with on the shared info layout, under a title
 * with a back button; start puts that id into the launching Intent under EXTRA_GEEK_ID.
 */
package com.mitera.directhires.module.main.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 快速拨号 (电话联系求职者) 的反馈页, 对给的求职者 (geekId)
 */
public class QuicknessDialFeedBackAct extends BaseActivity {

    public static final String EXTRA_GEEK_ID = "geekId";

    public static void start(Activity activity, long geekId) {
        Intent intent = new Intent(activity, QuicknessDialFeedBackAct.class);
        intent.putExtra(EXTRA_GEEK_ID, geekId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_info);
        // The id line below falls back to 0, the default given to getLongExtra, when the Intent
        // carries no geekId extra.
        setTitleWithBack("快速拨号反馈", true);
        ((TextView) findViewById(R.id.tv_info_content)).setText("求职者ID：" + getIntent().getLongExtra(EXTRA_GEEK_ID, 0L));
    }
}
