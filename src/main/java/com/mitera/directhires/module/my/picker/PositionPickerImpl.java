/*
 * Opens PositionSelecteNewAct for a result from the held Activity. It passes a fixed EDIT_TITLE
 * and the caller's from tag; the choice comes back through the Activity's result handling.
 */
package com.mitera.directhires.module.my.picker;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.my.activity.PositionSelecteNewAct;
import com.mitera.directhires.views.MTextView;

public class PositionPickerImpl implements PositionPicker {

    private final Activity activity;

    public PositionPickerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void selectPosition(Job job, MTextView positionView, String from) {
        Intent intent = new Intent(activity, PositionSelecteNewAct.class);
        intent.putExtra("EDIT_TITLE", "职位类型");
        intent.putExtra("from", from);
        // Request code 1: the host Activity's onActivityResult must match this code to pick out
        // the position result from other results.
        ActivityNavigator.startActivityForResult(activity, intent, 1);
    }
}
