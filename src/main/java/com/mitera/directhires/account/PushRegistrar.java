/*
 * Chooses a push channel from the device manufacturer and registers with it, and sends an opened
 * push message to the right screen. registerPush switches on the code from getPushVendor. Xiaomi
 * and other brands resume MiPush through PushModeController, and Huawei requests a token. OPPO and
 * VIVO also resume MiPush and then register with their own SDK. On success each stores the
 * returned id in SP under a key ending in the current uid and reports it through
 * PushTokenReporter. handlePushMessage passes the push_url extra to MainActivity when the user is
 * logged in, and to WelAct otherwise.
 */
package com.mitera.directhires.account;

import android.app.Activity;
import android.content.Intent;

import com.mitera.directhires.base.App;
import com.mitera.directhires.module.WelAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.push.PushTokenReporter;
import com.mitera.directhires.utils.DeviceInfo;
import com.huawei.android.pushagent.api.PushManager;
import com.monch.lbase.util.SP;
import com.techwolf.lib.tlog.Logger;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Push注册类，根据手机品牌注册华为、OPPO、VIVO的独立推送或小米推送；
 * 独立推送注册成功后，把token上报给后台
 */
public class PushRegistrar {
    public static final String TAG = "e";

    private static PushRegistrar instance = new PushRegistrar();

    public static PushRegistrar getInstance() {
        return instance;
    }

    private PushRegistrar() {
    }

    /**
     * 根据手机品牌获取推送渠道
     */
    public static int getPushVendor() {
        // The match ignores case; any manufacturer not listed, including null, maps to 1.
        String manufacturer = DeviceInfo.getManufacturer();
        Logger.log(TAG, "\u624b\u673a\u54c1\u724c" + manufacturer);
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {//小米
            return 0;
        } else if ("huawei".equalsIgnoreCase(manufacturer)) {//华为
            return 2;
        } else if ("oppo".equalsIgnoreCase(manufacturer)) {//OPPO
            return 3;
        } else if ("vivo".equalsIgnoreCase(manufacturer)) {//VIVO
            return 4;
        } else {
            return 1;
        }
    }

    public void handlePushMessage(int type, Map<String, String> typeExtraMap) {
        String pushUrl = null;
        // When the key is absent the extra is still put, with a null value.
        if (typeExtraMap != null && !typeExtraMap.isEmpty() && typeExtraMap.containsKey("push_url")) {
            pushUrl = typeExtraMap.get("push_url");
        }

        if (LoginManager.isLoggedIn()) {
            Intent intent = new Intent(App.get(), MainActivity.class);
            intent.putExtra("Main_push_url", pushUrl);
            // NEW_TASK is set on both paths; only the logged-in path adds CLEAR_TASK, which
            // removes the activities already in that task before MainActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            App.get().startActivity(intent);
        } else {
            Intent intent = new Intent(App.get(), WelAct.class);
            intent.putExtra("Main_push_url", pushUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.get().startActivity(intent);
        }
    }

    /**
     * 注册Push方法
     */
    public void registerPush(final Activity activity) {
        int vendorId = getPushVendor();
        switch (vendorId) {
            case 0://小米推送
                PushModeController.enablePush();
                break;
            case 1://其他品牌
                PushModeController.enablePush();
                break;
            case 2://华为的独立推送
                // This branch never calls enablePush, so MiPush is not resumed on these devices.
                PushManager.requestToken(activity);
                break;
            case 3://OPPO的独立推送
                PushModeController.enablePush();
                // Any exception from the OPPO registration call is caught and printed, so the
                // switch still breaks normally; MiPush has already been resumed by then.
                try {
                    com.coloros.mcssdk.a_2.c().a(activity,
                            "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", oppoCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4://VIVO的独立推送
                PushModeController.enablePush();
                // initialize runs before turnOnPush, and the outcome comes back through the
                // listener rather than as a return value.
                PushClient.getInstance(activity.getApplicationContext()).initialize();
                PushClient.getInstance(activity.getApplicationContext()).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // 打开push状态上报
                        if (state != 0) {
                            Logger.log(TAG, "\u6253\u5f00push\u5f02\u5e38[" + state + "]");
                        } else {
                            Logger.log(TAG, "\u6253\u5f00push\u6210\u529f");
                            String regId = PushClient.getInstance(activity).getRegId();
                            // The key ends in the current uid, so the id is stored per user; this
                            // branch reports with code 10013 and the OPPO callback with 10012.
                            SP.get().putString("token_key_vivo_" + LoginManager.getUid(), regId);
                            PushTokenReporter manager = new PushTokenReporter();
                            manager.report(regId, "10013");
                            Logger.log(TAG, regId);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 设置push回调监听，oppo需要
     */
    private com.coloros.mcssdk.d.c oppoCallback = new com.coloros.mcssdk.d.b() {
        @Override
        public void a(int i, String s) {
            // On code 0 the id in s is saved under the OPPO key for the current uid and reported;
            // any other code is logged with its message.
            if (i == 0) {
                Logger.log(TAG, "\u6ce8\u518c\u6210\u529f,registerId:" + s);
                SP.get().putString("token_key_oppo_" + LoginManager.getUid(), s);
                PushTokenReporter manager = new PushTokenReporter();
                manager.report(s, "10012");
            } else {
                Logger.log(TAG, "\u6ce8\u518c\u5931\u8d25,code=" + i + ",msg=" + s);
            }
        }

        @Override
        public void b(int i, List<com.coloros.mcssdk.e.e> list) {
        }

        @Override
        public void c(int i, List<com.coloros.mcssdk.e.e> list) {
        }

        @Override
        public void g(int i, List<com.coloros.mcssdk.e.e> list) {
        }

        @Override
        public void h(int i, List<com.coloros.mcssdk.e.e> list) {
        }

        @Override
        public void i(int i, List<com.coloros.mcssdk.e.e> list) {
        }

        @Override
        public void b(int i, int i1) {
            // The normal-state message is logged only when both values are 0.
            if (i == 0 && i1 == 0) {
                Logger.log(TAG, "\u901a\u77e5\u72b6\u6001\u6b63\u5e38,code=" + i + ",status=" + i1);
            } else {
                Logger.log(TAG, "\u901a\u77e5\u72b6\u6001\u9519\u8bef,code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void a(int i, int i1) {
            if (i == 0 && i1 == 0) {
                Logger.log(TAG, "Push\u72b6\u6001\u6b63\u5e38,code=" + i + ",status=" + i1);
            } else {
                Logger.log(TAG, "Push\u72b6\u6001\u9519\u8bef,code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void a(int i) {
            if (i == 0) {
                Logger.log(TAG, "\u6ce8\u9500\u6210\u529f,code=" + i);
            } else {
                Logger.log(TAG, "\u6ce8\u9500\u5931\u8d25,code=" + i);
            }
        }

        @Override
        public void b(int i, String s) {
            Logger.log(TAG, "SetPushTime,code=" + i + ",result:" + s);
        }

        @Override
        public void a(int i, List<com.coloros.mcssdk.e.e> list) {
            // On code 0 the whole list is logged through Arrays.toString; any other code logs only
            // the code.
            if (i == 0) {
                Logger.log(TAG, "\u83b7\u53d6\u522b\u540d\u6210\u529f,code=" + i + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                Logger.log(TAG, "\u83b7\u53d6\u522b\u540d\u5931\u8d25,code=" + i);
            }
        }
    };
}
