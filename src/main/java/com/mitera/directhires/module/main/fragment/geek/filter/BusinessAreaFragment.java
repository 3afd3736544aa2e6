/*
 * Two-column area picker. The left column lists an all-areas row and then each district; tapping a
 * district stores its index and rebuilds both columns. The right column then lists an all-areas
 * row for that district, followed by its areas. A final choice goes to onAreaSelected, which
 * subclasses override to publish the result their own way; this class sends it through
 * GFindFragentNew.sendAreaFilter. Rows are rebuilt from scratch on every change, so districtIndex
 * is the only selection state.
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
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.District;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.JobFilterEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈筛选: 左边区县 (首项 "全部商圈"), 右边所选区县的商圈 (首项 "全部商圈" 指整个区县).
 * 选定后交给 onAreaSelected; 这里发全职首页的区域筛选广播
 */
public class BusinessAreaFragment extends BaseFragment {

    public static final String ALL_AREA = "全部商圈";

    protected int cityCode;
    protected ArrayList<District> districts;
    /**
     * -1 means no district is picked and highlights the leading all-areas row; any other value
     * indexes districts.
     */
    private int districtIndex = -1;
    private LinearLayout districtRows;
    private LinearLayout areaRows;

    public static BusinessAreaFragment newInstance(int cityCode, ArrayList<District> districts) {
        BusinessAreaFragment fragment = new BusinessAreaFragment();
        fragment.setArguments(buildArgs(cityCode, districts));
        return fragment;
    }

    protected static Bundle buildArgs(int cityCode, ArrayList<District> districts) {
        Bundle args = new Bundle();
        args.putInt("cityCode", cityCode);
        args.putSerializable("districts", districts);
        return args;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read here, so cityCode and districts hold their values only once the
        // view has been created.
        Bundle args = getArguments();
        if (args != null) {
            cityCode = args.getInt("cityCode");
            districts = (ArrayList<District>) args.getSerializable("districts");
        }
        View view = inflater.inflate(R.layout.fragment_business_area, container, false);
        districtRows = (LinearLayout) view.findViewById(R.id.ll_business_district);
        areaRows = (LinearLayout) view.findViewById(R.id.ll_business_area);
        buildDistricts();
        return view;
    }

    private void buildDistricts() {
        districtRows.removeAllViews();
        // Choosing this row reports district "全部商圈" with an empty area and leaves districtIndex
        // unchanged.
        addRow(districtRows, ALL_AREA, districtIndex == -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAreaSelected(ALL_AREA, "");
            }
        });
        // A null districts list leaves only the all-areas row.
        List<District> list = districts == null ? new ArrayList<District>() : districts;
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            addRow(districtRows, list.get(i).name, i == districtIndex, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a district does not report a selection yet; it moves the highlight
                    // and fills the right column.
                    districtIndex = index;
                    buildDistricts();
                    buildAreas();
                }
            });
        }
    }

    private void buildAreas() {
        areaRows.removeAllViews();
        // With no list, or an index outside it, the right column is left empty.
        if (districts == null || districtIndex < 0 || districtIndex >= districts.size()) {
            return;
        }
        final District district = districts.get(districtIndex);
        // Reports the whole district as (district name, "全部商圈"); area rows are never highlighted.
        addRow(areaRows, ALL_AREA, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAreaSelected(district.name, ALL_AREA);
            }
        });
        if (district.areas == null) {
            return;
        }
        for (final String area : district.areas) {
            addRow(areaRows, area, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAreaSelected(district.name, area);
                }
            });
        }
    }

    private void addRow(LinearLayout parent, String text, boolean selected, View.OnClickListener listener) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTextSize(15);
        // Converts 10dp of padding to pixels from the screen density.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        // Selected rows use rgb(255,92,91); all others use rgb(51,51,51).
        row.setTextColor(selected ? Color.rgb(255, 92, 91) : Color.rgb(51, 51, 51));
        row.setOnClickListener(listener);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 选定了区县 (districtName) 和商圈 (areaName; 整个区县时为 "全部商圈")
     */
    protected void onAreaSelected(String districtName, String areaName) {
        // Without an activity there is no context to send the broadcast from.
        if (getActivity() == null) {
            return;
        }
        JobFilterEvent event = new JobFilterEvent();
        event.districtName = districtName;
        event.areaName = areaName;
        GFindFragentNew.sendAreaFilter(getActivity(), event);
    }

    @Override
    public void onReleaseResources() {
    }
}
