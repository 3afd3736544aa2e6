/*
 * Shows a three-choice dialog for a sent resume and forwards each tap to whichever listeners the
 * caller has set. A tap on call runs OnCallListener.onCall and then
 * OnDoubleClickListener.onSure(0). A tap on invite runs onInvite and then onSure(1). Cancel runs
 * onCancel and then closes the dialog. Every listener is optional and is read only when its event
 * fires, so the setters may be called before or after show, and OnDialogDismissListener hears
 * about every dismissal.
 */
package com.mitera.directhires.module.resumesend.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.mitera.directhires.R;

import net.api.GeekResumeResponse.JobCallbackParam;

/**
 * 投递简历的处理: "打电话" (onCall / onSure(0)), "邀请沟通" (onInvite / onSure(1)), "取消" (onCancel)
 */
public class ResumeSendDialog extends Dialog implements View.OnClickListener {

    public interface OnCallListener {
        void onCall();
    }

    public interface OnInviteListener {
        void onInvite();
    }

    /**
     * Works alongside the single-purpose listeners: onSure gets 0 from the call button and 1 from
     * the invite button, and onCancel comes only from the cancel button.
     */
    public interface OnDoubleClickListener {
        void onCancel();

        void onSure(int type);
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }

    private final JobCallbackParam param;
    private final long jobId;
    private OnCallListener onCallListener;
    private OnInviteListener onInviteListener;
    private OnDoubleClickListener onDoubleClickListener;
    private OnDialogDismissListener onDialogDismissListener;

    /**
     * Applies the shared dialog_style theme; the layout is inflated later, in onCreate, which the
     * platform runs on the first show.
     */
    public ResumeSendDialog(Activity activity, JobCallbackParam param, long jobId) {
        super(activity, R.style.dialog_style);
        this.param = param;
        this.jobId = jobId;
    }

    public void setOnCallListener(OnCallListener listener) {
        this.onCallListener = listener;
    }

    public void setOnInviteListener(OnInviteListener listener) {
        this.onInviteListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.onDialogDismissListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resume_send);
        findViewById(R.id.tv_call).setOnClickListener(this);
        findViewById(R.id.tv_invite).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The wrapper reads onDialogDismissListener at dismissal time, so a listener set after
        // show still takes effect.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDialogDismissListener != null) {
                    onDialogDismissListener.onDialogDismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Call and invite leave the dialog open; a listener that wants it closed has to dismiss it
        // itself.
        if (id == R.id.tv_call) {
            if (onCallListener != null) {
                onCallListener.onCall();
            }
            // Runs after onCall, so a caller that sets both listeners always sees onCall first.
            if (onDoubleClickListener != null) {
                onDoubleClickListener.onSure(0);
            }
        } else if (id == R.id.tv_invite) {
            if (onInviteListener != null) {
                onInviteListener.onInvite();
            }
            if (onDoubleClickListener != null) {
                onDoubleClickListener.onSure(1);
            }
        } else if (id == R.id.tv_cancel) {
            // onCancel runs before dismiss, so the dismiss listener is notified after it.
            if (onDoubleClickListener != null) {
                onDoubleClickListener.onCancel();
            }
            dismiss();
        }
    }
}
