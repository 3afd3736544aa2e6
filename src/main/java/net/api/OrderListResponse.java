/*
 * One page of orders as OrderItem rows: header number, status code with its text, title, and
 * amount kept as a string.
 */
package net.api;

import java.util.List;

/** One page of a boss's orders. */
public class OrderListResponse {
    public List<OrderItem> orderList;

    public static class OrderItem {
        public String headerNum;
        public int status;
        public String title;
        public String amount;
        public String statusDesc;
    }
}
