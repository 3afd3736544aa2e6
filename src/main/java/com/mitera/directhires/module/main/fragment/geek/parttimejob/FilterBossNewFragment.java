/*
 * Builds a filter panel of four single-choice groups (sort, age, gender, work experience) and
 * keeps the chosen index of each group in one array. Tapping an option writes that array and
 * redraws every row, so the highlight always follows the array. Confirm packs the four indices and
 * their labels into a FilterChangeEvent with action 3 and posts it on the default EventBus. Close
 * posts action 1 only. Age, gender and experience labels come from FilterBossFragment's arrays, so
 * those indices must stay within those arrays' lengths.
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

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 老板首页岗位标签栏的筛选面板: 排序、年龄、性别、工作经验各选一项. "确定" 发 FilterChangeEvent (action 3),
 * "关闭" 发 action 1 让首页收起面板
 */
public class FilterBossNewFragment extends BaseFragment implements View.OnClickListener {

    private static final String[] SORT_TEXTS = {"智能排序", "最新活跃", "离我最近"};

    /**
     * One chosen index per group, in the order sort, age, gender, experience; all start at 0, so
     * each group's first option is chosen until the user taps another.
     */
    private final int[] selected = new int[4];
    private LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_boss_new, container, false);
        rows = (LinearLayout) view.findViewById(R.id.ll_filter_boss_rows);
        view.findViewById(R.id.tv_filter_boss_close).setOnClickListener(this);
        view.findViewById(R.id.tv_filter_boss_confirm).setOnClickListener(this);
        // Must run after rows is assigned, because buildRows clears and refills that container.
        buildRows();
        return view;
    }

    private void buildRows() {
        rows.removeAllViews();
        addGroup(0, "排序", SORT_TEXTS);
        addGroup(1, "年龄", FilterBossFragment.AGE_TEXTS);
        addGroup(2, "性别", FilterBossFragment.GENDER_TEXTS);
        addGroup(3, "工作经验", FilterBossFragment.WORK_EXP_TEXTS);
    }

    private void addGroup(final int group, String title, String[] texts) {
        // Padding of 10 dp converted to pixels, e.g. density 3.0 gives 30 px.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setTextSize(13);
        titleView.setPadding(pad, pad, pad, 0);
        rows.addView(titleView);
        LinearLayout line = new LinearLayout(getActivity());
        line.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView option = new TextView(getActivity());
            option.setText(texts[i]);
            option.setTextSize(14);
            option.setPadding(pad, pad, pad, pad);
            // The option whose index equals the group's stored index is drawn red, every other
            // option dark grey.
            option.setTextColor(selected[group] == i ? Color.rgb(255, 92, 91) : Color.rgb(51, 51, 51));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // group and index are captured per option, so each listener writes only its
                    // own group's slot before the full redraw.
                    selected[group] = index;
                    buildRows();
                }
            });
            line.addView(option);
        }
        rows.addView(line);
    }

    @Override
    public void onClick(View v) {
        FilterChangeEvent event = new FilterChangeEvent();
        if (v.getId() == R.id.tv_filter_boss_confirm) {
            event.action = 3;
            // sortType is sent one-based (index 0 sends 1, index 2 sends 3), while the age, gender
            // and experience fields carry the raw zero-based index.
            event.sortType = selected[0] + 1;
            event.sortText = SORT_TEXTS[selected[0]];
            event.ageRange = selected[1];
            event.ageText = FilterBossFragment.AGE_TEXTS[selected[1]];
            event.gender = selected[2];
            event.genderText = FilterBossFragment.GENDER_TEXTS[selected[2]];
            event.workExp = selected[3];
            event.workExpText = FilterBossFragment.WORK_EXP_TEXTS[selected[3]];
        } else {
            event.action = 1;
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onReleaseResources() {
    }
}
