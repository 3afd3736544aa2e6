/*
 * After start(), takes one location fix on the main thread and reports it to up to two callbacks,
 * one per callback style. On success the fix is stored in the static location and pushed into App
 * as locate city and city code, all before any callback runs. On failure the callbacks get no
 * location and an error code. stop cancels the work if it has not run yet.
 */
package com.mitera.directhires.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.mitera.directhires.base.App;

import java.io.Serializable;

import standin.Gps;

/**
 * 设备定位: 位置和所在城市来自设备的定位服务.
 * start() 之后在主线程回调结果: 成功时 location 更新为这次的位置, App 记下定位的城市和城市编码;
 * 没有定位权限时失败, errorCode 为 12, 设备给不出位置时 errorCode 为 4
 */
public class LocationService {

    private static final int ERROR_NO_LOCATION = 4;
    private static final int ERROR_NO_PERMISSION = 12;

    /** 最近一次定位的结果 */
    public static LocationBean location;

    private final Context context;
    /**
     * Main-looper handler, so locate and every callback run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationCallback locationCallback;
    private OnLocationCallback onLocationCallback;
    /**
     * Set by start and cleared by stop or by the posted task itself; the task runs locate only
     * while it is still set.
     */
    private boolean started;

    public static class LocationBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public double latitude;
        public double longitude;
        /** 城市名 */
        public String city;
        /** 城市编码 */
        public int localCityCode;

        public LocationBean() {
        }

        public LocationBean(double latitude, double longitude, String city, int localCityCode) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
            this.localCityCode = localCityCode;
        }
    }

    /**
     * 定位结果. 实现一个名字即可: onLocationCallback 交给 onSuccess(城市编码, 是否不在所选城市) 或 onFailed
     */
    public interface LocationCallback {
        /**
         * Default routing: a fix with city code 7 while the selected city is 5 gives onSuccess(7,
         * true); a selected code of 0 or 7 gives false.
         */
        default void onLocationCallback(boolean success, LocationBean location, int errorCode) {
            if (success && location != null) {
                int selected = App.get().getSelectCityCode();
                onSuccess(location.localCityCode, selected > 0 && selected != location.localCityCode);
            } else {
                onFailed();
            }
        }

        default void onSuccess(int cityCode, boolean isAnotherCity) {
        }

        default void onFailed() {
        }
    }

    /**
     * 定位结果. 实现一个名字即可: onLocated 交给 onSuccess / onFailed, 它们交给 onLocation (失败时为 null),
     * 它交给 onLocateSuccess (失败时为 null)
     */
    public interface OnLocationCallback {

        /** 定位到的地点 */
        class Poi implements Serializable {
            private static final long serialVersionUID = 1L;

            public double latitude;
            public double longitude;
            public String city;
        }

        /**
         * The passed city and coordinates are not used: success reads the static
         * LocationService.location, which locate sets before delivering.
         */
        default void onLocated(boolean success, String city, double latitude, double longitude) {
            if (success) {
                onSuccess(LocationService.location);
            } else {
                onFailed();
            }
        }

        default void onSuccess(LocationBean location) {
            onLocation(location);
        }

        default void onFailed() {
            onLocation(null);
        }

        /**
         * Overriding any method above cuts this chain; by default a failure ends as
         * onLocateSuccess(null).
         */
        default void onLocation(LocationBean location) {
            Poi poi = null;
            if (location != null) {
                poi = new Poi();
                poi.latitude = location.latitude;
                poi.longitude = location.longitude;
                poi.city = location.city;
            }
            onLocateSuccess(poi);
        }

        default void onLocateSuccess(Poi location) {
        }
    }

    public LocationService(Context context) {
        this(context, true);
    }

    /**
     * @param once 只定位一次 (每次 start 都只回调一次)
     */
    public LocationService(Context context, boolean once) {
        // A null context falls back to the application.
        this.context = context == null ? App.get() : context;
    }

    public void setOnLocationCallback(LocationCallback callback) {
        this.locationCallback = callback;
    }

    public void setOnLocationCallback(OnLocationCallback callback) {
        this.onLocationCallback = callback;
    }

    public void start() {
        started = true;
        // Calling start twice before the task runs posts two tasks, but the first one clears
        // started, so the second returns and only one locate happens.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                started = false;
                locate();
            }
        });
    }

    public void stop() {
        started = false;
        // Dropping the pending task as well means a stop before it runs produces no callback at
        // all.
        handler.removeCallbacksAndMessages(null);
    }

    private void locate() {
        // Fine or coarse permission is enough; with neither, the callbacks get error 12.
        if (!hasPermission()) {
            deliver(null, ERROR_NO_PERMISSION);
            return;
        }
        // Gps.current() gives the fix or null, and null is reported as error 4.
        Gps.Fix fix = Gps.current();
        if (fix == null) {
            deliver(null, ERROR_NO_LOCATION);
            return;
        }
        LocationBean result = new LocationBean(fix.latitude, fix.longitude, fix.city, fix.cityCode);
        // Must be set before deliver, because OnLocationCallback's default success path reads this
        // static instead of the passed values.
        location = result;
        if (App.get() != null) {
            // A null city is stored as an empty string.
            App.get().setLocateCity(result.city == null ? "" : result.city);
            App.get().setCityCode(result.localCityCode);
        }
        deliver(result, 0);
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When both callbacks are set, both are called, LocationCallback first; a null result means
     * failure.
     */
    private void deliver(LocationBean result, int errorCode) {
        boolean success = result != null;
        if (locationCallback != null) {
            locationCallback.onLocationCallback(success, result, errorCode);
        }
        if (onLocationCallback != null) {
            if (success) {
                onLocationCallback.onLocated(true, result.city, result.latitude, result.longitude);
            } else {
                // On failure the city is null and the coordinates are 0, 0.
                onLocationCallback.onLocated(false, null, 0, 0);
            }
        }
    }
}
