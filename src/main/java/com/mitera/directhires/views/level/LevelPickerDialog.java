package com.mitera.directhires.views.level;

import android.content.Context;

import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.picker.widget.WheelListView;

import java.util.List;

/**
 * Picks one level of a list. The context, when it is a
 * {@link com.mitera.directhires.views.level.LevelPickListener}, is told the pick and each move of the wheel,
 * with the id the caller gave.
 */
public class LevelPickerDialog extends WheelPickerDialog {

    /**
     * The name the callers implement; it is {@link com.mitera.directhires.views.level.LevelPickListener}.
     */
    public interface LevelPickListener extends com.mitera.directhires.views.level.LevelPickListener {
    }

    private final List<LevelBean> levels;
    private final int id;
    private final WheelListView wheel;

    public LevelPickerDialog(Context context, List<LevelBean> levels, String title, int defaultIndex, int id,
                             LevelBean selected) {
        this(context, levels, title, defaultIndex, id, selected, true);
    }

    /**
     * @param defaultIndex the level selected when selected (matched by code) is not in the list
     * @param id           handed back to the listener
     * @param cancelable   a touch outside closes the dialog
     */
    public LevelPickerDialog(Context context, List<LevelBean> levels, String title, int defaultIndex, int id,
                             LevelBean selected, boolean cancelable) {
        super(context, title, cancelable);
        this.levels = levels;
        this.id = id;
        wheel = addWheel();
        wheel.setItems(namesOf(levels), indexOfCode(levels, selected == null ? null : selected.code, defaultIndex));
        wheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onWheelChanged(int position, String item) {
                if (context instanceof com.mitera.directhires.views.level.LevelPickListener) {
                    ((com.mitera.directhires.views.level.LevelPickListener) context).onLevelIndexChanged(LevelPickerDialog.this.id);
                }
            }
        });
    }

    @Override
    protected void onConfirm() {
        if (levels == null || levels.isEmpty()) {
            return;
        }
        if (context instanceof com.mitera.directhires.views.level.LevelPickListener) {
            ((com.mitera.directhires.views.level.LevelPickListener) context).onLevelPicked(levels.get(wheel.getSelectedIndex()), id);
        }
    }
}
