/*
 * Edits a poster's contact line in a two-field dialog. onCreate fills the shared
 * dialog_poster_edit layout with the name in the first field and the phone in the second field,
 * which it makes visible. On confirm, both trimmed values are joined into one string for the
 * callback. Either button dismisses the dialog.
 */
package com.mitera.directhires.module.main.fragment.boss.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;

/**
 * 编辑海报里的联系方式 (联系人和电话): "确定" 把 "联系人：电话" 交给 Callback
 */
public class PosterContactDialog extends Dialog implements View.OnClickListener {

    public interface Callback {
        void onCreateText(String text);
    }

    private final String name;
    private final String phone;
    private final Callback callback;
    private EditText firstEdit;
    private EditText secondEdit;

    public PosterContactDialog(String name, String phone, Activity activity, Callback callback) {
        super(activity);
        this.name = name;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poster_edit);
        ((TextView) findViewById(R.id.tv_poster_edit_title)).setText("联系方式");
        firstEdit = (EditText) findViewById(R.id.et_poster_edit_first);
        firstEdit.setText(name);
        secondEdit = (EditText) findViewById(R.id.et_poster_edit_second);
        // Only this dialog shows the second edit box; PosterCompanyIntroDialog uses the same
        // layout without touching it.
        secondEdit.setVisibility(View.VISIBLE);
        secondEdit.setText(phone);
        findViewById(R.id.tv_poster_edit_cancel).setOnClickListener(this);
        findViewById(R.id.tv_poster_edit_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_poster_edit_ok && callback != null) {
            // Joined with a full-width colon: name "A" and phone " 123 " give "A：123", and two
            // blank fields still give "：".
            callback.onCreateText(firstEdit.getText().toString().trim() + "：" + secondEdit.getText().toString().trim());
        }
        dismiss();
    }
}
