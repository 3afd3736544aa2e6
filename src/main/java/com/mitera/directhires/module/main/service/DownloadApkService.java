/*
 * Runs each request on the IntentService worker thread. It reads the url extra, streams the
 * response body into one fixed file, and starts the package installer on a content uri only after
 * the copy completes. An empty url, a non-success status, a missing body or an IOException is
 * logged and the method returns without starting anything.
 */
package com.mitera.directhires.module.main.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.techwolf.lib.tlog.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本的安装包 (extra "url") 到应用的下载目录, 下完经 FileProvider (content://) 打开安装
 */
public class DownloadApkService extends IntentService {

    public static final String TAG = "DownloadApkService";

    public DownloadApkService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable; the app's
        // internal files directory is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The file name is fixed, so each download overwrites the previous one, because
        // FileOutputStream truncates an existing file.
        File apk = new File(dir, "directhires.apk");
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on every path, including the early return for a
        // failed status.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Logger.info(TAG, "download failed: " + response.code());
                return;
            }
            // Copies in 8 KiB chunks. Both streams are closed before the install intent is built,
            // so the installer reads a finished file.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            Logger.info(TAG, "download failed: " + e.getMessage());
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // getUriForFile needs a provider declared with the authority package name +
        // ".fileprovider" whose paths cover dir; otherwise it throws IllegalArgumentException.
        install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive");
        // NEW_TASK is required because a Service, not an Activity, starts the installer. The read
        // grant lets the installer open the content uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
