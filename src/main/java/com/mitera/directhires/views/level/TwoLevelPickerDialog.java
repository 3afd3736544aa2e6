package com.mitera.directhires.views.level;

import android.content.Context;

import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.picker.widget.WheelListView;

import java.util.List;

/**
 * Picks a level of a two-level list (e.g. province, then city): the second wheel shows the sub-levels of the
 * first wheel's level. The context, when it is a {@link LevelChangeListener}, is told the pick (or the cancel) with
 * the id the caller gave.
 */
public class TwoLevelPickerDialog extends WheelPickerDialog {

    public interface LevelChangeListener {
        void onHometownPicked(LevelBean secondLevel, LevelBean firstLevel, int id);

        void onPickCancelled(int id);

        void onLevelIndexChanged(int id);
    }

    private final List<LevelBean> levels;
    private final int id;
    private final WheelListView firstWheel;
    private final WheelListView secondWheel;

    /**
     * @param selected   the second-level item selected first (matched by code)
     * @param id         handed back to the listener
     * @param cancelable a touch outside closes the dialog
     */
    public TwoLevelPickerDialog(Context context, List<LevelBean> levels, String title, LevelBean selected, int id,
                                boolean cancelable) {
        super(context, title, cancelable);
        this.levels = levels;
        this.id = id;
        int firstIndex = 0;
        int secondIndex = 0;
        if (levels != null && selected != null) {
            for (int i = 0; i < levels.size(); i++) {
                int index = indexOfCode(levels.get(i).subCommonConfigList, selected.code, -1);
                if (index >= 0) {
                    firstIndex = i;
                    secondIndex = index;
                    break;
                }
            }
        }
        firstWheel = addWheel();
        secondWheel = addWheel();
        firstWheel.setItems(namesOf(levels), firstIndex);
        secondWheel.setItems(namesOf(subLevels(firstIndex)), secondIndex);
        firstWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onWheelChanged(int position, String item) {
                secondWheel.setItems(namesOf(subLevels(position)), 0);
                if (context instanceof LevelChangeListener) {
                    ((LevelChangeListener) context).onLevelIndexChanged(TwoLevelPickerDialog.this.id);
                }
            }
        });
    }

    private List<LevelBean> subLevels(int firstIndex) {
        if (levels == null || firstIndex >= levels.size()) {
            return null;
        }
        return levels.get(firstIndex).subCommonConfigList;
    }

    @Override
    protected void onConfirm() {
        List<LevelBean> subLevels = subLevels(firstWheel.getSelectedIndex());
        if (subLevels == null || subLevels.isEmpty()) {
            return;
        }
        if (context instanceof LevelChangeListener) {
            ((LevelChangeListener) context).onHometownPicked(subLevels.get(secondWheel.getSelectedIndex()),
                    levels.get(firstWheel.getSelectedIndex()), id);
        }
    }

    @Override
    protected void onCancel() {
        if (context instanceof LevelChangeListener) {
            ((LevelChangeListener) context).onPickCancelled(id);
        }
    }
}
