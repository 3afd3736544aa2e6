package com.mitera.directhires.module.main.fragment.boss.dialog;

import android.app.Activity;

/**
 * 编辑海报里的评价文字: 显示原来的文字, "确定" 把改好的文字交给 Callback
 * (与 PosterCompanyIntroDialog 相同, 只是标题是 "添加评价")
 */
public class PosterReviewAddDialog extends PosterCompanyIntroDialog {

    public interface Callback extends PosterCompanyIntroDialog.Callback {
    }

    public PosterReviewAddDialog(String text, Activity activity, Callback callback) {
        super("添加评价", text, activity, callback);
    }
}
