/*
 * Dialog with a go-now button and a close icon, both of which dismiss it.
 */
package com.mitera.directhires.module.main.fragment.geek.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.mitera.directhires.R;

/**
 * 求职者的面试提醒: "去看看" (tv_go_now) 交给打开它的页面的点击处理 (页面是 View.OnClickListener 时), "关闭" 收起
 */
public class InterViewShareDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;

    public InterViewShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interview_share);
        findViewById(R.id.tv_go_now).setOnClickListener(this);
        findViewById(R.id.iv_interview_share_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The tapped go-now view is handed to the host activity's onClick only when the activity
        // implements View.OnClickListener and is not finishing; otherwise the tap just closes the
        // dialog.
        if (v.getId() == R.id.tv_go_now && activity instanceof View.OnClickListener && !activity.isFinishing()) {
            ((View.OnClickListener) activity).onClick(v);
        }
    }
}
