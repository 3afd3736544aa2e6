/*
 * Builds a scrolling list of filter options in code, either salary ranges or sort orders depending
 * on the "type" argument, and draws the row whose code equals the "code" argument in red.
 * newInstance packs the arguments, onCreateView reads them back and adds one tappable TextView per
 * option, and a tap calls select. select fills a FilterChangeEvent for the active filter only and
 * posts it on the default EventBus. No state is kept after the view is built except type and code.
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
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 全职首页的薪资 ("salary") 或排序 ("sort") 下拉: 选一项发 FilterChangeEvent (另一项为 -1 表示不变)
 */
public class GF1FilterFragment extends BaseFragment {

    /**
     * Text and code arrays are parallel, so index i of the texts pairs with index i of the codes;
     * both arrays must keep the same length and order.
     */
    private static final String[] SALARY_TEXTS = {"薪资不限", "3千以下", "3-5千", "5-8千", "8千-1万", "1万以上"};
    private static final int[] SALARY_CODES = {0, 1, 2, 3, 4, 5};
    private static final String[] SORT_TEXTS = {"智能排序", "离我最近", "最新发布"};
    /**
     * Sort codes start at 1, so a code of 0 (the default when no code argument was given)
     * highlights no sort row.
     */
    private static final int[] SORT_CODES = {1, 2, 3};

    private String type;
    private int code;

    public static GF1FilterFragment newInstance(String type, int code, String text) {
        GF1FilterFragment fragment = new GF1FilterFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("code", code);
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the fragment falls back to the salary list with code 0, so the first
        // salary row is highlighted.
        type = args == null ? "salary" : args.getString("type", "salary");
        code = args == null ? 0 : args.getInt("code");
        // Any type other than exactly "salary", including null, shows the sort options.
        boolean salary = "salary".equals(type);
        final String[] texts = salary ? SALARY_TEXTS : SORT_TEXTS;
        final int[] codes = salary ? SALARY_CODES : SORT_CODES;
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setBackgroundColor(Color.WHITE);
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        for (int i = 0; i < texts.length; i++) {
            // The loop index is copied into a final local so that the anonymous listener can
            // capture it.
            final int index = i;
            TextView row = new TextView(getActivity());
            row.setText(texts[i]);
            row.setTextSize(15);
            // 12 dp converted to pixels; the left side adds a third, so density 3.0 gives 36 px
            // top, right and bottom and 48 px on the left.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad + pad / 3, pad, pad, pad);
            row.setTextColor(codes[i] == code ? Color.rgb(255, 92, 91) : Color.rgb(51, 51, 51));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(codes[index], texts[index]);
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return scrollView;
    }

    private void select(int selectedCode, String selectedText) {
        FilterChangeEvent event = new FilterChangeEvent();
        if ("salary".equals(type)) {
            event.salaryCode = selectedCode;
            event.salaryText = selectedText;
            event.sortType = -1;
        } else {
            event.sortType = selectedCode;
            event.sortText = selectedText;
            event.salaryCode = -1;
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void onReleaseResources() {
    }
}
