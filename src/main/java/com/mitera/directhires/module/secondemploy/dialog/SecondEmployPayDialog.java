/*
 * Shows a purchase result for a chosen tier and hands both buttons to an optional click handler.
 */
package com.mitera.directhires.module.secondemploy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 秒聘卡购买成功: 说明所买的档位 payLevel, "确定" (tv_confirm) 与 "关闭" (tv_close) 交给 HandleDialogClick
 */
public class SecondEmployPayDialog extends Dialog implements View.OnClickListener {

    public interface HandleDialogClick {
        void handleDialogClick(View v, int type);
    }

    private final String from;
    private final int jobId;
    private final int payLevel;
    private HandleDialogClick handleDialogClick;
    private TextView tvContent;

    public SecondEmployPayDialog(Activity activity, String from, int jobId, int payLevel) {
        super(activity, R.style.dialog_style);
        this.from = from;
        this.jobId = jobId;
        this.payLevel = payLevel;
        // The layout is set in the constructor, so tvContent exists and showDialogContext works
        // even before show.
        setContentView(R.layout.dialog_second_employ_pay);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    public void setHandleDialogClick(HandleDialogClick handleDialogClick) {
        this.handleDialogClick = handleDialogClick;
    }

    /** 按档位显示购买的结果 */
    public void showDialogContext() {
        // payLevel indexes this array: 0 picks the first entry and 2 the third, and any value
        // below 0 or above 2 leaves the suffix empty.
        String[] levels = {"银牌置顶卡", "金牌置顶卡", "钻石置顶卡"};
        String level = payLevel >= 0 && payLevel < levels.length ? levels[payLevel] : "";
        tvContent.setText("购买成功，职位已使用" + level);
    }

    @Override
    public void onClick(View v) {
        if (handleDialogClick != null) {
            // The handler receives the clicked view, which tells confirm from close, and payLevel
            // as type; this branch does not dismiss, so the handler must.
            handleDialogClick.handleDialogClick(v, payLevel);
        } else {
            // Without a handler, either button simply closes the dialog.
            dismiss();
        }
    }
}
