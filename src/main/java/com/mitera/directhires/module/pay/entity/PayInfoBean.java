/*
 * Serializable holder for an order amount kept as a string. requestPayInfo fills only orderAmount.
 */
package com.mitera.directhires.module.pay.entity;

import java.io.Serializable;

public class PayInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String orderAmount;

    public String getOrderAmount() {
        return orderAmount;
    }
}
