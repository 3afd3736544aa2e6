/*
 * Receives the loaded quick-handle messages and updates the label in the contacts fragment's
 * header.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.view.View;

import com.mitera.directhires.module.quickHandleMessage.entity.QuickHandleMessageBean;
import com.mitera.directhires.module.quickHandleMessage.manager.QuickHandleMessageManager;

import java.util.List;

/**
 * 需要快速处理的消息读出来了: 头部的 "快速处理" 显示条数, 没有时收起
 */
public class QuickMessagesCallback implements QuickHandleMessageManager.LoadCallback {

    private final GContactsFragment fragment;

    public QuickMessagesCallback(GContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<QuickHandleMessageBean> messages) {
        // The load may finish after the fragment has left its activity, or before its label
        // exists; in either case nothing is updated.
        if (fragment.getActivity() == null || fragment.quickHandleText == null) {
            return;
        }
        // A null list counts as zero, which hides the label; three messages give "快速处理(3)".
        int count = messages == null ? 0 : messages.size();
        if (count > 0) {
            fragment.quickHandleText.setText("快速处理(" + count + ")");
            fragment.quickHandleText.setVisibility(View.VISIBLE);
        } else {
            fragment.quickHandleText.setVisibility(View.GONE);
        }
    }
}
