package com.mitera.directhires.module.pay.wx;

/**
 * 支付结果码 (与微信的 errCode 一致: 0 成功)
 */
public enum ErrorCode {
    SUCCESS(0),
    FAIL(-1);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
