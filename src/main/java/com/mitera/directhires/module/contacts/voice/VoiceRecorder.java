/*
 * Wraps Microphone start and stop calls around one file path. A non-null path serves as the
 * recording flag, and the recording length is timed from its start.
 */
package com.mitera.directhires.module.contacts.voice;

import java.io.IOException;

import standin.Microphone;

/**
 * 录音器: 经设备的麦克风录成语音文件
 */
public class VoiceRecorder {

    /**
     * Non-null only between a successful startRecording and the next stopRecording; isRecording
     * reads it.
     */
    private String path;
    private long startTime;

    public String getSavePath() {
        return SoundFileManager.getInstance().getSoundDir();
    }

    public String createFileName() {
        return System.currentTimeMillis() + ".amr";
    }

    public void startRecording(String path) throws IOException {
        Microphone.start(path);
        // Set only after Microphone.start returns, so an IOException leaves the recorder not
        // recording.
        this.path = path;
        this.startTime = System.currentTimeMillis();
    }

    public void stopRecording() {
        if (path == null) {
            return;
        }
        // The length passed is in milliseconds since startRecording.
        Microphone.stop(path, System.currentTimeMillis() - startTime);
        path = null;
    }

    public boolean isRecording() {
        return path != null;
    }

    public int getVolumeLevel() {
        return Microphone.getVolumeLevel();
    }
}
