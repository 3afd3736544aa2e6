/*
 * Flat reply describing three card tiers, silver, gold and diamond, each with the same six fields:
 * pack id, activity text, origin and active price strings, price mark and an int amount.
 * fixedLabel and the four count and percent strings appear once for the whole reply, not per tier.
 */
package net.api;

/** The top cards on sale for a job: silver, gold and diamond. */
public class OrderInfoResponse {
    public int fixedLabel;
    public long silverPackId;
    public String silverActivity;
    public String silverOriginPrice;
    public String silverActivePrice;
    public String silverPriceMark;
    public int silverAmount;
    public long goldPackId;
    public String goldActivity;
    public String goldOriginPrice;
    public String goldActivePrice;
    public String goldPriceMark;
    public int goldAmount;
    public long diamondPackId;
    public String diamondActivity;
    public String diamondOriginPrice;
    public String diamondActivePrice;
    public String diamondPriceMark;
    public int diamondAmount;
    public String exposureCount;
    public String attentionCount;
    public String replyPercent;
    public String applyPercent;

    /**
     * PackageOption holds one tier's values under tier-neutral names, with currentPrice in place
     * of the active price; only id and name have setters, the rest are public fields.
     */
    public static class PackageOption {
        public long id;
        public String name;
        public String activity;
        public String originPrice;
        public String currentPrice;
        public String priceMark;
        public int amount;
        public String exposureCount;
        public String attentionCount;
        public String replyPercent;
        public String applyPercent;

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
