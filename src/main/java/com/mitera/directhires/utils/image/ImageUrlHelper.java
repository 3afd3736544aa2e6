/*
 * Converts strings to Uri, giving Uri.EMPTY for null or empty input and trimming surrounding
 * whitespace otherwise; the other four methods only forward to toUri.
 */
package com.mitera.directhires.utils.image;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 图片地址和各类链接 (tel:, smsto:, content://, res:///) 转成 Uri
 */
public class ImageUrlHelper {

    public static Uri toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            // Callers never receive null, so they can pass the result straight to a view.
            return Uri.EMPTY;
        }
        return Uri.parse(url.trim());
    }

    public static Uri getUri(String url) {
        return toUri(url);
    }

    public static Uri getUrl(String url) {
        return toUri(url);
    }

    public static Uri parse(String url) {
        return toUri(url);
    }

    public static Uri parseUri(String url) {
        return toUri(url);
    }
}
