/*
 * Handles taps on the part-time job type grid of PartJobAct. It stores the tapped position in
 * act.selectedJobIndex. For the 其他 entry it opens an input dialog whose submitted text goes to
 * onInputConfirm with a null second argument. For any other entry it wraps the type's code and
 * name in an OtherTag and passes it to onTagSelected.
 */
package com.mitera.directhires.module.my.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.pedant.SweetAlert.OtherTag;

import com.mitera.directhires.common.dialog.InputDialogListener;
import com.mitera.directhires.module.my.adapter.PartJobAdapter2;
import com.mitera.directhires.module.my.entity.LevelBean;

/**
 * 点兼职类型: 记下位置并选中它; "其他" 弹出输入框, 输入的职位名交给 onInputConfirm
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {

    private final PartJobAct act;
    private final PartJobAdapter2 adapter;

    public GridItemClickListener(PartJobAct act, PartJobAdapter2 adapter) {
        this.act = act;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LevelBean level = adapter.getItem(position);
        // A null item leaves selectedJobIndex unchanged.
        if (level == null) {
            return;
        }
        // The index is set before either branch, so it also records the 其他 row even if its dialog
        // is never submitted.
        act.selectedJobIndex = position;
        if ("其他".equals(level.name)) {
            InputDialogListener dialog = new InputDialogListener(act, new InputDialogListener.ActionListener() {
                @Override
                public void onSubmit(String content) {
                    act.onInputConfirm(content, null);
                }
            });
            dialog.setHint("请输入职位名称");
            dialog.show();
            return;
        }
        OtherTag tag = new OtherTag();
        tag.code = level.code;
        tag.name = level.name;
        act.onTagSelected(tag);
    }
}
