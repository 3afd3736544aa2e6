package com.mitera.directhires.module.contacts.voice;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 录音器. 此处不接麦克风 (设备的替身): 开始录音即写出 AMR 文件头, 停止时按录音时长补上静音帧,
 * 得到一个可播放的语音文件; 音量始终为 0
 */
public class VoiceRecorder {

    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
    /**
     * AMR-NB 的 NO_DATA 帧 (FT=15), 每帧 20 毫秒
     */
    private static final byte AMR_NO_DATA_FRAME = 0x7C;
    private static final int FRAMES_PER_SECOND = 50;

    private String path;
    private long startTime;

    public String getSavePath() {
        return SoundFileManager.getInstance().getSoundDir();
    }

    public String createFileName() {
        return System.currentTimeMillis() + ".amr";
    }

    public void startRecording(String path) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            out.write(AMR_HEADER);
        } finally {
            out.close();
        }
        this.path = path;
        this.startTime = System.currentTimeMillis();
    }

    public void stopRecording() {
        if (path == null) {
            return;
        }
        long frames = (System.currentTimeMillis() - startTime) * FRAMES_PER_SECOND / 1000;
        byte[] silence = new byte[(int) frames];
        Arrays.fill(silence, AMR_NO_DATA_FRAME);
        try {
            OutputStream out = new FileOutputStream(path, true);
            try {
                out.write(silence);
            } finally {
                out.close();
            }
        } catch (IOException ignored) {
            // 文件已被删除 (录音取消)
        }
        path = null;
    }

    public boolean isRecording() {
        return path != null;
    }

    public int getVolumeLevel() {
        return 0;
    }
}
