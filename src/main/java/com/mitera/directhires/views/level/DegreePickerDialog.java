package com.mitera.directhires.views.level;

import android.content.Context;

import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.picker.widget.WheelListView;

import java.util.List;

/**
 * Picks a degree and an experience side by side. The context, when it is a {@link DegreePickerListener}, is told
 * the pick with the id the caller gave.
 */
public class DegreePickerDialog extends WheelPickerDialog {

    public interface DegreePickerListener {
        void onDegreeExperienceSelected(LevelBean degree, LevelBean experience, int index);

        void onOccupationSelected(int occupationPosition);
    }

    private final List<LevelBean> degrees;
    private final List<LevelBean> experiences;
    private final int id;
    private final WheelListView degreeWheel;
    private final WheelListView experienceWheel;

    /**
     * @param degreeCode     the code of the degree selected first
     * @param experienceCode the code of the experience selected first
     * @param id             handed back to the listener
     */
    public DegreePickerDialog(Context context, List<LevelBean> degrees, List<LevelBean> experiences, String title,
                              String degreeCode, String experienceCode, int id) {
        super(context, title, true);
        this.degrees = degrees;
        this.experiences = experiences;
        this.id = id;
        degreeWheel = addWheel();
        degreeWheel.setItems(namesOf(degrees), indexOfCode(degrees, degreeCode, 0));
        experienceWheel = addWheel();
        experienceWheel.setItems(namesOf(experiences), indexOfCode(experiences, experienceCode, 0));
    }

    public void showPicker() {
        show();
    }

    @Override
    protected void onConfirm() {
        if (degrees == null || degrees.isEmpty() || experiences == null || experiences.isEmpty()) {
            return;
        }
        if (context instanceof DegreePickerListener) {
            ((DegreePickerListener) context).onDegreeExperienceSelected(degrees.get(degreeWheel.getSelectedIndex()),
                    experiences.get(experienceWheel.getSelectedIndex()), id);
        }
    }
}
