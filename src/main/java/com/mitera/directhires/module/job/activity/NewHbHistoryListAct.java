package com.mitera.directhires.module.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 发布职位页右上角 "更多" 打开的历史职位列表界面
 */
public class NewHbHistoryListAct extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NewHbHistoryListAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_hb_history_list);
    }
}
