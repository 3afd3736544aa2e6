/*
 * Exception type with no extra state, plus static helpers that write a throwable's full stack
 * trace at error level under a tag; a null throwable writes nothing.
 */
package com.mitera.directhires.exception;

import android.util.Log;

import com.techwolf.lib.tlog.Logger;

/**
 * 异常记录: 把捕获的异常连同堆栈写进日志
 */
public class MException extends Exception {

    public static final String TAG = "MException";

    public MException() {
    }

    public MException(String message) {
        super(message);
    }

    public static void printError(Throwable e) {
        printError(TAG, e);
    }

    public static void printError(String tag, Throwable e) {
        if (e == null) {
            return;
        }
        Logger.error(tag, "%s", Log.getStackTraceString(e));
    }
}
