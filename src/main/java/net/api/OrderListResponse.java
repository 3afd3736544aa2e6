package net.api;

/** One page of a boss's orders. */
public class OrderListResponse {

    public static class OrderItem {
        public String headerNum;
        public int status;
    }
}
