// Stand-in for the maker's tlog library (com.techwolf.lib.tlog): the app's logger, writing to android.util.Log.
package com.techwolf.lib.tlog;

import android.util.Log;

import com.techwolf.lib.tlog.config.LogConfig;

public class Logger {

    private static LogConfig config;

    public static void initialize(LogConfig logConfig) {
        config = logConfig;
    }

    public static void d(Object tag, String msg, Object... args) {
        if (config == null || config.isDebug()) {
            Log.d(String.valueOf(tag), format(msg, args), throwable(args));
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        d(tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args), throwable(args));
    }

    public static void info(String tag, String msg, Object... args) {
        i(tag, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        i(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args), throwable(args));
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args), throwable(args));
    }

    // "%s"-style messages take their arguments; a message without one gets them appended.
    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(msg, args);
            } catch (RuntimeException e) {
                // not a format string after all: append the arguments below
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            if (!(arg instanceof Throwable)) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }

    private static Throwable throwable(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }
}
