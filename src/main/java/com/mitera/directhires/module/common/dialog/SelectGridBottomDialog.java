/*
 * Bottom-anchored grid of options built from a Builder. The constructor inflates one cell per
 * SelectBean, colours the cell whose content equals selectedContent, and wires each cell to report
 * its bean and index with TYPE_GRID. An optional text field reports its trimmed input as a new
 * selected SelectBean with index -1 and TYPE_CUSTOM. Neither path dismisses the dialog; the
 * listener receives the dialog and decides. When selectedContent matches no cell, the custom field
 * is pre-filled with it instead.
 */
package com.mitera.directhires.module.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.common.dialog.entity.SelectBean;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的选项格子, 由 Builder 搭起: 标题, 选项 (与 selectedContent 相同的那个高亮), 可有的自定义输入.
 * 点一个选项交给监听者 (type 为 TYPE_GRID, position 为它的序号); 自定义输入 "确定" 时交给监听者 (type 为 TYPE_CUSTOM, position 为 -1).
 * 关掉对话框由监听者决定
 */
public class SelectGridBottomDialog extends Dialog {

    /**
     * Passed as the listener's type argument to tell a grid cell tap from a custom entry.
     */
    public static final String TYPE_GRID = "grid";
    public static final String TYPE_CUSTOM = "custom";

    public interface OnItemClickListener {
        void onGridItemClick(Dialog dialog, SelectBean selectBean, int position, String type);
    }

    private SelectGridBottomDialog(final Builder builder) {
        super(builder.activity, R.style.dialog_style);
        setContentView(R.layout.dialog_select_grid_bottom);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(builder.title);

        // Records whether any cell matched selectedContent; this decides below whether the value
        // goes into the custom field.
        boolean selectedInItems = false;
        GridLayout grid = (GridLayout) findViewById(R.id.gl_items);
        LayoutInflater inflater = LayoutInflater.from(builder.activity);
        for (int i = 0; i < builder.items.size(); i++) {
            final SelectBean bean = builder.items.get(i);
            final int position = i;
            // An empty or null selectedContent highlights nothing. Matching is exact, so several
            // cells with the same content would all be highlighted.
            boolean selected = !TextUtils.isEmpty(builder.selectedContent) && builder.selectedContent.equals(bean.getContent());
            selectedInItems |= selected;
            TextView cell = (TextView) inflater.inflate(R.layout.item_select_grid, grid, false);
            cell.setText(bean.getContent());
            cell.setTextColor(selected ? Color.parseColor("#ff5c5b") : Color.parseColor("#333333"));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, and the tapped bean is passed as given,
                    // without changing its selected flag.
                    if (builder.listener != null) {
                        builder.listener.onGridItemClick(SelectGridBottomDialog.this, bean, position, TYPE_GRID);
                    }
                }
            });
            grid.addView(cell);
        }

        View customLayout = findViewById(R.id.ll_custom);
        customLayout.setVisibility(builder.showCustom ? View.VISIBLE : View.GONE);
        final EditText customEdit = (EditText) findViewById(R.id.et_custom);
        customEdit.setHint(builder.customHint);
        // The pre-fill does not check showCustom, so a hidden field can still hold the value.
        if (!selectedInItems && !TextUtils.isEmpty(builder.selectedContent)) {
            customEdit.setText(builder.selectedContent);
        }
        findViewById(R.id.tv_custom_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so blank input counts as empty and shows the hint, or a
                // default prompt, as a toast.
                String text = customEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    T.ss(TextUtils.isEmpty(builder.customHint) ? "请输入" : builder.customHint);
                    return;
                }
                if (builder.listener != null) {
                    // The typed text is wrapped in a new bean marked selected, and index -1 tells
                    // it apart from grid cells.
                    builder.listener.onGridItemClick(SelectGridBottomDialog.this, new SelectBean(text, true), -1, TYPE_CUSTOM);
                }
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String customHint;
        /**
         * Never null, because setItems replaces null with an empty list; the constructor loops
         * over this list.
         */
        private List<SelectBean> items = new ArrayList<>();
        private boolean showCustom;
        private String selectedContent;
        /**
         * Tapping outside closes the dialog by default.
         */
        private boolean canceledOnTouchOutside = true;
        private OnItemClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomHint(String customHint) {
            this.customHint = customHint;
            return this;
        }

        public Builder setItems(List<SelectBean> items) {
            this.items = items == null ? new ArrayList<SelectBean>() : items;
            return this;
        }

        public Builder setShowCustom(boolean showCustom) {
            this.showCustom = showCustom;
            return this;
        }

        public Builder setSelectedContent(String selectedContent) {
            this.selectedContent = selectedContent;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The constructor reads most fields once, but listener and customHint are read again in
         * click handlers, so later builder changes to them still apply.
         */
        public SelectGridBottomDialog build() {
            return new SelectGridBottomDialog(this);
        }
    }
}
