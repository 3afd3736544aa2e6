/*
 * Wires the two buttons of a dialog raised by BPartJobFragment: confirm opens the part-time job
 * page through BPartJobFragment.startPartJobPage with the source tag "part_popup", and cancel does
 * nothing.
 */
package com.mitera.directhires.module.main.fragment.boss;

import com.mitera.directhires.common.dialog.DialogBtnMax2;

/**
 * "你还没有发布兼职" 对话框: "立即发兼职" 去发布兼职职位
 */
public final class BPartJobFragmentPublishDialogListener implements DialogBtnMax2.DialogListener {

    private final BPartJobFragment fragment;

    public BPartJobFragmentPublishDialogListener(BPartJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Skips the page when the fragment has no activity, for example when confirm is pressed
        // after the fragment was detached.
        if (fragment.getActivity() != null) {
            BPartJobFragment.startPartJobPage(fragment, "part_popup");
        }
    }

    @Override
    public void onCancel() {
    }
}
