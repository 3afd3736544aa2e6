/*
 * Holds what the coupon list endpoint returns: a top picture, a coupon code, a total and two
 * CouponItem lists, result and data. Each CouponItem combines public pack fields, such as amount,
 * price strings and suggested, with coupon fields that are private and reachable only through
 * getters.
 */
package net.api;

import com.mitera.directhires.base.SingleSelection;

import java.util.List;

/** The card packs on sale and the coupons that apply to them. */
public class CouponListResponse {
    public String topPic;
    public List<CouponItem> result;
    public String couponCode;
    public int total;
    public List<CouponItem> data;

    /**
     * Implements SingleSelection.Item through getSelected and setSelected, which read and write
     * the public int selected field, so SingleSelection code can change the item's selected value
     * directly.
     */
    public static class CouponItem implements SingleSelection.Item {
        public long id;
        public String name;
        public int amount;
        public String currentPrice;
        public String originPrice;
        public String subscribe;
        public int suggested;
        public int selected;
        public String picV2;
        private String couponId;
        private String price;
        private String couponMoneyStr;
        private String couponDesc;
        private String useRule;
        private int type;

        public String getCouponId() {
            return couponId;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponMoneyStr() {
            return couponMoneyStr;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public String getUseRule() {
            return useRule;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getSelected() {
            return selected;
        }

        @Override
        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
