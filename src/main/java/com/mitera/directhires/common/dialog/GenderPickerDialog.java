/*
 * Shows a ListDialog with 男, 女 and 取消, ticking the row that matches the public gender field. It
 * stores the picked code and reports it through GenderPickListener.onGenderPicked.
 */
package com.mitera.directhires.common.dialog;

import android.content.Context;
import android.view.View;

/**
 * 选择性别: "男" (2) / "女" (1), 0 是未设置, 当前的 gender 标在选项上; 选中后交给 GenderPickListener.onGenderPicked
 */
public class GenderPickerDialog {

    private static final int MALE = 2;
    private static final int FEMALE = 1;

    /** 个人信息的选择结果: 性别, 生日 (yyyy-MM-dd) */
    public interface GenderPickListener {
        void onGenderPicked(int gender);

        void onBirthdayPicked(String date);
    }

    private final Context context;
    private GenderPickListener listener;
    /**
     * Stays -1 until the caller or a pick sets it, so neither row is ticked at first.
     */
    public int gender = -1;

    public GenderPickerDialog(Context context) {
        this.context = context;
    }

    public void setListener(GenderPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        String male = gender == MALE ? "男 ✓" : "男";
        String female = gender == FEMALE ? "女 ✓" : "女";
        new ListDialog(context).setTitle("性别").show(new String[]{male, female, "取消"}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                // Tags are row indexes, and 2 is 取消. Without a listener the pick is neither stored
                // nor reported.
                if (index > 1 || listener == null) {
                    return;
                }
                // For example, tapping 女 (index 1) stores FEMALE (1).
                gender = index == 0 ? MALE : FEMALE;
                listener.onGenderPicked(gender);
            }
        });
    }
}
