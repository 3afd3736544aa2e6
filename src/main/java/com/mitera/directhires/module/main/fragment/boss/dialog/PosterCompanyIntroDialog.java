/*
 * Edits one block of poster text in a dialog. The constructor stores the title, the starting text
 * and the callback. onCreate fills the shared dialog_poster_edit layout, and onClick hands the
 * trimmed text to the callback on confirm. Both the cancel and the confirm button dismiss the
 * dialog, but only a confirm with a non-null callback reports text.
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
 * 编辑海报里的店铺介绍: 显示原来的介绍, "确定" 把改好的文字交给 Callback
 */
public class PosterCompanyIntroDialog extends Dialog implements View.OnClickListener {

    public interface Callback {
        void onCreateText(String text);
    }

    private final String title;
    private final String text;
    private final Callback callback;
    /**
     * Assigned in onCreate, so onClick depends on the dialog having been shown first.
     */
    private EditText firstEdit;

    public PosterCompanyIntroDialog(String text, Activity activity, Callback callback) {
        this("店铺介绍", text, activity, callback);
    }

    /** PosterReviewAddDialog 用同一个编辑框, 只是标题不同 */
    PosterCompanyIntroDialog(String title, String text, Activity activity, Callback callback) {
        super(activity);
        this.title = title;
        this.text = text;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout serves PosterContactDialog; here only the first edit box is filled, and
        // the second is left as the layout has it.
        setContentView(R.layout.dialog_poster_edit);
        ((TextView) findViewById(R.id.tv_poster_edit_title)).setText(title);
        firstEdit = (EditText) findViewById(R.id.et_poster_edit_first);
        firstEdit.setText(text);
        findViewById(R.id.tv_poster_edit_cancel).setOnClickListener(this);
        findViewById(R.id.tv_poster_edit_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_poster_edit_ok && callback != null) {
            // Trimming means text made only of spaces reaches the callback as an empty string.
            callback.onCreateText(firstEdit.getText().toString().trim());
        }
        // Runs for both buttons, so cancel just closes the dialog.
        dismiss();
    }
}
