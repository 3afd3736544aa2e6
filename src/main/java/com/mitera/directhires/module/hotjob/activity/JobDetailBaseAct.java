/*
 * Base activity for the promoted-job screens. It registers two broadcast receivers for payment and
 * trial results, and routes both to handlePayError. That method by default passes a result code to
 * the onDialogResult hook for subclasses. The pay and tip dialogs are built lazily; onDestroy
 * dismisses both and unregisters the receivers. startHotJobPay opens HotJobPayAct with the extras
 * it reads.
 */
package com.mitera.directhires.module.hotjob.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View.OnClickListener;

import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.hotjob.dialog.HotJobPayDialog;
import com.mitera.directhires.module.hotjob.dialog.HotJobTipDialog;
import com.mitera.directhires.module.main.entity.Job;

public class JobDetailBaseAct extends BaseActivity {

    protected boolean isPaying;
    protected int selectedIndex = -1;
    HotJobPayDialog payDialog;
    HotJobTipDialog tipDialog;

    /**
     * Given to the tip dialog only when it is built, so it must be set before the first
     * showTipDialog.
     */
    OnClickListener dialogClickListener;

    protected void setHeaderShown(boolean show) {

    }

    protected void onExtraAction(int scrollContent) {

    }

    /**
     * The default ignores code and orderId and forwards only type.
     */
    protected void handlePayError(int type, String code, int orderId) {
        onDialogResult(type);
    }

    protected void onDialogResult(int which) {
    }

    /**
     * Built once. Later calls reuse the dialog with its first orderId and job until
     * dismissPayDialog clears it.
     */
    protected void showPayDialog(int orderId, Job job) {
        if (payDialog == null) {
            payDialog = new HotJobPayDialog(this, orderId, job);
        }
        payDialog.show();
    }

    /**
     * Clearing the reference makes the next showPayDialog build a fresh dialog with new arguments.
     */
    protected void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        payDialog = null;
    }

    protected void setDialogClickListener(OnClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * Skipped while finishing, and an already visible dialog is not shown again.
     */
    protected void showTipDialog() {
        if (isFinishing()) {
            return;
        }
        if (null == tipDialog) {
            tipDialog = new HotJobTipDialog(this, dialogClickListener);
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    protected void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = null;
    }

    /**
     * The extra keys match HotJobPayAct.readIntent, and title is carried as "from".
     */
    protected void startHotJobPay(boolean hasTrial, long jobId, boolean isExtend, String title) {
        Intent intent = new Intent(this, HotJobPayAct.class);
        intent.putExtra("hasTrial", hasTrial);
        intent.putExtra("jobId", jobId);
        intent.putExtra("isExtend", isExtend);
        intent.putExtra("from", title);
        ActivityNavigator.navigateTo(this, intent, false, 3);
    }

    /**
     * A missing type counts as 0, which means success. The codes are swapped on the way out:
     * failure (1) is forwarded as 0 with its code and order id, and success (0) as 1.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {//支付失败
                String code = intent.getStringExtra("code");
                int orderId = intent.getIntExtra("orderId", 0);
                handlePayError(0, code, orderId);
            } else if (type == 0) {//支付成功
                handlePayError(1, "", 0);
            }
        }
    };

    /**
     * Handles failures only and forwards type 1 unchanged, so onDialogResult receives 1.
     */
    BroadcastReceiver tryResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {//支付失败
                String code = intent.getStringExtra("code");
                int orderId = intent.getIntExtra("orderId", 0);
                handlePayError(type, code, orderId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastManager.getInstance().registerReceiverForAction(this, payResultReceiver, "action.wx.pay.result.ok.finish");
        BroadcastManager.getInstance().registerReceiverForAction(this, tryResultReceiver, "action.wx.try.result.ok");
    }

    /**
     * Dialogs are dismissed and receivers unregistered so none of them outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissTipDialog();
        dismissPayDialog();
        BroadcastManager.getInstance().unregisterReceiver(this, payResultReceiver);
        BroadcastManager.getInstance().unregisterReceiver(this, tryResultReceiver);
    }
}
