package com.mitera.directhires.utils.image;

import android.net.Uri;

/**
 * 头像地址转成 Uri
 */
public class AvatarUrlHelper {

    public static Uri toUri(String url) {
        return ImageUrlHelper.toUri(url);
    }

    public static Uri getUri(String url) {
        return ImageUrlHelper.toUri(url);
    }

    public static Uri getUrl(String url) {
        return ImageUrlHelper.toUri(url);
    }

    public static Uri parseUri(String url) {
        return ImageUrlHelper.toUri(url);
    }

    public static Uri getAvatarUrl(String url) {
        return ImageUrlHelper.toUri(url);
    }

    public static Uri parse(String url) {
        return ImageUrlHelper.toUri(url);
    }
}
