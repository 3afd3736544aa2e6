/*
 * Wraps the jumpStatus and forceStatus codes with a result list of CouponItem cards, each holding
 * a pack id, header number, URL, name and description.
 */
package net.api;

import java.util.List;

/** The boss's own cards, by status. */
public class CouponListResponse2 {
    public int jumpStatus;
    public int forceStatus;
    public List<CouponItem> result;

    public static class CouponItem {
        public long packId;
        public String headerNum;
        public String url;
        public String name;
        public String desc;
    }
}
