/*
 * Filter panel with a sort list and a salary list, each showing one highlighted choice. Taps only
 * move sortIndex or salaryIndex and rebuild the rows. Confirm turns the two indexes into codes and
 * texts through the parallel arrays and posts a FilterChangeEvent on the default EventBus. Reset
 * returns both to their first entries and sends GFindFragentNew's reset broadcast.
 */
package com.mitera.directhires.module.main.fragment.geek.filter;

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
import com.mitera.directhires.module.main.fragment.geek.GFindFragentNew;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 全职首页岗位标签栏的筛选面板: 排序和薪资各选一项, "确定" 发 FilterChangeEvent, "重置" 发重置筛选的广播
 */
public class JobFilterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each text array lines up index for index with the code array of the same kind, so the two
     * must keep the same length and order.
     */
    private static final String[] SORT_TEXTS = {"智能排序", "离我最近", "最新发布"};
    private static final int[] SORT_CODES = {1, 2, 3};
    private static final String[] SALARY_TEXTS = {"薪资不限", "3千以下", "3-5千", "5-8千", "8千-1万", "1万以上"};
    private static final int[] SALARY_CODES = {0, 1, 2, 3, 4, 5};

    /**
     * Index 0 is the first entry of each list: "智能排序" for sort and "薪资不限" for salary.
     */
    private int sortIndex = 0;
    private int salaryIndex = 0;
    private LinearLayout sortRows;
    private LinearLayout salaryRows;

    public static JobFilterFragment newInstance() {
        return new JobFilterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_filter, container, false);
        sortRows = (LinearLayout) view.findViewById(R.id.ll_job_filter_sort);
        salaryRows = (LinearLayout) view.findViewById(R.id.ll_job_filter_salary);
        view.findViewById(R.id.tv_job_filter_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_job_filter_confirm).setOnClickListener(this);
        buildRows();
        return view;
    }

    /**
     * 面板再次打开时, 选中首页当前的排序和薪资
     */
    public void setSelected(int sortType, int salaryCode) {
        // Codes that are not found fall back to index 0; setSelected(9, 2) gives sortIndex 0 and
        // salaryIndex 2 ("3-5千").
        sortIndex = indexOf(SORT_CODES, sortType);
        salaryIndex = indexOf(SALARY_CODES, salaryCode);
        // Before onCreateView the rows do not exist yet, so this only stores the indexes, and
        // onCreateView draws them later.
        buildRows();
    }

    private static int indexOf(int[] codes, int code) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == code) {
                return i;
            }
        }
        // An unknown code maps to the first entry rather than failing.
        return 0;
    }

    private void buildRows() {
        // salaryRows is assigned together with sortRows, so this one check covers both.
        if (sortRows == null) {
            return;
        }
        sortRows.removeAllViews();
        for (int i = 0; i < SORT_TEXTS.length; i++) {
            final int index = i;
            addRow(sortRows, SORT_TEXTS[i], i == sortIndex, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortIndex = index;
                    // Rebuilding both lists moves the highlight to the tapped row.
                    buildRows();
                }
            });
        }
        salaryRows.removeAllViews();
        for (int i = 0; i < SALARY_TEXTS.length; i++) {
            final int index = i;
            addRow(salaryRows, SALARY_TEXTS[i], i == salaryIndex, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    salaryIndex = index;
                    buildRows();
                }
            });
        }
    }

    private void addRow(LinearLayout parent, String text, boolean selected, View.OnClickListener listener) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTextSize(15);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(selected ? Color.rgb(255, 92, 91) : Color.rgb(51, 51, 51));
        row.setOnClickListener(listener);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.tv_job_filter_reset) {
            sortIndex = 0;
            salaryIndex = 0;
            buildRows();
            // Reset does not post a FilterChangeEvent; the home page learns of it only through the
            // broadcast.
            GFindFragentNew.sendResetFilter(getActivity());
        } else if (v.getId() == R.id.tv_job_filter_confirm) {
            FilterChangeEvent event = new FilterChangeEvent();
            // With sortIndex 1 and salaryIndex 4, the event carries sortType 2 "离我最近" and
            // salaryCode 4 "8千-1万".
            event.sortType = SORT_CODES[sortIndex];
            event.sortText = SORT_TEXTS[sortIndex];
            event.salaryCode = SALARY_CODES[salaryIndex];
            event.salaryText = SALARY_TEXTS[salaryIndex];
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onReleaseResources() {
    }
}
