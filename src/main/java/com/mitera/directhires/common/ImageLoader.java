/*
 * Fetches a decoded image through Fresco's shared image pipeline and reports the outcome to one
 * registered callback, with delivery run on HandlerFactory.executor.
 */
package com.mitera.directhires.common;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.mitera.directhires.common.executor.HandlerFactory;

public class ImageLoader {
    /**
     * Read when the result is delivered, not when loadImage is called, so a later setCallback
     * redirects a pending load; while it is null, outcomes are dropped.
     */
    private Callback callback;


    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public void loadImage(String imagePath) {
        ImageRequest imageRequest = ImageRequest.fromUri(imagePath);


        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
        // Each handler checks the callback against null on its own, because setCallback(null) may
        // run between starting the load and its delivery.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (callback != null) {
                    callback.onSuccess(bitmap);
                }
            }
        }, HandlerFactory.executor);
    }

    public interface Callback {
        void onFailure();

        void onSuccess(Bitmap bitmap);

    }

}
