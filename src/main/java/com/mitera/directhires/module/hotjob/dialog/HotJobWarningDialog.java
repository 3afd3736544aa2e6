/*
 * Shows a warning dialog with a score string given by the caller and one button that closes it.
 */
package com.mitera.directhires.module.hotjob.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 火爆职位的警告: 职位的分数 score, "知道了" 关闭
 */
public class HotJobWarningDialog extends Dialog {

    private final String score;

    public HotJobWarningDialog(Activity activity, String score) {
        super(activity, R.style.dialog_style);
        // Kept until onCreate, since the text view exists only after setContentView.
        this.score = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hot_job_warning);
        ((TextView) findViewById(R.id.tv_score)).setText(score);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
