/*
 * Location callback that copies a successful fix's latitude and longitude onto the registration
 * activity's fields.
 */
package com.mitera.directhires.module.regist.boss;

import com.mitera.directhires.service.LocationService;

/**
 * 定位结果: 记下店长所在的经纬度
 */
public final class BossRegistBaseActLocationCallback implements LocationService.LocationCallback {

    private final BossRegistBaseAct activity;

    public BossRegistBaseActLocationCallback(BossRegistBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationCallback(boolean success, LocationService.LocationBean location, int errorCode) {
        // If the fix fails or the location is null, the earlier coordinates are kept, whatever the
        // error code.
        if (success && location != null) {
            activity.latitude = location.latitude;
            activity.longitude = location.longitude;
        }
    }
}
