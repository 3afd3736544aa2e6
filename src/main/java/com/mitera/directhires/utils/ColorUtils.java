package com.mitera.directhires.utils;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.mitera.directhires.base.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorUtils {

    private static final Pattern PHONE_TAG = Pattern.compile("<phone>\\s*([^<]+?)\\s*</phone>");
    private static final Pattern WECHAT_TAG = Pattern.compile("<(?:wechat|weixin)>\\s*([^<]+?)\\s*</(?:wechat|weixin)>");
    /**
     * Needs a label such as 微信: or 微信号：, with either colon, followed by an id that starts with a
     * letter and is 6 to 20 characters long.
     */
    private static final Pattern WECHAT_TEXT = Pattern.compile("微信号?[:：]\\s*([a-zA-Z][-_a-zA-Z0-9]{5,19})");
    /**
     * A mobile number is 1, then a digit from 3 to 9, then 9 more digits; a landline is 0 plus 2
     * or 3 digits, an optional dash, and 7 or 8 digits. The lookarounds stop a match inside a
     * longer run of digits, so a 12-digit string starting with 138 is not taken as a mobile
     * number.
     */
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})(?!\\d)");
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    /**
     * Punctuation, symbols and whitespace count along with digits, so "123 456!" is rejected as
     * text.
     */
    private static final Pattern DIGITS_OR_PUNCT = Pattern.compile("[\\d\\p{P}\\p{S}\\s]+");

    /**
     * "#RRGGBB" / "RRGGBB" 转成 {r, g, b}; 解析不了是黑色
     */
    public static int[] parseRgb(String color) {
        int value = Color.BLACK;
        if (!TextUtils.isEmpty(color)) {
            String c = color.trim();
            // A missing # is added, so "FF0000" and "#FF0000" both give {255, 0, 0}; an 8-digit
            // #AARRGGBB also parses, and its alpha is dropped.
            if (!c.startsWith("#")) {
                c = "#" + c;
            }
            try {
                value = Color.parseColor(c);
            } catch (IllegalArgumentException e) {
                value = Color.BLACK;
            }
        }
        return new int[]{Color.red(value), Color.green(value), Color.blue(value)};
    }

    public static Uri resourceUri(int resId) {
        return Uri.parse("res://" + App.get().getPackageName() + "/" + resId);
    }

    /**
     * 职位描述等文字: 不能为空, 也不能只有数字和标点
     */
    public static boolean isValidText(String text) {
        // Blank input fails first. The whole-string match then rejects text made only of digits,
        // punctuation, symbols and spaces, so a single letter or Chinese character is enough to
        // pass.
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return false;
        }
        return !DIGITS_OR_PUNCT.matcher(text).matches();
    }

    /**
     * 姓名: 不能为纯数字或标点
     */
    public static boolean isValidName(String name) {
        return isValidText(name);
    }

    /**
     * 渠道号是数字
     */
    public static boolean isValid(String channel) {
        // The check runs after trimming, so " 123 " passes, while a sign or a decimal point fails.
        return !TextUtils.isEmpty(channel) && DIGITS.matcher(channel.trim()).matches();
    }

    public static String extractPhoneTag(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher m = PHONE_TAG.matcher(text);
        return m.find() ? m.group(1) : "";
    }

    public static String extractPhone(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // A <phone> tag wins over any number found elsewhere in the text.
        String tag = extractPhoneTag(text);
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        }
        Matcher m = PHONE.matcher(text);
        return m.find() ? m.group(1) : "";
    }

    public static String extractWechat(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // The opening and closing tag names are matched separately, so <wechat>id</weixin> also
        // matches; whitespace around the id is left out of the group.
        Matcher m = WECHAT_TAG.matcher(text);
        if (m.find()) {
            return m.group(1);
        }
        m = WECHAT_TEXT.matcher(text);
        return m.find() ? m.group(1) : "";
    }
}
