package com.mitera.directhires.module.my.picker;

import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.views.MTextView;

/**
 * 选全职职位类型
 */
public interface PositionPicker {

    /** 打开职位类型选择页 (请求码 1), 选中的职位 (RESULT_LEVEL) 交给页面的 onActivityResult */
    void selectPosition(Job job, MTextView positionView, String from);
}
