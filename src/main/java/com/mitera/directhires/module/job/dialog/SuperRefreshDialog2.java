/*
 * Second refresh dialog, with a job title, a subtitle, a single OK button and the mLlTwoBtn pair,
 * all public for the caller to fill and show. The package-private constructors take a layout id,
 * so SuperRefreshDialog3 can reuse the same bindings with its own layout.
 */
package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 刷新职位弹窗 2: 职位名、副标题, 一个确定按钮 mTvOk 或两个按钮 (mTvLeftBtn 副按钮, mTvRightBtn 主按钮)
 */
public class SuperRefreshDialog2 extends SuperRefreshBaseDialog {

    public TextView mTvJobTitle;
    public TextView mTvSubTitle;
    public TextView mTvOk;
    public LinearLayout mLlTwoBtn;
    public TextView mTvLeftBtn;
    public TextView mTvRightBtn;

    public SuperRefreshDialog2(Activity activity, SuperRefreshDialogListener listener) {
        this(activity, R.layout.dialog_super_refresh_2, listener);
    }

    public SuperRefreshDialog2(Activity activity, OptionSelectListener listener) {
        this(activity, R.layout.dialog_super_refresh_2, listener);
    }

    /** SuperRefreshDialog3 用自己的布局, 同样的这些控件 */
    SuperRefreshDialog2(Activity activity, int layoutId, SuperRefreshDialogListener listener) {
        super(activity, layoutId, listener);
        bindViews();
    }

    SuperRefreshDialog2(Activity activity, int layoutId, OptionSelectListener listener) {
        super(activity, layoutId, listener);
        bindViews();
    }

    /**
     * Every id looked up here gets a click listener, except the titles and the pair layout. Any
     * layout passed in must therefore contain tv_ok, tv_left_btn, tv_right_btn and iv_close.
     */
    private void bindViews() {
        mTvJobTitle = (TextView) findViewById(R.id.tv_job_title);
        mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        mLlTwoBtn = (LinearLayout) findViewById(R.id.ll_two_btn);
        mTvLeftBtn = (TextView) findViewById(R.id.tv_left_btn);
        mTvRightBtn = (TextView) findViewById(R.id.tv_right_btn);
        // Both mTvOk and mTvRightBtn are main buttons, so either button setup reports
        // onButtonClick or onOK(true). mTvLeftBtn is the sub button.
        bindButton(mTvOk);
        bindButton(mTvRightBtn);
        bindSubButton(mTvLeftBtn);
        bindCancel(findViewById(R.id.iv_close));
    }
}
