package com.mitera.directhires.module.contacts.voice;

/**
 * 录音事件监听
 */
public interface RecordListener {
    /**
     * 录音状态改变
     * @param status    1-说话 2-取消
     */
    void onRecordState(int status);

    /**
     * 录音音量变化监听
     * @param level     音量级别
     * @param seconds   已录制秒数
     */
    void onRecordLevel(int level, int seconds);

    /**
     * 录音完成
     * @param file      录音文件
     * @param seconds   录制秒数
     */
    void onRecordFinished(String file, int seconds);
    void onRecordCancelled(String file);
}
