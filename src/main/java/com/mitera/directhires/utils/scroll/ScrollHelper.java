/*
 * Pauses Fresco image loading while a list flings and resumes it for every other scroll state.
 */
package com.mitera.directhires.utils.scroll;

import android.widget.AbsListView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

/**
 * 列表快速滑动时暂停图片加载, 停下来再继续
 */
public class ScrollHelper {

    public static void setScrollState(int scrollState) {
        // Calls made before Fresco is initialized are ignored rather than asking for a pipeline
        // that is not set up.
        if (!Fresco.hasBeenInitialized()) {
            return;
        }
        ImagePipeline pipeline = Fresco.getImagePipeline();
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            pipeline.pause();
        } else if (pipeline.isPaused()) {
            pipeline.resume();
        }
    }

    public static void handleScrollState(int scrollState) {
        setScrollState(scrollState);
    }
}
