package net.api;

/** The answer of a pay call: the order, or a page to go to. */
public class PayResp {
    public int code;
    public String orderId;
    public String redirect;
}
