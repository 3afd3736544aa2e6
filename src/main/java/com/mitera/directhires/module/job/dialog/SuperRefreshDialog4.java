/*
 * Fourth refresh dialog, with only a title and an OK button. OK is the main button and iv_close
 * cancels, so this dialog never produces a sub-button callback.
 */
package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 刷新职位弹窗 4: 标题 mTvTitle, 按钮 mTvOk
 */
public class SuperRefreshDialog4 extends SuperRefreshBaseDialog {

    public TextView mTvTitle;
    public TextView mTvOk;

    public SuperRefreshDialog4(Activity activity, SuperRefreshDialogListener listener) {
        super(activity, R.layout.dialog_super_refresh_4, listener);
        bindViews();
    }

    public SuperRefreshDialog4(Activity activity, OptionSelectListener listener) {
        super(activity, R.layout.dialog_super_refresh_4, listener);
        bindViews();
    }

    /**
     * Views are looked up after super() has set dialog_super_refresh_4 as the content.
     */
    private void bindViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        bindButton(mTvOk);
        bindCancel(findViewById(R.id.iv_close));
    }
}
