/*
 * Builds ConfirmDialog prompts for the flash job-seeking and flash hiring guides and for incoming
 * interview requests. Every guide method goes through showTip, a one-button dialog that calls the
 * given click listener with a null view on confirm. showDialog builds a two-button dialog that
 * maps confirm to onAgree and cancel to onRefuse. Both first check isGone and show nothing when
 * the context is null or is a finishing activity.
 */
package com.mitera.directhires.module.interviewman;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mitera.directhires.common.dialog.ConfirmDialog;

/**
 * 面试相关的提示框: 闪电求职 / 闪电招聘的引导, 和求职者发来的面试申请 (拒绝 / 同意)
 */
public class FlashHelperDialog {

    /**
     * 面试申请的处理
     */
    public interface InterviewActionListener {
        void onRefuse();

        void onAgree();
    }

    /**
     * Adds nothing to InterviewActionListener, so showInterviewRequest behaves exactly like
     * showDialog.
     */
    public interface Callback extends InterviewActionListener {
    }

    private final Context context;

    public FlashHelperDialog(Context context) {
        this.context = context;
    }

    /**
     * 求职者: 闪电求职的引导
     */
    public void show() {
        // Passes no listener, so confirming runs no extra code.
        showTip("闪电求职", "开启闪电求职，坐等好工作上门", null);
    }

    public void showGeekGuide() {
        show();
    }

    /**
     * BOSS: 面试消息 (message) 之后, 职位 jobId 的闪电招聘引导
     */
    public void show(String message, long jobId, long interviewId, View.OnClickListener confirmListener) {
        // A null or empty message falls back to the default hiring text.
        showTip("闪电招聘", TextUtils.isEmpty(message) ? "开启闪电招聘，更快招到人" : message, confirmListener);
    }

    /**
     * BOSS: 职位 jobTitle 的闪电招聘引导
     */
    public void showJobGuide(String jobTitle, long jobId, String extra, View.OnClickListener confirmListener) {
        // For example, jobTitle 销售 with no extra gives 为职位「销售」开启闪电招聘，更快招到人. A non-empty extra
        // replaces the whole sentence, and jobTitle is then not used.
        String message = TextUtils.isEmpty(extra) ? "为职位「" + jobTitle + "」开启闪电招聘，更快招到人" : extra;
        showTip("闪电招聘", message, confirmListener);
    }

    /**
     * 求职者 name 发来的面试申请: 拒绝或同意
     */
    public void showDialog(String name, final InterviewActionListener listener) {
        // Returns without showing anything when the context cannot host a dialog, so the listener
        // is never called in that case.
        if (isGone()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.DialogListener() {
            @Override
            public void onConfirm() {
                // Each callback checks listener for null, so passing null shows a dialog whose
                // buttons trigger nothing here.
                if (listener != null) {
                    listener.onAgree();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });
        dialog.setTitle("面试申请");
        dialog.setMessage(name + " 向你发起了面试申请");
        dialog.setLeftButton("拒绝");
        dialog.setRightButton("同意");
        dialog.show();
    }

    public void showInterviewRequest(String name, Callback callback) {
        showDialog(name, callback);
    }

    private void showTip(String title, String message, final View.OnClickListener confirmListener) {
        if (isGone()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (confirmListener != null) {
                    // The click listener receives null instead of a view, so a listener passed to
                    // the guide methods must not use its view argument.
                    confirmListener.onClick(null);
                }
            }
        });
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtonText("知道了");
        dialog.show();
    }

    private boolean isGone() {
        // A context that is not an activity is never treated as gone. Only a null context or a
        // finishing activity blocks the dialogs.
        return context == null || (context instanceof Activity && ((Activity) context).isFinishing());
    }
}
