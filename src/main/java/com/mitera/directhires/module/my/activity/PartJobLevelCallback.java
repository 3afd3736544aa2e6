package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.module.my.entity.LevelBean;

/**
 * 选中的兼职职位的详情 (它下面的各级): 把职位 (lb) 交回打开选择页的页面
 * (与 LevelCallback 相同, 只是 extra 名为 "lb")
 */
public final class PartJobLevelCallback extends LevelCallback {

    public PartJobLevelCallback(PartJobAct act, LevelBean level) {
        super(act, level, "lb");
    }
}
