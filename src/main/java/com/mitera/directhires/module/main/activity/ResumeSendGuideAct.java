package com.mitera.directhires.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.monch.lbase.util.SP;

/**
 * 求职者第一次看职位详情时的投递简历引导 (只出现一次: 记下 "send_resume_" + uid 为 false);
 * isShowContact 为 true 时再提示可以电话联系老板. 点任意处关闭
 */
public class ResumeSendGuideAct extends BaseActivity {

    public static void start(Context context, boolean isShowContact) {
        Intent intent = new Intent(context, ResumeSendGuideAct.class);
        intent.putExtra("isShowContact", isShowContact);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("投递简历", true);
        SP.get().putBoolean("send_resume_" + LoginManager.getUid(), false);
        String tip = "点击 \"投递简历\", 老板就能收到你的简历";
        if (getIntent().getBooleanExtra("isShowContact", false)) {
            tip += "; 也可以点 \"电话\" 直接联系老板";
        }
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(tip);
        content.setVisibility(View.VISIBLE);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
