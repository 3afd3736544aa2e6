package net.api;

/** A card pack on sale. */
public class CardPack {

    public static class CouponItem {
        public long id;
        public int selected;
        public String currentPrice;
    }
}
