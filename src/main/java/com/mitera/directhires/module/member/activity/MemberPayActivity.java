package com.mitera.directhires.module.member.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

import net.api.MemberGradeInfoResponse;

/**
 * 会员开通: 要开通的等级 grade 和套餐 combo
 */
public class MemberPayActivity extends BaseActivity {

    public static void start(Context context, int grade, MemberGradeInfoResponse.Combo combo, String lid) {
        Intent intent = new Intent();
        intent.setClass(context, MemberPayActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("grade", grade);
        intent.putExtra("combo", combo);
        intent.putExtra("lid", lid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_pay);
        ((TextView) findViewById(R.id.tv_grade)).setText(String.valueOf(getIntent().getIntExtra("grade", 0)));
    }
}
