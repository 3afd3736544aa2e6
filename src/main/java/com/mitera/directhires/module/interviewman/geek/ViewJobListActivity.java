package com.mitera.directhires.module.interviewman.geek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 求职者的全部面试
 */
public class ViewJobListActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ViewJobListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("全部面试", true);
    }
}
