/*
 * One shared instance drives a VoiceRecorder. start records to a path and reports onRecorderStart
 * or onRecorderError. stop ends it and passes Microphone.recognize's text to onResult, then calls
 * onRecorderEnd. cancel ends it, deletes the file and calls onRecorderCancel. The callback field
 * is cleared before it is called on each ending path, so a callback gets at most one ending event.
 */
package com.mitera.directhires.module.contacts.voice.speech;

import com.mitera.directhires.module.contacts.voice.VoiceRecorder;

import java.io.File;
import java.io.IOException;

import standin.Microphone;

/**
 * 语音听写: 录成语音文件 (见 VoiceRecorder), 录完交给语音识别, 识别出的文字经 onResult 交出
 */
public class SpeechRecorder {

    private static final SpeechRecorder INSTANCE = new SpeechRecorder();

    private final VoiceRecorder recorder = new VoiceRecorder();
    private String filePath;
    private RecordCallback callback;

    private SpeechRecorder() {
    }

    public static SpeechRecorder getInstance() {
        return INSTANCE;
    }

    public void start(String path, RecordCallback callback) {
        // A new start first cancels any recording in progress, which deletes its file and calls
        // the old callback's onRecorderCancel.
        cancel();
        this.filePath = path;
        this.callback = callback;
        try {
            recorder.startRecording(path);
        } catch (IOException e) {
            // The recorder never set its path, so nothing is recording; the callback is dropped
            // and told of the error.
            this.callback = null;
            if (callback != null) {
                callback.onRecorderError(String.valueOf(e.getMessage()));
            }
            return;
        }
        if (callback != null) {
            callback.onRecorderStart();
        }
    }

    /**
     * 结束录音, 保留语音文件
     */
    public void stop() {
        if (!recorder.isRecording()) {
            return;
        }
        recorder.stopRecording();
        // Copied and cleared before use, so calls back into this object from onResult or
        // onRecorderEnd find no old callback.
        RecordCallback cb = callback;
        callback = null;
        if (cb != null) {
            // Recognition runs once on the finished file, and its text is delivered as the last
            // result.
            cb.onResult(Microphone.recognize(filePath), true);
            cb.onRecorderEnd();
        }
    }

    /**
     * 取消录音, 删除语音文件
     */
    public void cancel() {
        if (!recorder.isRecording()) {
            return;
        }
        recorder.stopRecording();
        // filePath still holds the path from the last start, since only start changes it.
        if (filePath != null) {
            new File(filePath).delete();
        }
        RecordCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onRecorderCancel();
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public interface RecordCallback {
        void onRecorderStart();

        void onRecorderError(String errorCode);

        void onRecorderCancel();

        void onRecorderEnd();

        void onAudioData(byte[] data, int begin, int end);

        void onResult(String text, boolean isLast);
    }
}
