// Stand-in for the maker's lbase library (com.monch.lbase.util): text helpers.
package com.monch.lbase.util;

public class LText {

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int getInt(String text, int defValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    public static long getLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
