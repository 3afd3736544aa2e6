// Stand-in for the maker's tlog library (com.techwolf.lib.tlog.config): what the app hands LogConfig.setUploader
// (the app's LogFileUploader implements it). This stand-in logs to android.util.Log only and keeps no log files,
// so it never calls an uploader.
package com.techwolf.lib.tlog.config;

public interface LogUploader {
}
