/*
 * Declares only the callback that reports a picked city, its province and an id.
 */
package com.mitera.directhires.common.dialog;

import com.mitera.directhires.module.my.entity.LevelBean;

/**
 * 选择家乡 (省、市)
 */
public class HometownPickerDialog {

    public interface HometownPickListener {
        void onHometownPicked(LevelBean city, LevelBean province, int id);
    }
}
