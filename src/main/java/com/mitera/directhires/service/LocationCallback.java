/*
 * Callback receiving a location result's success flag, its LocationBean and an error code.
 */
package com.mitera.directhires.service;

public interface LocationCallback {
    void onLocationCallback(boolean success, LocationService.LocationBean location, int errorCode);
}
