/*
 * Extends RefreshResponse, so it carries alertVO, and adds three read-only ints, viewWay, percent
 * and refreshCount, each 0 when not set.
 */
package net.api;

/** The answer of a geek's resume refresh. */
public class RefreshResult extends RefreshResponse {
    private int viewWay;
    private int percent;
    private int refreshCount;

    public int getViewWay() {
        return viewWay;
    }

    public int getPercent() {
        return percent;
    }

    public int getRefreshCount() {
        return refreshCount;
    }
}
