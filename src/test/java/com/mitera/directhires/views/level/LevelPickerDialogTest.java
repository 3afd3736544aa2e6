package com.mitera.directhires.views.level;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.module.my.entity.LevelBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The level and degree pickers report to the screen that shows them, as the profile and job screens do. */
@RunWith(RobolectricTestRunner.class)
public class LevelPickerDialogTest {

    public static class PickingActivity extends Activity implements LevelPickListener, DegreePickerDialog.DegreePickerListener {
        final StringBuilder picked = new StringBuilder();

        @Override
        public void onLevelPicked(LevelBean levelBean, int levelIndex) {
            picked.append(levelIndex).append(':').append(levelBean.name).append(';');
        }

        @Override
        public void onLevelIndexChanged(int levelIndex) {
        }

        @Override
        public void onDegreeExperienceSelected(LevelBean degree, LevelBean experience, int index) {
            picked.append(index).append(':').append(degree.name).append('/').append(experience.name).append(';');
        }

        @Override
        public void onOccupationSelected(int occupationPosition) {
        }
    }

    private PickingActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PickingActivity.class).setup().get();
    }

    @Test
    public void confirmReportsTheSelectedLevel() {
        new LevelPickerDialog(activity, levels("1:本科", "2:大专", "3:高中"), "学历", 0, 7, level("2")).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("学历", text(dialog, 1));
        click(dialog, "确定");
        assertEquals("7:大专;", activity.picked.toString());

        new LevelPickerDialog(activity, levels("1:本科", "2:大专"), "学历", 0, 7, level("9")).show();
        click(ShadowDialog.getLatestDialog(), "取消");
        new LevelPickerDialog(activity, levels("1:本科", "2:大专"), "学历", 1, 7, level("9")).show();
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("7:大专;7:大专;", activity.picked.toString());
    }

    @Test
    public void degreePickerReportsBothWheels() {
        new DegreePickerDialog(activity, levels("1:本科", "2:大专"), levels("0:不限", "3:三年以上"), "", "1", "3", 5).showPicker();
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("5:本科/三年以上;", activity.picked.toString());
    }

    private static List<LevelBean> levels(String... codeNames) {
        LevelBean[] levels = new LevelBean[codeNames.length];
        for (int i = 0; i < codeNames.length; i++) {
            levels[i] = level(codeNames[i].split(":")[0]);
            levels[i].name = codeNames[i].split(":")[1];
        }
        return Arrays.asList(levels);
    }

    private static LevelBean level(String code) {
        LevelBean level = new LevelBean();
        level.code = code;
        return level;
    }

    private static String text(Dialog dialog, int headerIndex) {
        ViewGroup header = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        header = (ViewGroup) header.getChildAt(0);
        return ((TextView) header.getChildAt(headerIndex)).getText().toString();
    }

    private static void click(Dialog dialog, String text) {
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < header.getChildCount(); i++) {
            View child = header.getChildAt(i);
            if (text.equals(((TextView) child).getText().toString())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
