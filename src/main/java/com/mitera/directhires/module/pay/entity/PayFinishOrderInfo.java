/*
 * Serializable type with no fields, so only its type carries meaning.
 */
package com.mitera.directhires.module.pay.entity;

import java.io.Serializable;

public class PayFinishOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
