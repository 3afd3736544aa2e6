/*
 * Shows a prompt to post a part-time job. The publish button calls
 * BossAuthUtil.enterPubJobWithAuth2 with this dialog's TAG as the source, the given from, an empty
 * string and "boss_tab_part_job". Cancel only closes the dialog.
 */
package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;

/**
 * 聊天返回时引导店长发布兼职: "去发布" 走发布职位的认证检查后发布兼职 (来源是本弹窗的 TAG), "取消" 关掉弹窗
 */
public class PartJobChatGuideDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "PartJobChatGuideDialog";

    private final Activity activity;
    private final String from;

    /**
     * @param dataId            聊天对方的 id
     * @param from              打开它的界面
     * @param onDismissListener 弹窗关掉时, 可为 null
     */
    public PartJobChatGuideDialog(Activity activity, long dataId, String from, DialogInterface.OnDismissListener onDismissListener) {
        super(activity, R.style.dialog_style);
        this.activity = activity;
        this.from = from;
        setContentView(R.layout.dialog_part_job_chat_guide);
        findViewById(R.id.tv_pub_part_job).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The dismiss listener may be null. Every button calls dismiss(), so a non-null listener
        // is reached whichever button is tapped.
        setOnDismissListener(onDismissListener);
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs for both buttons, so both close the dialog. Only tv_pub_part_job goes on to
        // the publish flow.
        dismiss();
        if (v.getId() == R.id.tv_pub_part_job) {
            BossAuthUtil.enterPubJobWithAuth2(activity, TAG, from, "", "boss_tab_part_job");
        }
    }
}
