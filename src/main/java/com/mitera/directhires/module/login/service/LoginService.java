/*
 * Android service with no binding: onBind returns null, so clients can start it but cannot bind to
 * it.
 */
package com.mitera.directhires.module.login.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 登录状态下运行的服务: LoginStatusReceiver 在登录时启动, 登出时停止
 */
public class LoginService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
