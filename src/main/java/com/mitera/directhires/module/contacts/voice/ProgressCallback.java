/*
 * Declares the callback that reports a position against a total duration.
 */
package com.mitera.directhires.module.contacts.voice;

/**
 * 进度回调
 */
public interface ProgressCallback {

    void onProgress(long position, long duration);

}
