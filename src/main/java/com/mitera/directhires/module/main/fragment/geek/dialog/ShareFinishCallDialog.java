/*
 * Dialog that fills an avatar, a "call ended with" line and an optional job line from its public
 * fields, and writes a per-friend flag to SP when shown. The fields are read in onCreate, which
 * runs on the first show, so they must be set before that call.
 */
package com.mitera.directhires.module.main.fragment.geek.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.monch.lbase.util.SP;

/**
 * 与好友通话结束后的提示: 好友的头像、名字、沟通的职位. 每个好友只弹一次 (记在 SP 里, 调用方据此不再弹)
 */
public class ShareFinishCallDialog extends Dialog implements View.OnClickListener {

    public String friendName;
    public long friendId;
    public String friendAvatar;
    public String lid;
    public String jobTitle;
    public String sourceId;
    public Job job;

    private final Activity activity;

    public ShareFinishCallDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_finish_call);
        SimpleDraweeView avatar = (SimpleDraweeView) findViewById(R.id.iv_finish_call_avatar);
        TextView name = (TextView) findViewById(R.id.tv_finish_call_name);
        TextView jobView = (TextView) findViewById(R.id.tv_finish_call_job);
        // A null name prints as an empty string rather than "null".
        avatar.setImageURI(ImageUrlHelper.toUri(friendAvatar));
        name.setText("与" + (friendName == null ? "" : friendName) + "的通话已结束");
        // jobTitle wins when it is non-empty; otherwise the job's title is used, and when neither
        // is available the job line is hidden.
        String title = !TextUtils.isEmpty(jobTitle) ? jobTitle : (job != null ? job.getTitle() : null);
        if (TextUtils.isEmpty(title)) {
            jobView.setVisibility(View.GONE);
        } else {
            jobView.setText("沟通职位：" + title);
        }
        findViewById(R.id.tv_finish_call_ok).setOnClickListener(this);
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // For uid 12 and friend 34 the key is "12_boss_34" in the boss role and "12_34" otherwise,
        // so each role keeps its own flag.
        String key = LoginManager.getRole() == ROLE.BOSS
                ? LoginManager.getUid() + "_boss_" + friendId
                : LoginManager.getUid() + "_" + friendId;
        SP.get().putBoolean(key, true);
        super.show();
    }

    @Override
    public void onClick(View v) {
        // The OK button only closes the dialog.
        dismiss();
    }
}
