/*
 * Common base for the app's screens: it manages one reusable progress dialog, a lazily created
 * Request named after the concrete class, title-bar setup over fixed view ids, runtime permission
 * results and QQ share results. Permission outcomes arrive in onRequestPermissionsResult and go to
 * permissionListener, which maps request codes to toasts or to the overridable hooks
 * onCameraPermissionGranted, onStoragePermissionGranted and onPermissionDenied. isActivityCreated
 * is true between onCreate and onDestroy and gates showing the dialog. finish() cancels the
 * requests tagged with the class name, and onResume checks the message connection and reports to
 * analytics.
 */
package com.mitera.directhires.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.login.activity.IdentityChangeAct;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.sharen.ShareReceiver;
import com.mitera.directhires.utils.DeviceInfo;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.activity.LActivity;
import com.monch.lbase.util.LText;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;

import mqtt.monitor.ConnectionMonitor;

public class BaseActivity extends LActivity implements DialogInterface.OnDismissListener {

    public static final String TAG = "BaseActivity";
    private Request request;
    private SweetAlertDialog progressDialog;
    /**
     * True only between onCreate and onDestroy; showProgressDialog does nothing outside that
     * window.
     */
    private boolean isActivityCreated = false;
    protected UserBean mTempUserBean;
    protected BroadcastReceiver mLogoutReceiver;

    /**
     * On success only 507 (camera hook) and 508 (storage hook) act; other granted codes are
     * ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, java.util.List<String> grantPermissions) {
            if (requestCode == 507) {
                onCameraPermissionGranted(BaseActivity.this);
            } else if (requestCode == 508) {
                onStoragePermissionGranted(BaseActivity.this);
            }
        }

        @Override
        public void onFailed(int requestCode, java.util.List<String> deniedPermissions) {
            if (requestCode == 503) {
                T.ss("请开启" + PermissionUtils.getPermissionName(Manifest.permission.CAMERA));
            } else if (requestCode == 504) {
                T.ss("请开启" + PermissionUtils.getPermissionName(Manifest.permission.CALL_PHONE));
            } else if (requestCode == 505) {
                T.ss("请开启" + PermissionUtils.getPermissionName(Manifest.permission.RECORD_AUDIO));
            } else if (requestCode == 506 || requestCode == 508) {
                T.ss("请开启" + PermissionUtils.getPermissionName(Manifest.permission.READ_EXTERNAL_STORAGE));
            } else if (requestCode == 509) {
                T.ss("请开启" + PermissionUtils.getPermissionName(Manifest.permission.READ_CONTACTS));
            } else if (requestCode == 502) {
                onPermissionDenied();
            } else if (requestCode == 507) {
                if (!PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.CAMERA)
                        && PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    T.ss("请开启" + PermissionUtils.getPermissionName(Manifest.permission.CAMERA));
                } else if (!PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.CAMERA)) {
                    T.ss("请开启" + PermissionUtils.getPermissionName(Manifest.permission.READ_EXTERNAL_STORAGE));
                } else {
                    T.ss("请开启拍照权限和存储权限");
                }

            }
        }
    };

    /**
     * These three hooks have empty bodies here; subclasses override them to react to the
     * permission outcome.
     */
    protected void onPermissionDenied() {

    }

    protected void onStoragePermissionGranted(Activity activity) {

    }

    protected void onCameraPermissionGranted(Activity activity) {

    }

    public <T extends View> T findViewAs(int id) {
        // Unchecked cast to whatever type the caller assigns to, so a wrong type fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    protected void hideKeyboard(final View v) {
        // Runs 10 ms later on the view's thread and hides the keyboard tied to v's window token.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);

    }

    protected void setTitleWithBack(String title, boolean showBack) {
        // Both shortcuts pass no extra buttons, so only the title and back arrow are set.
        setTitleWithButtons(title, showBack, null, 0, null, 0, null, null, null);
    }

    protected void setTitleWithListener(String title, boolean showBack, View.OnClickListener backClickListener) {
        setTitleWithButtons(title, showBack, backClickListener, 0, null, 0, null, null, null);
    }

