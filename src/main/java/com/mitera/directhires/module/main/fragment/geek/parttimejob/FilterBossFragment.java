/*
 * Dropdown for one filter, chosen by type: it builds a vertical list of that type's texts in code
 * and highlights the stored choice. The choices live in static fields, so every instance shares
 * them and they persist while the process lives. Each tap updates the choice for this type and
 * posts an event that carries all three choices.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 老板首页的单项筛选下拉: type 5 年龄, 6 性别, 7 工作经验. 选一项后发 FilterChangeEvent (action 3), 带上三项
 * 当前的选择 (各项的选择在这几个下拉之间共用) 和排序 (智能排序)
 */
public class FilterBossFragment extends BaseFragment {

    public static final int TYPE_AGE = 5;
    public static final int TYPE_GENDER = 6;
    public static final int TYPE_WORK_EXP = 7;

    static final String[] AGE_TEXTS = {"年龄不限", "18-25岁", "25-35岁", "35-45岁", "45岁以上"};
    static final String[] GENDER_TEXTS = {"性别不限", "男", "女"};
    static final String[] WORK_EXP_TEXTS = {"经验不限", "1年以下", "1-3年", "3-5年", "5年以上"};

    /**
     * Static, so a value picked in the gender dropdown is still present when the age dropdown
     * posts; each one starts at 0, the "不限" entry.
     */
    private static int ageRange;
    private static int gender;
    private static int workExp;

    private int type;

    public static FilterBossFragment newInstance(int type, String value) {
        FilterBossFragment fragment = new FilterBossFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("value", value);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Types other than gender and work experience, including unknown values, fall back to the age
     * texts.
     */
    private String[] texts() {
        if (type == TYPE_GENDER) {
            return GENDER_TEXTS;
        }
        if (type == TYPE_WORK_EXP) {
            return WORK_EXP_TEXTS;
        }
        return AGE_TEXTS;
    }

    private int selected() {
        if (type == TYPE_GENDER) {
            return gender;
        }
        if (type == TYPE_WORK_EXP) {
            return workExp;
        }
        return ageRange;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments, or a missing type key, also default to age.
        type = args == null ? TYPE_AGE : args.getInt("type", TYPE_AGE);
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        String[] texts = texts();
        for (int i = 0; i < texts.length; i++) {
            // The row index is the code that is stored and sent, so the order of the text arrays
            // defines the codes.
            final int code = i;
            TextView row = new TextView(getActivity());
            row.setText(texts[i]);
            row.setTextSize(15);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(i == selected() ? Color.rgb(255, 92, 91) : Color.rgb(51, 51, 51));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(code);
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return rows;
    }

    private void select(int code) {
        if (type == TYPE_GENDER) {
            gender = code;
        } else if (type == TYPE_WORK_EXP) {
            workExp = code;
        } else {
            ageRange = code;
        }
        FilterChangeEvent event = new FilterChangeEvent();
        // Action 3 and sortType 1 are the same for every event from this panel.
        event.action = 3;
        // For example, with age 2 already stored, choosing "女" in the gender list posts ageRange 2
        // "25-35岁", gender 2 "女" and the stored workExp.
        event.ageRange = ageRange;
        event.ageText = AGE_TEXTS[ageRange];
        event.gender = gender;
        event.genderText = GENDER_TEXTS[gender];
        event.workExp = workExp;
        event.workExpText = WORK_EXP_TEXTS[workExp];
        event.sortType = 1;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onReleaseResources() {
    }
}
