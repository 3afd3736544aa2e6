/*
 * First refresh dialog. The ll_ok layout is the main button, mTvRefresh is the sub button and
 * iv_close cancels. The title, count and refresh text views are public for the caller to fill.
 */
package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 刷新职位弹窗 1: 主按钮 (mTvTitle + 剩余次数 mTvNum), 副按钮 mTvRefresh
 */
public class SuperRefreshDialog1 extends SuperRefreshBaseDialog {

    public TextView mTvTitle;
    public TextView mTvNum;
    public TextView mTvRefresh;

    public SuperRefreshDialog1(Activity activity, SuperRefreshDialogListener listener) {
        super(activity, R.layout.dialog_super_refresh_1, listener);
        bindViews();
    }

    public SuperRefreshDialog1(Activity activity, OptionSelectListener listener) {
        super(activity, R.layout.dialog_super_refresh_1, listener);
        bindViews();
    }

    private void bindViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvRefresh = (TextView) findViewById(R.id.tv_refresh);
        // The main tap area is the ll_ok layout rather than one text view, so mTvTitle and mTvNum
        // are only filled, never bound.
        bindButton(findViewById(R.id.ll_ok));
        bindSubButton(mTvRefresh);
        bindCancel(findViewById(R.id.iv_close));
    }
}
