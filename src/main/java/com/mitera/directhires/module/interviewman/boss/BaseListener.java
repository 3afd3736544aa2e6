package com.mitera.directhires.module.interviewman.boss;

import android.view.View;

/**
 * 列表行里的点击: 第几行, 点的视图, 行的数据
 */
public interface BaseListener {
    void onClick(int position, View v, Object obj);
}
