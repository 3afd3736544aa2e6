/*
 * Holds SuccessValue, the result code 0 that marks a Response as successful.
 */
package net.base;

/**
 * 接口的结果码
 */
public final class ResultCode {
    public static final int SuccessValue = 0;

    private ResultCode() {
    }
}
