/*
 * Bottom-sheet list of options. show() rebuilds one checkable row per name, sets each SelectBean's
 * code from the CommonDataManager shop-scale entry with the same name, and shows the dialog. Row
 * taps change selection in items, capped at maxCount, and then re-sync every row's checked state
 * from items. The confirm view hands the selected beans to OnReasonListener, while any other click
 * only closes. items and itemViews stay index-aligned, and each row's tag is its index.
 */
package com.mitera.directhires.module.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.module.common.dialog.entity.SelectBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的选项列表: 最多选 maxCount 项 (1 时单选), "确定" 时把选中的项 (content 为名字, code 为店铺规模里同名项的编码) 交给监听者
 */
public class RadioDialog extends Dialog implements View.OnClickListener {

    public interface OnReasonListener {
        void onReason(ArrayList<SelectBean> reason);
    }

    private final OnReasonListener listener;
    private final List<SelectBean> items = new ArrayList<>();
    private final List<CheckedTextView> itemViews = new ArrayList<>();
    /**
     * Upper limit on selected rows; 1 makes the dialog single-choice.
     */
    private int maxCount = 1;

    public RadioDialog(Activity activity, OnReasonListener listener) {
        super(activity, R.style.dialog_style);
        this.listener = listener;
        setContentView(R.layout.dialog_radio);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void show(String title, Activity activity, List<String> names, int maxCount) {
        // Counts below 1 are raised to 1, which makes the dialog single-choice.
        this.maxCount = Math.max(1, maxCount);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_items);
        // Clearing the container and both lists lets show() be called again on the same dialog
        // with new names.
        container.removeAllViews();
        items.clear();
        itemViews.clear();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<LevelBean> scales = CommonDataManager.getInstance().getShopScaleList();
        for (int i = 0; i < names.size(); i++) {
            SelectBean bean = new SelectBean(names.get(i), false);
            // Every scale is checked, so the last same-name match sets the code. A name with no
            // match keeps the code that SelectBean starts with.
            for (LevelBean scale : scales) {
                if (scale.name.equals(bean.content)) {
                    bean.code = scale.code;
                }
            }
            items.add(bean);
            CheckedTextView itemView = (CheckedTextView) inflater.inflate(R.layout.item_radio_dialog, container, false);
            itemView.setText(bean.content);
            // The tag holds the row index, which itemClickListener uses to find the matching bean.
            itemView.setTag(i);
            itemView.setOnClickListener(itemClickListener);
            container.addView(itemView);
            itemViews.add(itemView);
        }
        show();
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            SelectBean bean = items.get(index);
            // Single choice: a tap clears all rows and selects the tapped one, so tapping the
            // selected row again keeps it selected.
            if (maxCount == 1) {
                for (SelectBean item : items) {
                    item.selected = false;
                }
                bean.selected = true;
            } else if (bean.selected) {
                bean.selected = false;
            } else if (selected().size() < maxCount) {
                bean.selected = true;
            } else {
                T.ss("最多选择" + maxCount + "项");
            }
            // Every row view is refreshed from its bean, so the checks match the selection kept in
            // items.
            for (int i = 0; i < items.size(); i++) {
                itemViews.get(i).setChecked(items.get(i).selected);
            }
        }
    };

    private ArrayList<SelectBean> selected() {
        ArrayList<SelectBean> result = new ArrayList<>();
        for (SelectBean item : items) {
            if (item.selected) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            ArrayList<SelectBean> result = selected();
            // Confirming with nothing selected shows a toast and leaves the dialog open.
            if (result.isEmpty()) {
                T.ss("请选择");
                return;
            }
            // The listener gets a new list holding the same bean objects as items.
            dismiss();
            if (listener != null) {
                listener.onReason(result);
            }
        } else {
            // Any other registered click, such as cancel, only closes the dialog.
            dismiss();
        }
    }
}
