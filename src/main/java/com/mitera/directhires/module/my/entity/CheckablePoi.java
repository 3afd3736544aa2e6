/*
 * Pairs a map-search PoiItem with a mutable isCheck flag; unlike its neighbours, it is not
 * Serializable.
 */
package com.mitera.directhires.module.my.entity;

import com.amap.api.services.core.PoiItem;

public class CheckablePoi {
    public PoiItem poiItem;
    public boolean isCheck;
}
