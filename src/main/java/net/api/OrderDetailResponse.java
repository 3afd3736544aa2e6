package net.api;

/** One order of the boss: what was bought, the amount, its state and when it was placed. */
public class OrderDetailResponse {
    public String headerNum;
    public String title;
    public String amount;
    public String statusDesc;
    public String createTime;
}