    protected void setTitleWithButtons(String title,
                                       boolean showBack,
                                       View.OnClickListener backClickListener,
                                       int btnResource1,
                                       View.OnClickListener clickListener1,
                                       int btnResource2,
                                       View.OnClickListener clickListener2,
                                       String btnText3,
                                       View.OnClickListener clickListener3
    ) {
        // Fills in the default back-arrow icon and hands everything to setTitleFull.
        setTitleFull(title,
                R.mipmap.ic_title_back_arrow,
                showBack,
                backClickListener,
                btnResource1,
                clickListener1,
                btnResource2,
                clickListener2,
                btnText3,
                clickListener3);
    }

    protected void setTitleFull(String title,
                                int backImageResource,
                                boolean showBack,
                                View.OnClickListener backClickListener,
                                int btnResource1,
                                View.OnClickListener clickListener1,
                                int btnResource2,
                                View.OnClickListener clickListener2,
                                String btnText3,
                                View.OnClickListener clickListener3
    ) {
        // The layout must contain the title view ids used below. An empty title leaves the current
        // text, and a zero resource id or empty btnText3 leaves that button as it was rather than
        // hiding it.
        if (!LText.empty(title)) {
            MTextView titleTV = findViewAs(R.id.title_tv_text);
            titleTV.setText(title);
        }
        if (showBack) {
            ImageView backIV = findViewAs(R.id.title_iv_back);
            backIV.setImageResource(backImageResource);
            backIV.setVisibility(View.VISIBLE);
            // With no listener the back button goes back through ActivityNavigator.
            if (backClickListener == null) {
                backIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.goBack(BaseActivity.this);
                    }
                });
            } else {
                backIV.setOnClickListener(backClickListener);
            }
        } else {
            // The back view is hidden with GONE, so it takes no space in the title bar.
            View v = findViewById(R.id.title_iv_back);
            v.setVisibility(View.GONE);
        }
        if (btnResource1 != 0) {
            ImageView firstIV = findViewAs(R.id.title_iv_btn_1);
            firstIV.setVisibility(View.VISIBLE);
            firstIV.setImageResource(btnResource1);
            firstIV.setOnClickListener(clickListener1);
        }
        if (btnResource2 != 0) {
            ImageView secondIV = (ImageView) findViewById(R.id.title_iv_btn_2);
            secondIV.setVisibility(View.VISIBLE);
            secondIV.setImageResource(btnResource2);
            secondIV.setOnClickListener(clickListener2);
        }
        if (!LText.empty(btnText3)) {
            MTextView thirdTV = (MTextView) findViewById(R.id.title_tv_btn_3);
            thirdTV.setText(btnText3);
            thirdTV.setVisibility(View.VISIBLE);
            thirdTV.setOnClickListener(clickListener3);
        }

    }


    /**
     * 判断是否有处于连接状态的网络
     */
    public boolean isNetworkConnected(Activity activity) {
        // Uses the passed activity's application context; a missing service or an empty network
        // list gives false.
        ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
        if (networkInfos != null && networkInfos.length > 0) {
            for (int i = 0; i < networkInfos.length; i++) {
                System.out.println(i + "===状态===" + networkInfos[i].getState());
                System.out.println(i + "===类型===" + networkInfos[i].getTypeName());
                // Returns on the first network in CONNECTED state, after printing the state and
                // type of each network checked so far.
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Reset to null so the next show builds a fresh dialog.
        progressDialog = null;
    }

    @Override
    public void showProgressDialog(int id) {
        showProgressDialog(getResources().getString(id));
    }

    @Override
    public void showProgressDialog(int id, boolean cancelable) {
        showProgressDialog(getResources().getString(id), cancelable);
    }

    @Override
    public void showProgressDialog(String text) {
        showProgressDialog(text, true);
    }

    @Override
    public void showProgressDialog(String text, boolean cancelable) {
        // Calls before onCreate or after onDestroy are dropped.
        if (isActivityCreated == false) {
            return;
        }
        // One dialog is reused: a second call while it is shown updates its text and cancelable
        // flag instead of opening another.
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setTitleText(text);
        progressDialog.show();
        // The listener is set after show(); onDismiss here only logs.
        progressDialog.setOnDismissListener(this);
    }

    public Request getRequest() {
        // Made on first use and named after the concrete class, so a subclass LoginActivity gets
        // Request("LoginActivity"); onDestroy clears it, and the next call builds a new one.
        if (request == null)
            request = new Request(getClass().getSimpleName());
        return request;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(); if no Request exists yet, getRequest() creates one only to
        // call cancelAll on it.
        getRequest().cancelAll(getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to Tencent.onActivityResultData; only 10103 and 10104 also go through
        // handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
        if (requestCode == 10103 || requestCode == 10104) {
            // 10103 reports type 3 and the other code, 10104, type 5 to ShareReceiver, with status
            // 0 on complete, 1 on cancel and 2 on error.
            Tencent.handleResultData(data, new IUiListener() {
                @Override
                public void onCancel() {
                    if (requestCode == 10103) {
                        Logger.info(TAG, "qq 分享取消");
                        ShareReceiver.notifyShareResult(BaseActivity.this, 3, 1);
                    } else {
                        Logger.info(TAG, "qq zone 分享取消");
                        ShareReceiver.notifyShareResult(BaseActivity.this, 5, 1);

                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (requestCode == 10103) {
                        Logger.info(TAG, "qq 分享失败:" + uiError.errorMessage);
                        ShareReceiver.notifyShareResult(BaseActivity.this, 3, 2);
                    } else {
                        Logger.info(TAG, "qq zone 分享失败:" + uiError.errorMessage);
                        ShareReceiver.notifyShareResult(BaseActivity.this, 5, 2);
                    }
                }

                @Override
                public void onComplete(Object o) {
                    if (requestCode == 10103) {
                        Logger.info(TAG, "qq 分享成功:" + o);
                        ShareReceiver.notifyShareResult(BaseActivity.this, 3, 0);
                    } else {
                        ShareReceiver.notifyShareResult(BaseActivity.this, 5, 0);
                        Logger.info(TAG, "qqzone 分享成功:" + o);
                    }

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "======onCreate=======:" + getClass().getSimpleName());
        isActivityCreated = true;
        // Hardware acceleration is forced on only when DeviceInfo.isBrandAllowed() accepts the
        // device.
        if (DeviceInfo.isBrandAllowed()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "======onDestroy=======:" + getClass().getSimpleName());
        isActivityCreated = false;
        // Dropping the Request means a later getRequest() builds a new one.
        request = null;
        System.gc();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.info(TAG, "dialog dimiss");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils reads the grant results and calls onSucceed or onFailed on
        // permissionListener with the same request code.
        PermissionUtils.handleRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message connection is checked on every resume, not only on first start.
        ConnectionMonitor.check();
        MobclickAgent.onResume(this);
    }

    /**
     * API 21
     * 设置活动主题为透明状态栏
     */
    public void setTransparentStatusBar() {
        // Below API 21 nothing changes; from 21 the layout extends under a translucent status bar,
        // so content starts at the top edge of the screen.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 服务端已登出后清除本地登录信息并关闭当前界面; receiver 不为空时收听登录状态变化的广播
     */
    protected void logout(BroadcastReceiver receiver) {
        // The receiver, if given, is registered for the login status change action before
        // clearSession runs; nothing in this class unregisters it.
        if (receiver != null) {
            registerReceiver(receiver, new IntentFilter("com.mitera.directhires.RECEIVER_LOGIN_STATUS_CHANGED_ACTION"));
        }
        LoginManager.clearSession(this, false);
        setResult(Activity.RESULT_OK);
        ActivityNavigator.finishActivity(this);
    }

    /**
     * 切换身份: 打开身份选择页并关闭当前界面
     */
    protected void switchIdentity(View switchView) {
        // Passes true and 1 to ActivityNavigator.startActivity.
        ActivityNavigator.startActivity(this, new Intent(this, IdentityChangeAct.class), true, 1);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Swallows the IllegalArgumentException Android throws for a receiver that is not
        // registered, so unregistering twice does not crash.
        try {
            super.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {

        }
    }

}
