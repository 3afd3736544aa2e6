/*
 * Keeps voice-message audio as .amr files in a "sound" folder under the app cache directory, named
 * by the MD5 of the audio URL. copySoundFile and downloadSound both derive the target name through
 * getAmrFileName, so a recording copied under its URL is later found by downloadSound, which then
 * skips the network fetch. createSoundFile instead makes a fresh empty file named from the current
 * time. getSoundDir creates the folder when it is absent, so callers need no setup step.
 */
package com.mitera.directhires.module.contacts.voice;

import com.mitera.directhires.base.App;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.exception.MException;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.RequestCallback;
import com.monch.lbase.util.MD5;
import com.techwolf.lib.tlog.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;

/**
 * 语音文件管理器
 */
public class SoundFileManager {

    private static final String TAG = "com.mitera.directhires.module.contacts.d.f";

    private Request request = new Request("xxx");

    private static SoundFileManager instance;

    private SoundFileManager() {
    }

    /**
     * Creates the instance on first call, so every caller shares the same request field.
     */
    public static SoundFileManager getInstance() {
        if (instance == null) {
            instance = new SoundFileManager();
        }
        return instance;
    }

    /**
     * A given URL always maps to the same file name, which is how a stored file is matched to its
     * URL.
     */
    public String getAmrFileName(String url) {
        return MD5.convert(url) + ".amr";
    }

    /**
     * 创建一个空的语音文件
     * @return  文件的absolute path
     */
    public static String createSoundFile() {
        String soundDir = SoundFileManager.getInstance().getSoundDir();
        File audioFile = new File(soundDir, MD5.convert(System.currentTimeMillis() + ".amr") + ".amr");
        if (!audioFile.getParentFile().exists()) {
            audioFile.getParentFile().mkdirs();
        }
        // Removes any file already at this path so the returned file starts empty.
        if (audioFile.exists()) {
            audioFile.delete();
        }
        try {
            audioFile.createNewFile();
        } catch (Exception e) {
            MException.printError(e);
            // A creation failure surfaces as an unchecked exception, so a path is returned only
            // after the file was created.
            throw new NullPointerException("创建录音文件失败");
        }

        return audioFile.getAbsolutePath();
    }

    /**
     * 复制录音文件至语音目录文件夹
     * @param file  源文件
     * @param url   语音文件的网络地址
     * @return      复制过程出现异常时返回false，否则返回true
     */
    public boolean copySoundFile(File file, String url) {
        String soundDir = getSoundDir();
        String amrFileName = getAmrFileName(url);
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            // A null or missing source copies nothing and still returns true; only an exception
            // while opening, reading or writing gives false.
            if (file != null && file.exists()) {
                in = new FileInputStream(file);
                // Naming the target from the URL lets a later downloadSound for that URL find it
                // and skip the request.
                out = new FileOutputStream(new File(soundDir, amrFileName));
                byte[] buffer = new byte[1444];
                int read = 0;
                // Reads until -1 marks end of file, writing only the bytes actually read.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Both streams are closed whether or not copying succeeded; close errors are only
            // logged and leave the result unchanged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.error(TAG, "复制语音文件，关闭文件输出流异常", e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.error(TAG, "复制语音文件，关闭文件输入流异常", e);
                }
            }
        }
    }

    /**
     * 获取语音文件目录，如果不存在，则创建
     * @return  语音文件目录
     */
    public String getSoundDir() {
        File soundDir = new File(App.get().getAppCacheDir(), "sound");
        if (!soundDir.exists()) {
            soundDir.mkdirs();
        }
        return soundDir.getPath();
    }

    /**
     * 下载语音
     * @param url 需要去下载的语音的文件地址
     */
    public void downloadSound(final String url) {
        final String destDir = getSoundDir();
        String soundFileName = getAmrFileName(url);
        File destFile = new File(destDir, soundFileName);
        // A file already downloaded or copied for this URL means no request is made.
        if (destFile.exists()) {
            return;
        }
        request.download(url, destDir, soundFileName, new RequestCallback() {
            @Override
            protected void onComplete(Object... datas) {
                Logger.info(TAG, "语音文件：" + url + "下载完成");
            }

            @Override
            protected void onFaild(Failed failed, Throwable error) {
                Logger.error(TAG, "语音文件：" + url + "下载失败");
            }

            @Override
            protected Object[] onParseByChildThread(String json) throws JSONException, AutoLoginException {
                // No response body is parsed, so the callback receives no data.
                return new Object[0];
            }
        });
    }
}
