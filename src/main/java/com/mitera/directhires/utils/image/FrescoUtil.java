/*
 * Shows an image url in a SimpleDraweeView through Fresco, decoded no larger than the given dp
 * size, and plays animations when asked.
 */
package com.mitera.directhires.utils.image;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 用 Fresco 把图片地址显示到 SimpleDraweeView 上, 按给的宽高 (dp) 缩小解码; autoPlay 时自动播放动图
 */
public class FrescoUtil {

    public static void setImgUrl(SimpleDraweeView view, String url, int widthDp, int heightDp, boolean autoPlay) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // An empty url clears the view instead of loading anything.
            view.setImageURI((Uri) null);
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions((int) (widthDp * density), (int) (heightDp * density)))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(autoPlay)
                .build());
    }
}
