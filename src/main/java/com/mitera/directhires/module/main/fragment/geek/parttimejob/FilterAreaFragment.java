/*
 * Area picker for search results that reuses BusinessAreaFragment's lists but posts the choice on
 * the default EventBus instead of broadcasting it.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob;

import com.mitera.directhires.module.main.fragment.geek.filter.BusinessAreaFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.District;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.DistrictSelectedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果的区域筛选: 选定后发 DistrictSelectedEvent (整个区县时 area 为 "全部商圈")
 */
public class FilterAreaFragment extends BusinessAreaFragment {

    public static FilterAreaFragment newInstance(ArrayList<District> districts) {
        FilterAreaFragment fragment = new FilterAreaFragment();
        fragment.setArguments(buildArgs(0, districts));
        return fragment;
    }

    @Override
    protected void onAreaSelected(String districtName, String areaName) {
        DistrictSelectedEvent event = new DistrictSelectedEvent();
        event.district = districtName;
        // The leading all-areas row reports an empty area, so it is rewritten to "全部商圈"; a
        // district's own all-areas row already carries that text.
        event.area = ALL_AREA.equals(districtName) ? ALL_AREA : areaName;
        EventBus.getDefault().post(event);
    }
}
