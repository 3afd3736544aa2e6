package com.mitera.directhires.module.hrmoment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 招聘朋友圈里报名的求职者
 */
public class SignUpJobWanted extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SignUpJobWanted.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        setTitleWithBack("报名的求职者", true);
    }
}
