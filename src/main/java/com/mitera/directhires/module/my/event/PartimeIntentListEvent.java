package com.mitera.directhires.module.my.event;

import net.api.GeekIntentionDetailResponse;

import java.util.List;

/**
 * Plain carrier of a list of UserPositionBean items from GeekIntentionDetailResponse.
 */
public class PartimeIntentListEvent {
    public List<GeekIntentionDetailResponse.PartimeIntentInfoBean.UserPositionBean> items;
}
