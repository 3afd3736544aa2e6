/*
 * Sends one adv_exposure event through AnalyticsUtils, with every argument turned into text, in
 * the order page, targetId, advId, position, type.
 */
package com.mitera.directhires.utils;

/**
 * 广告曝光打点: 在哪一页 (page)、对哪一职位 (targetId)、哪条广告 (advId)、第几位 (position)、哪类 (type)
 */
public class ExposureTracker {

    public static void report(int page, long targetId, long advId, int position, int type) {
        AnalyticsUtils.track("adv_exposure", String.valueOf(page), String.valueOf(targetId), String.valueOf(advId),
                String.valueOf(position), String.valueOf(type));
    }

    /**
     * reportAd and trackAdvExposure only forward to report, so all three send the same event.
     */
    public static void reportAd(int page, long targetId, long advId, int position, int type) {
        report(page, targetId, advId, position, type);
    }

    public static void trackAdvExposure(int page, long targetId, long advId, int position, int type) {
        report(page, targetId, advId, position, type);
    }
}
