package com.mitera.directhires;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.utils.ClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import standin.Gps;
import standin.WeChatPay;

/**
 * Robolectric runs every test in one process, so static state of the app outlives a test (on a phone it dies with
 * the process): each test starts with nobody signed in, a fresh default EventBus, no pay in progress and no recent click.
 */
public class StaticStateReset implements TestEnvironmentLifecyclePlugin {
    /**
     * Robolectric calls this before each test's application is set up, so every reset below lands
     * before app code reads these fields.
     */
    @Override
    public void onSetupApplicationState() {
        // LoginManager's cache of the session, as at a process start (SharedPreferences are new for each test)
        setStatic(LoginManager.class, "uid", -1L);
        setStatic(LoginManager.class, "token", null);
        setStatic(LoginManager.class, "webToken", null);
        setStatic(LoginManager.class, "secretKey", null);
        setStatic(LoginManager.class, "loginStatus", -1);
        // With defaultInstance cleared, EventBus.getDefault() builds a new bus, so subscribers
        // registered in an earlier test get no events.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(ClickUtils.class, "lastClickTime", 0L);
        setStatic(ClickUtils.class, "tapAccepted", false);
        setStatic(WxPayManager.class, "instance", null);
        WeChatPay.clear();
        Gps.set(null);
    }

    /**
     * Throws when a field is renamed or removed, so setup fails instead of leaving old state in
     * place.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
