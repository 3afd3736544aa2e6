// Stand-in for AMap 2D map's internal clock helper, which no served AMap SDK holds under this name.
package com.amap.api.mapcore2d;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
