/*
 * Holds the dictation panel's views and turns clicks on close, complete and send into Callback
 * calls. show clears the text, starts timing and reports the start. Complete and send both end
 * dictation at most once per show, storing the whole seconds elapsed, and send then passes that
 * duration on.
 */
package com.mitera.directhires.module.contacts.activity;

import android.view.View;
import android.widget.EditText;

import com.mitera.directhires.R;

/**
 * 语音输入面板 (layout_dictation_view, 由聊天界面的 ViewStub 展开): 显示时开始听写, 听写的文字可以修改,
 * "说完了" 结束听写, "发送" 把语音连同文字发出
 */
public class ViewHolderDictationView implements View.OnClickListener {
    public View mVoiceView;
    public EditText mETDictationContent;
    private Callback callback;
    /**
     * True from show until the first close, complete or send; it keeps completeDictation from
     * running twice.
     */
    private boolean dictating;
    private long startTime;
    private int duration;

    public ViewHolderDictationView(View view) {
        mVoiceView = view;
        mETDictationContent = (EditText) view.findViewById(R.id.et_dictation_content);
        view.findViewById(R.id.iv_dictation_close).setOnClickListener(this);
        view.findViewById(R.id.tv_dictation_complete).setOnClickListener(this);
        view.findViewById(R.id.tv_dictation_send).setOnClickListener(this);
    }

    public ViewHolderDictationView setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        mVoiceView.setVisibility(View.VISIBLE);
        mETDictationContent.setText("");
        dictating = true;
        startTime = System.currentTimeMillis();
        duration = 0;
        if (callback != null) {
            callback.onDictationStart();
        }
    }

    private void completeDictation() {
        if (!dictating) {
            return;
        }
        dictating = false;
        // Whole seconds, truncated, so 2.9 seconds gives 2; a second call returns early above and
        // leaves this unchanged.
        duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (callback != null) {
            callback.onDictationComplete();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dictation_close) {
            // Close only clears the flag; duration keeps its old value and onDictationComplete is
            // not called.
            dictating = false;
            if (callback != null) {
                callback.onClose();
            }
        } else if (id == R.id.tv_dictation_complete) {
            completeDictation();
        } else if (id == R.id.tv_dictation_send) {
            completeDictation();
            // Send after complete reuses the duration from the first completion, because
            // completeDictation then returns early.
            if (callback != null) {
                callback.onSend(duration);
            }
        }
    }

    public interface Callback {
        void onClose();

        void onSend(int duration);

        void onDictationComplete();

        void onDictationStart();
    }
}
