package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 刷新职位弹窗 3: 职位名、副标题或排名上升 mTvUp, 一个确定按钮 mTvOk 或两个按钮 (mTvLeftBtn 副按钮, mTvRightBtn 主按钮)
 * (除 mTvUp 外与 SuperRefreshDialog2 相同)
 */
public class SuperRefreshDialog3 extends SuperRefreshDialog2 {

    public TextView mTvUp;

    public SuperRefreshDialog3(Activity activity, SuperRefreshDialogListener listener) {
        super(activity, R.layout.dialog_super_refresh_3, listener);
        mTvUp = (TextView) findViewById(R.id.tv_up);
    }

    public SuperRefreshDialog3(Activity activity, OptionSelectListener listener) {
        super(activity, R.layout.dialog_super_refresh_3, listener);
        mTvUp = (TextView) findViewById(R.id.tv_up);
    }
}
