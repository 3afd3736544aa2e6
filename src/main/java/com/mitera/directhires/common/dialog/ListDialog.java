/*
 * Builds a new dialog with no window title on each show: an optional title from
 * ConfirmDialog.createContent, then one centered 48dp-tall row per item. Every row's tag is its
 * boxed int index, which callers cast back with (Integer) v.getTag(). A tap dismisses the dialog
 * and then passes the row view to the listener. setItems and showItems do the same as show and
 * open the dialog at once.
 */
package com.mitera.directhires.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选项列表对话框: 标题 (可无) 和一列选项; 点选项关掉对话框, 把选项 view (tag 是它的序号) 交给监听者
 */
public class ListDialog {

    private final Context context;
    private String title;

    public ListDialog(Context context) {
        this.context = context;
    }

    public ListDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setItems(String[] items, View.OnClickListener listener) {
        show(items, listener);
    }

    public void showItems(String[] items, View.OnClickListener listener) {
        show(items, listener);
    }

    public void show(String[] items, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = ConfirmDialog.createContent(context, title, null);
        int height = ConfirmDialog.dp(context, 48);
        // Null items show only the title part, and an empty array does the same.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                TextView item = new TextView(context);
                item.setText(items[i]);
                // A boxed Integer index; for example, the third row has tag 2.
                item.setTag(i);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(Color.parseColor("#333333"));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs; with a null listener
                        // the tap just closes it.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
                root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
        dialog.setContentView(root);
        dialog.show();
    }
}
