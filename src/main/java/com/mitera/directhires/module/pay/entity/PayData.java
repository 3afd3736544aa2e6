/*
 * Serializable holder for one order number, which payAnswer passes to IPayResult.
 */
package com.mitera.directhires.module.pay.entity;

import java.io.Serializable;

public class PayData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String orderNo;
}
