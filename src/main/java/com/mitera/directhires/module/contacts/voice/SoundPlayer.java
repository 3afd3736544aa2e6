/*
 * Plays one local chat voice file at a time through a single shared MediaPlayer and reports its
 * progress. play finds the file through SoundFileManager and either starts a fresh player or asks
 * for a download. Once preparation ends, a delayed message starts playback two seconds later and
 * hands a progress-polling loop to a background HandlerThread. Completion, error and stop all go
 * through stop, which cancels pending start and progress messages, releases the player, and
 * restores normal audio mode with the speakerphone on.
 */
package com.mitera.directhires.module.contacts.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.mitera.directhires.base.App;
import com.mitera.directhires.common.executor.HandlerFactory;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语音播放器
 */
public class SoundPlayer {

    public static final String TAG = "g";

    /**
     * Created on the first getInstance call; its constructor starts the background thread.
     */
    private static SoundPlayer instance;
    private PlayerHandler playerHandler;
    private HandlerThread playerThread = new HandlerThread("ZP SoundPlayer Thread");
    /**
     * Gets message 0 two seconds after preparation: turns looping off, starts playback, then asks
     * the background handler to begin progress reports. stop and each new onPrepared remove this
     * message, so a sound stopped or replaced within the delay never starts.
     */
    private Handler delayedStartHandler = HandlerFactory.create(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            setLooping(false);
            resume();
            playing = true;
            if (playerHandler != null) {
                Message message = playerHandler.obtainMessage(0);
                playerHandler.sendMessage(message);
            }

            return true;
        }

    });
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private ProgressCallback progressCallback;
    private ChatSoundCompleteListener completeListener;
    private ChatSoundBean currentSound;
    private boolean playing = false;

    private SoundPlayer() {
        audioManager = (AudioManager) App.get().getSystemService(Context.AUDIO_SERVICE);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        playerThread.start();
        playerHandler = new PlayerHandler(playerThread.getLooper());
    }

    /**
     * 播放指定本地路径的语音
     */
    private void resetAndPlay(String isLocalUrl) {
        // Releasing the previous player first also drops its pending delayed start, so only the
        // newest sound gets started.
        stop();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mediaPlayer = new MediaPlayer();
        playFile(isLocalUrl);
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Runs on the player thread and polls continuously, passing position and duration in
     * milliseconds to onProgress until position reaches duration, playing turns false or the
     * callback is cleared. Both getters return 0 once the player is not playing, so the condition
     * becomes 0 < 0 and the loop ends after playback stops.
     */
    private void reportProgress() {
        while (getPosition() < getDuration() && playing && progressCallback != null) {
            if (getPosition() == getDuration()) {
                Logger.info("progress-send-no", String.format("current[%s],duration[%s]", getPosition(), getDuration()));
                continue;
            }
            if (progressCallback != null) {
                Logger.info("progress-send-ok", String.format("current[%s],duration[%s]", getPosition(), getDuration()));
                progressCallback.onProgress(getPosition(), getDuration());
            }
        }
    }

    /**
     * Any message, whatever its what, runs reportProgress here, and that thread stays busy until
     * the loop ends.
     */
    private class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            reportProgress();
        }

    }

    /**
     * 移除进度回调的引用
     */
    public void clearProgressCallback() {
        progressCallback = null;
    }

    /**
     * 设置进度回调
     */
    public void setProgressCallback(ProgressCallback callback) {
        progressCallback = callback;
    }

    /**
     * 设置语音播放完成监听
     */
    public void setCompleteListener(ChatSoundCompleteListener soundPlayCompleteListener) {
        completeListener = soundPlayCompleteListener;
    }

    /**
     * @param isLocalUrl 本地语音文件路径
     */
    public void playFile(String isLocalUrl) {
        // Acts only on the player just created by resetAndPlay; listeners are attached before the
        // data source so preparation, completion and errors are all caught.
        if (mediaPlayer != null) {
            FileInputStream fis = null;
            try {
                mediaPlayer.setOnPreparedListener(null);
                //播放完成
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Completion and error share one path: release the player, then hand the
                        // finished sound back to the listener.
                        stop();
                        playing = false;
                        if (completeListener != null) {
                            completeListener.onComplete2(currentSound);
                        }
                    }
                });
                //播放错误
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer player, int what, int extra) {
                        stop();
                        playing = false;
                        if (completeListener != null) {
                            completeListener.onComplete2(currentSound);
                        }
                        return false;
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        delayedStartHandler.removeMessages(0);
                        Message message = delayedStartHandler.obtainMessage(0);
                        delayedStartHandler.sendMessageDelayed(message, 2000L);
                    }
                });

                // A missing file shows the failure toast and returns before any data source is
                // set, so nothing is prepared or started.
                File file = new File(isLocalUrl);
                if (!file.exists()) {
                    T.ss("语音播放失败");
                    return;
                }
                fis = new FileInputStream(file);
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                T.ss("语音播放失败");
                MException.printError(e);
            } finally {
                // setDataSource(FileDescriptor) lets the caller close the descriptor once it
                // returns, so the stream is closed here while preparation continues
                // asynchronously.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public void setLooping(boolean isLoop) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(isLoop);
        }
    }

    /**
     * 播放语音
     *
     * @return true表示本地文件存在并开始播放，false表示语音正在下载
     */
    public boolean play(ChatSoundBean chatSoundBean) {
        if (playerHandler != null) {
            playerHandler.removeMessages(0);
        }

        currentSound = chatSoundBean;

        // The local file name is derived from the sound URL, so a downloaded sound is found again
        // under the same URL.
        File sound = new File(SoundFileManager.getInstance().getSoundDir(),
                SoundFileManager.getInstance().getAmrFileName(chatSoundBean.url));
        if (sound.exists()) {
            resetAndPlay(sound.getPath());
            return true;
        } else {
            // This method does not play the sound when the download ends; it returns false and
            // playback needs another play call.
            SoundFileManager.getInstance().downloadSound(chatSoundBean.url);
            T.ss("正在下载语音...");
            return false;
        }
    }

    public ChatSoundBean getCurrentSound() {
        return currentSound;
    }

    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            playing = true;
        }
    }

    /**
     * Works with no player as well; it always switches audio mode back to normal and turns the
     * speakerphone on, undoing any earlier disableSpeaker.
     */
    public void stop() {
        delayedStartHandler.removeMessages(0);
        if (playerHandler != null) {
            playerHandler.removeMessages(0);
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playing = false;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        enableSpeaker();
    }

    /**
     * AudioManager errors are ignored, and the setting is changed only when it differs.
     */
    public void enableSpeaker() {
        if (audioManager != null) {
            try {
                if (!audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(true);
                }
            } catch (Exception e) {
            }
        }
    }

    public void disableSpeaker() {
        if (audioManager != null) {
            try {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Returns 0 unless the player exists and is playing, also while paused or merely prepared;
     * reportProgress depends on this 0 to stop, and getPosition follows the same rule.
     */
    public long getDuration() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public long getPosition() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Only while playing: raises the music stream by one step and shows the system volume UI.
     */
    public void volumeUp() {
        if (isPlaying()) {
            audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
        }

    }

    public void volumeDown() {
        if (isPlaying()) {
            audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }
    }
}
