// Stand-in for the maker's tlog library (com.techwolf.lib.tlog.config): the logger's settings.
package com.techwolf.lib.tlog.config;

import android.app.Application;

public class LogConfig {

    private boolean debug;
    private LogUploader uploader;

    // The stand-in keeps no log files, so it needs nothing of the application.
    public static LogConfig create(Application application) {
        return new LogConfig();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setUploader(LogUploader uploader) {
        this.uploader = uploader;
    }
}
