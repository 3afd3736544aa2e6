/*
 * Receives the parsed upload result; PhotoUploader.upload calls it only on success with data.
 */
package com.mitera.directhires.utils;

/**
 * 图片上传成功
 */
public interface PhotoUploadCallback {

    void onSucceed(UploadResult result);
}
