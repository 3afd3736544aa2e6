/*
 * Only a holder for the nested OrderInfo, which SecondEmployOrderRequest's answer is read as.
 */
package net.api;

import java.util.List;

/** The flash-employ cards on sale. */
public class SecondEmployOrderResponse {

    public static class OrderInfo {
        public int buyType;
        public int everBought;
        public String title;
        public List<Object> flashEmployList;
    }
}
