/*
 * Screen that sets the title-and-content layout and a back-enabled title; it adds no list logic of
 * its own.
 */
package com.mitera.directhires.module.interviewman.boss.fragment;

import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * BOSS 的面试列表
 */
public class BossInterviewListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("面试", true);
    }
}
