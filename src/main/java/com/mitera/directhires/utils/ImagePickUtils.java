/*
 * Declares two callbacks that each hand back an image path, one for a picked image and one for a
 * photo just taken.
 */
package com.mitera.directhires.utils;

/**
 * 选图与拍照的结果回调 (图片路径)
 */
public class ImagePickUtils {

    public interface SelectCallback {
        void onSelectCallback(String selectedPath);
    }

    public interface TakeCallback {
        void onTakeCallback(String imagePath);
    }
}
