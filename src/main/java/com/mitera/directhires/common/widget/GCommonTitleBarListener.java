/*
 * Every method here has a default, so an implementer can override just the side or form it needs;
 * left and right clicks stay independent.
 */
package com.mitera.directhires.common.widget;

import android.view.View;

/**
 * 标题栏左 (返回) 右两侧的点击. 实现其中一组名字即可, 默认方法交给另一组
 */
public interface GCommonTitleBarListener {

    default void onClickLeftView(View v) {
        onLeftDrawableClick();
    }

    default void onLeftDrawableClick() {
    }

    default void onClickRightView(View v) {
        onRightDrawableClick();
    }

    default void onRightDrawableClick() {
    }
}
