/*
 * Fragment that acts as a dialog host: dismissing it finishes the whole host activity. It records
 * under its own lock whether it is between onResume and onPause, so isDialogResumed reports
 * whether the dialog is in the foreground. Subclasses decide which key presses they consume.
 */
package com.tencent.bugly.beta.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

/**
 * 基于{@link Fragment} 的弹窗容器。继承Fragment的特性，一个 {@link FragmentActivity} 可用后多个 BaseDialogFragment
 */
public abstract class BaseDialogFragment extends Fragment {
    /**
     * True only between onResume and onPause; read and written only inside blocks synchronized on
     * this fragment.
     */
    protected boolean ____resumed = false;

    /**
     * 关闭当前弹窗容器
     */
    public void dismissDialog() {
        // Holds the same lock as the lifecycle callbacks, so finishing cannot interleave with a
        // change to the resumed flag.
        synchronized (this) {
            FragmentActivity __tmp = getActivity();
            if (__tmp != null) {
                __tmp.finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        synchronized (this) {
            ____resumed = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        synchronized (this) {
            ____resumed = true;
        }
    }

    public boolean isDialogResumed() {
        synchronized (this) {
            return ____resumed;
        }
    }

    /**
     * 处理按键事件
     *
     * @return 返回true拦截事件，否则不拦截。
     */
    public abstract boolean handleKeyDown(int __keyCode, KeyEvent __event);
}
