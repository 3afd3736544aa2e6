package com.mitera.directhires.base;

import com.techwolf.lib.tlog.config.LogUploader;

/**
 * 日志文件的上传方 (交给 tlog 的 LogConfig)
 */
public class LogFileUploader implements LogUploader {
}
