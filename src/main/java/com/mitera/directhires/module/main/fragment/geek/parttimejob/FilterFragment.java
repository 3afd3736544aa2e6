/*
 * Builds a scrolling list of dropdown rows chosen by the type argument: 1 gives a single "all
 * areas" row, 2 gives payment modes, and any other value gives sort modes. Tapping a row posts a
 * FilterSelectEvent with only the fields for that type filled in. hideFilter hides the fragment
 * through the activity's support fragment manager and can also post a skipped event so the
 * listener can reset its filter button. The lists are rebuilt only when the view is created, and
 * no row is highlighted.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterSelectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 兼职首页的下拉筛选: type 1 商圈, 2 结算方式, 3 排序. 选一项发 FilterSelectEvent; hideFilter 收起 (notify 时发一个
 * skipped 的 FilterSelectEvent, 让首页复位筛选按钮)
 */
public class FilterFragment extends BaseFragment {

    private static final String ALL_AREA = "全部商圈";
    private static final String[] PAY_TEXTS = {"结算方式不限", "日结", "周结", "月结", "完工结"};
    /**
     * Parallel to PAY_TEXTS by index; the first label pairs with -1, and each named mode pairs
     * with its position, e.g. "周结" at index 2 sends 2.
     */
    private static final int[] PAY_CODES = {-1, 1, 2, 3, 4};
    private static final String[] SORT_TEXTS = {"智能排序", "离我最近", "最新发布"};
    /**
     * Parallel to SORT_TEXTS; "智能排序" sends -1, "离我最近" sends 1 and "最新发布" sends 2.
     */
    private static final int[] SORT_CODES = {-1, 1, 2};

    private int type;
    private int cityCode;

    public static FilterFragment newInstance(int type, String name, String code, int cityCode) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("name", name);
        args.putString("code", code);
        args.putInt("cityCode", cityCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the fragment falls back to type 1 (the area list) and cityCode 0.
        type = args == null ? 1 : args.getInt("type", 1);
        cityCode = args == null ? 0 : args.getInt("cityCode");
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setBackgroundColor(Color.WHITE);
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        if (type == 1) {
            // Type 1 offers only the "all areas" row, and it sets both areaName and districtName
            // to the same label.
            addRow(rows, ALL_AREA, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterSelectEvent event = new FilterSelectEvent();
                    event.areaName = ALL_AREA;
                    event.districtName = ALL_AREA;
                    EventBus.getDefault().post(event);
                }
            });
        } else {
            // Only type 2 means payment, so type 3, or any other value, shows the sort list.
            final boolean pay = type == 2;
            final String[] texts = pay ? PAY_TEXTS : SORT_TEXTS;
            final int[] codes = pay ? PAY_CODES : SORT_CODES;
            for (int i = 0; i < texts.length; i++) {
                final int index = i;
                addRow(rows, texts[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FilterSelectEvent event = new FilterSelectEvent();
                        if (pay) {
                            // codes and texts are read at the same index, so the posted code and
                            // label always describe the same row.
                            event.payType = codes[index];
                            event.salaryName = texts[index];
                        } else {
                            event.sortType = codes[index];
                            event.sortName = texts[index];
                        }
                        EventBus.getDefault().post(event);
                    }
                });
            }
        }
        return scrollView;
    }

    private void addRow(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTextSize(15);
        // 12 dp of padding converted to pixels, e.g. density 2.0 gives 24 px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(Color.rgb(51, 51, 51));
        row.setOnClickListener(listener);
        // MATCH_PARENT width makes the whole row width tappable, not just the text.
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 收起这个下拉; notify 时告诉首页 (没有选择)
     */
    public void hideFilter(boolean notify) {
        // Hiding is attempted only while attached; commitAllowingStateLoss lets it run even after
        // the activity has saved its state, though such a hide may not survive a restore.
        if (getActivity() != null && isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
        // The skipped event is posted whether or not the hide ran, with every selection field left
        // at its default.
        if (notify) {
            FilterSelectEvent event = new FilterSelectEvent();
            event.skipped = true;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onReleaseResources() {
    }
}
