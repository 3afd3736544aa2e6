/*
 * Holds a packs list of GiftPackItem entries, each with a pack's id, type, selection, name,
 * picture, amount, price strings and sell-out flag.
 */
package net.api;

import java.util.List;

/** The gift packs on sale. */
public class GiftPackListResponse {
    public List<GiftPackItem> packs;

    /**
     * Treats a missing list like an empty one: both null and zero packs give true, so callers need
     * no separate null check.
     */
    public boolean isEmpty() {
        return packs == null || packs.isEmpty();
    }

    public static class GiftPackItem {
        public long id;
        public int type;
        public String typeStr;
        public int sort;
        public int selected;
        public String name;
        public String pic;
        public int amount;
        public String contentStr;
        public String originPrice;
        public String unitPrice;
        public String currentPrice;
        public String subscribe;
        public String discountoffStr;
        public boolean isSellOut;
    }
}
