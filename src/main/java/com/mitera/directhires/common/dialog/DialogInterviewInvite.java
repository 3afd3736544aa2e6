/*
 * Shows a full-width interview invitation dialog whose two buttons each record an analytics event,
 * pass the click on to the owning activity when that activity is a click listener, and then close
 * the dialog. The layout is inflated in onCreate and bound by ButterKnife, which routes both
 * button clicks into onClick.
 */
package com.mitera.directhires.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.utils.AnalyticsUtils;

public class DialogInterviewInvite extends Dialog {
    /**
     * Stays null when the activity is not a View.OnClickListener, which is why onClick checks it
     * before forwarding.
     */
    View.OnClickListener listener;
    public DialogInterviewInvite(@NonNull Activity activity) {
        super(activity, R.style.dialog_style);
        if(activity instanceof View.OnClickListener){
            listener=(View.OnClickListener)activity;
        }
    }

    @OnClick(value = {R.id.tv_cancel, R.id.tv_go_now})
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.tv_cancel) {
            AnalyticsUtils.track("C_interview_C_F1_wait");
        } else if (id == R.id.tv_go_now) {
            AnalyticsUtils.track("C_interview_C_F1_go");
        }
        if (listener != null) {
            listener.onClick(view);
        }
        DialogInterviewInvite.this.dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interview_invite);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        // The size is set after super.show() so the dialog spans the screen width and fits its
        // content height.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


}
