/*
 * Offers three rows through ListDialog and maps the tapped row's index to one PhotoPickListener
 * method. Closing the dialog without tapping a row calls nothing.
 */
package com.mitera.directhires.common.dialog;

import android.content.Context;
import android.view.View;

/**
 * 选择图片来源: "拍照"、"从相册选择"、"取消"
 */
public class PhotoPickDialog {

    public interface PhotoPickListener {
        void onTakePhoto();

        void onPickAlbum();

        void onCancel();
    }

    private final Context context;
    private final PhotoPickListener listener;

    public PhotoPickDialog(Context context, PhotoPickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        new ListDialog(context).show(new String[]{"拍照", "从相册选择", "取消"}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Tag 0 is 拍照 and 1 is 从相册选择; 2 (取消) or any other index goes to onCancel. A null
                // listener ignores all rows.
                int index = (Integer) v.getTag();
                if (index == 0) {
                    listener.onTakePhoto();
                } else if (index == 1) {
                    listener.onPickAlbum();
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
