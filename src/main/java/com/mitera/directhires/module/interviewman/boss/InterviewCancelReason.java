/*
 * Holds one interview cancel reason as a numeric code and display text, and is Serializable so it
 * can travel in a Bundle or Intent.
 */
package com.mitera.directhires.module.interviewman.boss;

import java.io.Serializable;

/**
 * 取消面试的原因: 代码和文字
 */
public class InterviewCancelReason implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;
    public String msg;
}
