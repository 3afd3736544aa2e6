package com.mitera.directhires.utils.image;

import android.net.Uri;

public class ImageUriUtils {

    /**
     * 图片地址转成 Uri, 空地址是空 Uri (Fresco 显示占位图)
     */
    public static Uri parse(String url) {
        return ImageUrlHelper.toUri(url);
    }
}
