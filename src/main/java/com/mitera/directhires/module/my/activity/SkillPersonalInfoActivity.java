/*
 * Has no screen of its own: onCreate opens BossBaseInfoAct and finishes at once, so going back
 * from there skips this activity.
 */
package com.mitera.directhires.module.my.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.base.BaseActivity;

/**
 * 完善个人技能信息: 就是基本信息 (BossBaseInfoAct), 交给它
 */
public class SkillPersonalInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, BossBaseInfoAct.class));
        finish();
    }
}
