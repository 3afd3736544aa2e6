/*
 * Answers whether permissions are held, asks for them, and sorts the results of a request into
 * granted and denied lists for a PermissionListener. It also tells whether location is usable and
 * gives a Chinese name for a permission, for use in prompts. requestPermissions only starts the
 * system dialog; the answer arrives later in the activity's result callback, whose arguments are
 * meant to go to handleRequestPermissionsResult or one of its two aliases.
 */
package com.mitera.directhires.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: 查询、申请, 和把申请结果交给 PermissionListener
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted instead of throwing.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location is enough.
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 有定位权限, 且系统的定位服务开着
     */
    public static boolean isLocationEnabled(Context context) {
        if (!hasLocationPermission(context)) {
            return false;
        }
        // Permission alone is not enough, since the GPS or the network provider must also be on; a
        // missing LocationManager counts as off.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        // Null or empty inputs are ignored, so no dialog appears and no result callback follows.
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        // The answer comes back asynchronously to the activity, carrying the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, String[] permissions) {
        requestPermissions(activity, requestCode, permissions);
    }

    /**
     * 申请结果: 全部同意时 onSucceed, 否则 onFailed (带被拒的权限)
     */
    public static void handleRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                      int[] grantResults, PermissionListener listener) {
        // When any of these is null, the listener is not called at all.
        if (listener == null || permissions == null || grantResults == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grantResults entry counts as denied, so an empty
            // grantResults, as after an interrupted request, puts every permission in the denied
            // list.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Success needs at least one permission and no denials. For [CAMERA, RECORD_AUDIO] with
        // [GRANTED, DENIED], onFailed gets [RECORD_AUDIO], and an empty permissions array gives
        // onFailed with an empty list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /**
     * handleRequestResult and onPermissionsResult take the same arguments and just forward them.
     */
    public static void handleRequestResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults, PermissionListener listener) {
        handleRequestPermissionsResult(activity, requestCode, permissions, grantResults, listener);
    }

    public static void onPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults, PermissionListener listener) {
        handleRequestPermissionsResult(activity, requestCode, permissions, grantResults, listener);
    }

    /**
     * 权限的中文名, 用于 "请开启 xx" 的提示
     */
    public static String getPermissionName(String permission) {
        if (permission == null) {
            return "";
        }
        // A switch on a String compares with equals. The read and write pairs for storage and
        // contacts, and the fine and coarse location pair, each share one name, and any permission
        // not listed gets the generic 相关权限.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.CALL_PHONE:
                return "电话权限";
            case Manifest.permission.RECORD_AUDIO:
                return "录音权限";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return "通讯录权限";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位权限";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话状态权限";
            default:
                return "相关权限";
        }
    }
}
