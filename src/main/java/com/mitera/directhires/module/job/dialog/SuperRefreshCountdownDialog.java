/*
 * Countdown variant of the refresh dialog. Its title, hour, minute, second, refresh and OK text
 * views are public fields for the caller to fill. OK is bound as the main button and the close
 * icon as cancel. With no sub button, an OptionSelectListener gets true only from OK and false
 * only from close.
 */
package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 刷新职位的倒计时弹窗: 标题 mTvTitle, 时 / 分 / 秒 (mTvHour, mTvMin, mTvSecond) 或 分:秒 (mTvRefresh), 按钮 mTvOk;
 * 倒计时由打开它的界面走
 */
public class SuperRefreshCountdownDialog extends SuperRefreshBaseDialog {

    public TextView mTvTitle;
    public TextView mTvHour;
    public TextView mTvMin;
    public TextView mTvSecond;
    public TextView mTvRefresh;
    public TextView mTvOk;

    public SuperRefreshCountdownDialog(Activity activity, SuperRefreshDialogListener listener) {
        super(activity, R.layout.dialog_super_refresh_countdown, listener);
        bindViews();
    }

    public SuperRefreshCountdownDialog(Activity activity, OptionSelectListener listener) {
        super(activity, R.layout.dialog_super_refresh_countdown, listener);
        bindViews();
    }

    /**
     * Runs after super() has set the countdown layout, which findViewById needs.
     */
    private void bindViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvHour = (TextView) findViewById(R.id.tv_hour);
        mTvMin = (TextView) findViewById(R.id.tv_min);
        mTvSecond = (TextView) findViewById(R.id.tv_second);
        mTvRefresh = (TextView) findViewById(R.id.tv_refresh);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        bindButton(mTvOk);
        bindCancel(findViewById(R.id.iv_close));
    }
}
