// Stand-in for AMap 2D map's internal tile record (com.amap.api.mapcore2d.TileItem), which no served
// AMap SDK holds: the members the first commit's TileExpiryCache reads.
package com.amap.api.mapcore2d;

public class TileItem {
    public boolean valid;
    public int type;
    public int keyHigh;
    public int keyLow;
    public int altKeyHigh;
    public int altKeyLow;
    public int matchCode;
    public long timestamp;

    public int getKeyHigh() {
        return keyHigh;
    }

    public int getKeyLow() {
        return keyLow;
    }

    public int getAltKeyHigh() {
        return altKeyHigh;
    }

    public int getAltKeyLow() {
        return altKeyLow;
    }

    public int getMatchCode() {
        return matchCode;
    }
}
