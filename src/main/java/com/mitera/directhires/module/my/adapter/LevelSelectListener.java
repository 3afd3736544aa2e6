/*
 * Single-method callback that hands the implementer the LevelBean chosen when a level is selected.
 */
package com.mitera.directhires.module.my.adapter;

import com.mitera.directhires.module.my.entity.LevelBean;

public interface LevelSelectListener {
    void onLevelSelected(LevelBean levelBean);
}
