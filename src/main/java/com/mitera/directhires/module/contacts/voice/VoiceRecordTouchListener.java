/*
 * Turns press-and-hold on the record button into a voice recording. Pressing starts a
 * VoiceRecorder into a new file, a countdown timer counts seconds, and a 100 ms loop reports
 * volume level and elapsed seconds to the RecordListener. Releasing finishes the recording unless
 * the finger slid up at least three button heights, which discards it. The timer feeds an UP back
 * through onTouch after 61 seconds, so the automatic stop takes the same release path. recording,
 * timing and audioFile carry state between events.
 */
package com.mitera.directhires.module.contacts.voice;

import android.Manifest;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.utils.PermissionUtils;
import com.monch.lbase.widget.T;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语音录制控件响应器
 */
public class VoiceRecordTouchListener implements View.OnTouchListener {

    /**
     * True only between a DOWN that started recording and the next UP or CANCEL; MOVE and UP do
     * nothing while it is false, such as after a permission request.
     */
    private boolean recording = false;
    private VoiceRecorder recorder;
    private File audioFile;
    private RecordListener listener;

    private float startY;// 起始的Y值
    private MotionEvent lastEvent; // 上一次的事件对象 用来做长按录音时做定时器的touch事件
    private int seconds;

    private boolean timing = false; // 是否正在计时
    private CountDownTimer timer;   // 定时器 控制录制的时间
    private Handler handler = new Handler();
    /**
     * Ends the amplitude loop once cancelTimer has cleared timing, even if a post is still queued.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!timing) {
                return;
            }
            reportAmplitude();
        }
    };
    private View view;
    private Activity activity;

    public VoiceRecordTouchListener() {
    }

    /**
     * Rejects recordings of one second or less and empty files through resetRecording. For
     * example, a release after one tick leaves seconds at 1 and shows the too-short toast.
     */
    private void finishRecording() {
        if (seconds <= 1) {
            T.ss("语音录制时间过短");
            resetRecording();
            return;
        }
        if (audioFile == null || !audioFile.exists()) {
            T.ss("语音录制失败");
            return;
        }

        int length = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(audioFile);
            // For a local file this is the byte count left to read, here the whole size; 0 means
            // nothing was recorded, which is treated as missing microphone permission.
            length = fis.available();
        } catch (IOException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        if (length <= 0) {
            T.ss("您的设备可能未开启录音权限，无法录制语音");
            resetRecording();
            return;
        }


        if (listener != null) {
            if (recorder != null) {
                recorder.stopRecording();
            }
            listener.onRecordFinished(audioFile.getPath(), seconds);
        }
    }

    private void startRecording() throws IOException, NullPointerException {
        // -19 is Process.THREAD_PRIORITY_URGENT_AUDIO, applied to the thread that calls onTouch.
        android.os.Process.setThreadPriority(-19);
        if (recorder == null) {
            recorder = new VoiceRecorder();
        }
        // Returns early while a file is still held; the DOWN path calls resetRecording first,
        // which clears it.
        if (audioFile != null) {
            return;
        }
        audioFile = new File(recorder.getSavePath(), recorder.createFileName());
        if (!audioFile.getParentFile().exists()) {
            audioFile.getParentFile().mkdirs();
        }
        if (audioFile.exists()) {
            audioFile.delete();
        }
        // 创建文件
        try {
            audioFile.createNewFile();
        } catch (Exception e) {
            MException.printError(e);
            audioFile = null;
        }
        if (audioFile != null) {
            recorder.startRecording(audioFile.getPath());

            startTimer();
            reportAmplitude();
        } else {
            // Thrown so that the DOWN handler's catch shows the permission toast and resets.
            throw new NullPointerException("创建录音文件失败");
        }
    }

    private void startTimer() {
        seconds = 0;
        if (timer != null) {
            cancelTimer();
        }
        // 11000 + 50000 = 61000 ms with one tick per 1000 ms, so a recording stops itself after
        // about a minute.
        timer = new CountDownTimer(11000 + 50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                seconds++;
            }

            @Override
            public void onFinish() {
                // 计时结束时将事件的动作更改为UP，以结束本次录音
                lastEvent.setAction(MotionEvent.ACTION_UP);
                onTouch(view, lastEvent);
            }
        };
        timer.start();
        timing = true;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timing = false;
    }

    private void resetRecording() {
        if (recorder != null) {
            recorder.stopRecording();
        }
        if (audioFile != null) {
            if (audioFile.exists()) {
                audioFile.delete();
            }
            audioFile = null;
        }
        if (listener != null) {
            listener.onRecordCancelled(null);
        }
        handler.removeCallbacks(tickRunnable);
    }

    private void reportAmplitude() {
        if (recorder == null || listener == null) {
            return;
        }
        int level = recorder.getVolumeLevel();
        listener.onRecordLevel(level, seconds);
        // Reschedules through tickRunnable, giving about one volume update per 100 ms until timing
        // turns false.
        handler.postDelayed(tickRunnable, 100);
    }

    public void reset() {
        cancelTimer();
        resetRecording();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.view = v;
        this.lastEvent = event;

        if (view == null) {
            return false;
        }
        if (event == null) {
            return false;
        }
        if (v.getId() != R.id.tv_down_sound) {
            return false;
        }

        // The cancel distance is three button heights. For a 100 px button, pressing at y 50 and
        // releasing at y -260 moves up 310 px, which is at least 300, so the recording is
        // discarded.
        int height = v.getHeight() * 3;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without permission it only requests it with code 505 and leaves recording false,
                // so the rest of this gesture is ignored.
                if (!PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                    PermissionUtils.requestPermissions(activity, 505, new String[]{Manifest.permission.RECORD_AUDIO});
                    break;
                }// 需要申请录音权限

                recording = true;
                v.setBackgroundResource(R.drawable.bg_contact_sound_pre);
                startY = event.getY();
                resetRecording();
                try {
                    startRecording();
                    if (listener != null) {
                        listener.onRecordState(1);
                    }
                } catch (Exception e) {
                    MException.printError(e);
                    T.ss("您的设备可能未开启录音权限，无法录制语音");
                    v.setBackgroundResource(R.drawable.bg_contact_sound_nor);
                    resetRecording();
                    cancelTimer();

                    if (listener != null) {
                        listener.onRecordCancelled(audioFile != null ? audioFile.getPath() : null);
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                listener.onRecordState(0);
                v.setBackgroundResource(R.drawable.bg_contact_sound_nor);
                if (!recording) {
                    return false;
                }
                recording = false;
                if (startY - event.getY() < height) {
                    finishRecording();
                } else {
                    resetRecording();
                }
                cancelTimer();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!recording) {
                    return false;
                }
                if (listener == null) {
                    break;
                }
                // Only switches the listener between cancel state 2 and talk state 1; the discard
                // decision is made on UP.
                if (startY - event.getY() > height) {
                    listener.onRecordState(2);
                } else {
                    listener.onRecordState(1);
                }
                break;
            // A system cancel always discards the recording.
            case MotionEvent.ACTION_CANCEL:
                listener.onRecordState(0);
                v.setBackgroundResource(R.drawable.bg_contact_sound_nor);
                if (!recording) {
                    return false;
                }
                recording = false;
                resetRecording();
                cancelTimer();
                break;
        }
        // Consuming DOWN keeps the later MOVE and UP events of the gesture coming to this
        // listener.
        return true;
    }

}
