package com.mitera.directhires.utils.image;

import android.net.Uri;
import android.widget.ImageView;

import com.mitera.directhires.base.App;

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

    /**
     * 显示本地图片资源 (res:///id, Fresco 的 SimpleDraweeView 也能显示)
     */
    public static void loadDrawable(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        imageView.setImageURI(Uri.parse("res://" + App.get().getPackageName() + "/" + resId));
    }
}
