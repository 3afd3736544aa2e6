/*
 * Provides static lookups of device, process, channel and network details, several of them cached
 * lazily in static fields. The device id and IMEI reuse a non-empty value, the IMEI is also
 * persisted to SP, and the brand check is computed once. The network helpers query
 * ConnectivityManager on each call, and failures there become fallback strings rather than
 * exceptions.
 */
package com.mitera.directhires.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mitera.directhires.base.App;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.techwolf.lib.tlog.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class DeviceInfo {
    public static final String TAG = "z";
    /**
     * Memory cache for loadImei; an empty or null value means it is not yet loaded.
     */
    private static String imei;
    /**
     * Empty means unread; empty or null results are not treated as cached, so later calls retry.
     */
    private static String deviceId = "";
    private static String umengChannel;
    private static String[] blacklistedBrands = {"OPPO"};
    /**
     * Null until isBrandAllowed first runs, after which it holds that method's cached answer.
     */
    private static Boolean brandAllowed = null;

    /**
     * Matches this process's pid against the running app processes; returns null when the list is
     * null or no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses
                = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null)
            return null;
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid)
                return appProcess.processName;
        }
        return null;
    }

    public static boolean isMainProcess() {
        // Returns false when the process name cannot be found, since equals on null is false.
        return App.get().getPackageName().equals(getCurrentProcessName(App.get().getContext()));
    }

    /**
     * Joins brand and model with a double bar; for example, brand A and model B give "A||B".
     */
    public static String getDeviceModel() {
        StringBuilder builder = new StringBuilder();
        builder.append(Build.BRAND);
        builder.append("||");
        builder.append(Build.MODEL);
        return builder.toString();
    }

    /**
     * Returns the cached id when it is non-empty. Otherwise it reads the id only if
     * READ_PHONE_STATE is granted, and any exception leaves the previous empty value in place.
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId))
            return deviceId;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getImei(Context context) {
        return loadImei(context);
    }

    /**
     * Reads SP only while the cached value is empty, so a stored empty channel is read again on
     * every call.
     */
    public static String getUmengChannel() {
        if (TextUtils.isEmpty(umengChannel))
            umengChannel = SP.get().getString("umeng_channel", "");
        return umengChannel;
    }

    public static String getAppVersion(Context context) {
        return "4.302";
    }

    public static String getChannel() {
        String channel = WalleChannelReader.getChannel(App.get().getApplicationContext());

        // Falls back to "15" when Walle finds no channel or ColorUtils.isValid rejects it.
        if (TextUtils.isEmpty(channel) || !ColorUtils.isValid(channel)) {
            channel = "15";
        }
        return channel;
    }

    public static boolean isAlipayInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(ImageUrlHelper.toUri("alipays://"));
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        // True when at least one activity resolves a VIEW intent for that scheme.
        if (null != list && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getWalleChannel() {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(App.get());
        if (channelInfo != null) {
            return channelInfo.getChannel();
        }
        // Returns "0" when the APK carries no Walle channel info.
        return "0";
    }

    /**
     * Looks in memory, then SP, then getDeviceId. A fetched value is written back to SP even when
     * it is empty, so the chain repeats until an id is obtained.
     */
    private static String loadImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            imei = SP.get().getString("com.mitera.directhires.IMEI_CODE");
        }
        if (TextUtils.isEmpty(imei)) {
            imei = getDeviceId(context);
            SP.get().putString("com.mitera.directhires.IMEI_CODE", imei);
        }
        return imei;
    }

    public static boolean isBrandAllowed() {
        if (brandAllowed != null) {
            return brandAllowed;
        }
        // Build.BRAND is compared with each listed brand through LText.equal; a match caches
        // false, and otherwise true is cached.
        for (String deny : blacklistedBrands) {
            if (LText.equal(Build.BRAND, deny)) {
                brandAllowed = false;
                return brandAllowed;
            }
        }
        brandAllowed = true;
        return brandAllowed;
    }

    /**
     * Returns "wifi", "2g", "3g", "4g", "mobile" or the default t. The default t covers a missing
     * manager, no available active network, no mobile info, a mobile network that is neither
     * connected nor connecting, and any exception.
     */
    public static String getNetworkType() {
        String t = "unkonwn";
        try {
            ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return t;
            }
            NetworkInfo currentInfo = cm.getActiveNetworkInfo();
            if (currentInfo == null || !currentInfo.isAvailable()) {
                return t;
            }
            // Wi-Fi is checked first, so a connected or connecting Wi-Fi wins even if mobile data
            // is also up.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return "wifi";
                }
            }
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo == null) {
                return t;
            }
            NetworkInfo.State state = networkInfo.getState();
            String strSubTypeName = networkInfo.getSubtypeName();
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                // The generation comes from the active network's subtype, while the state comes
                // from the mobile network info. For example, subtype LTE gives "4g", and an
                // unlisted subtype named "wcdma" gives "3g" because names are compared ignoring
                // case.
                switch (currentInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "2g";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3g";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4g";
                    default:
                        if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                || strSubTypeName.equalsIgnoreCase("WCDMA")
                                || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            return "3g";
                        } else {
                            return "mobile";
                        }
                }
            }
        } catch (Exception e) {
            // Errors are logged and reported to Bugly, then the method falls through to return t.
            Logger.log(TAG, e.getMessage());
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return t;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER.toLowerCase();
    }

    public static boolean isWifi() {
        // Relies on the active network's lowercased type name rather than on getNetworkType's
        // state checks.
        String networkTypeName = getActiveNetworkTypeName();
        return "wifi".equals(networkTypeName);
    }

    public static String getActiveNetworkTypeName() {
        try {
            // A missing service or no active network throws inside this chain and is caught,
            // giving "".
            return ((ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getTypeName().toLowerCase();
        } catch (Exception ignore) {
        }
        return "";
    }
}
