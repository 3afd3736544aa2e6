/*
 * Reacts to the login-status broadcast by reading LoginManager when the broadcast arrives. When
 * logged in, it enables push, starts three login and contact services, connects MQTT and registers
 * the contact subscriber on the event bus. When logged out, it undoes those steps. Both paths use
 * the same singleton subscriber, bus and MQTT manager, so unregistration refers to the instance
 * that was registered.
 */
package com.mitera.directhires.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.account.PushModeController;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.service.InitContactDataService;
import com.mitera.directhires.module.contacts.service.InitContactDataServiceNew;
import com.mitera.directhires.module.login.service.LoginService;
import com.monch.lbase.util.LText;
import com.techwolf.lib.tlog.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import mqtt.client.MqttManager;

/**
 * 启动，停止登录相关的service和组件
 */
public class LoginStatusReceiver extends BroadcastReceiver {

    private String TAG = LoginStatusReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log(TAG,"****************onReceive action *********************");
        // Any other action returns here after the log line.
        if ( !LText.equal(action,"com.mitera.directhires.RECEIVER_LOGIN_STATUS_CHANGED_ACTION") ) {
            return;
        }

        // The state comes from LoginManager, not from the intent, so the broadcast only signals
        // that something changed.
        if (LoginManager.isLoggedIn()){
            Logger.log(TAG,"****************onReceive   startService*********************");
            startServices(context);
        }else{
            Logger.log(TAG,"****************onReceive   stopService*********************");
            stopServices(context);
        }
    }

    private void startServices(Context context) {
        Logger.log(TAG,"****************startService()*********************");
        PushModeController.enablePush();
        // Service start failures are logged and reported to Bugly rather than rethrown, so the
        // MQTT connect and bus registration still run.
        try{
            context.startService(new Intent(context, LoginService.class));
            context.startService(new Intent(context, InitContactDataService.class));
            context.startService(new Intent(context, InitContactDataServiceNew.class));
        }catch(Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException(e.getMessage()));
        }
        MqttManager.getInstance().connect();
        // Registers the shared subscriber instance that stopServices later unregisters.
        ContactEventBus.getInstance().getBus().register(ContactSubscriber.getContactSubscriber());
    }

    private void stopServices(Context context) {
        PushModeController.disablePush();
        // As on start, failures here are reported and swallowed, so bus unregistration and the
        // MQTT disconnect still happen.
        try{
            context.stopService(new Intent(context, LoginService.class));
            context.stopService(new Intent(context, InitContactDataService.class));
            context.stopService(new Intent(context, InitContactDataServiceNew.class));
        }catch(Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException(e.getMessage()));
        }
        ContactEventBus.getInstance().getBus().unregister(ContactSubscriber.getContactSubscriber());

        MqttManager.getInstance().disconnect();
    }
}
