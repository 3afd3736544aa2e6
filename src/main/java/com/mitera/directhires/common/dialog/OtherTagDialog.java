/*
 * Declares only the callback for a picked tag or a picked 其他 tag, each given as an OtherTag.
 */
package com.mitera.directhires.common.dialog;

import cn.pedant.SweetAlert.OtherTag;

/**
 * 选择 "其他" 标签
 */
public class OtherTagDialog {

    public interface OnTagSelectListener {
        void onTagSelected(OtherTag tag);

        void onOtherTagSelected(OtherTag tag);
    }
}
