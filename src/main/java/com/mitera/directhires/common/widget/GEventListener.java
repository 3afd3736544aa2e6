/*
 * One abstract method, so it can be given as a lambda.
 */
package com.mitera.directhires.common.widget;

import android.view.MotionEvent;

/**
 * 标题栏返回键上的触摸事件
 */
public interface GEventListener {

    void event(MotionEvent event);
}
