package com.mitera.directhires.module.interviewman.geek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 找工作
 */
public class JobSearchAct extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, JobSearchAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("找工作", true);
    }
}
