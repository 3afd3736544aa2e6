/*
 * Serves as the process-wide Application: it starts crash reporting, logging, image loading, the
 * message transport and shared preferences, and keeps a static instance that other code reaches
 * through get(). Activities register through addActivity and delActivity, so activityList acts as
 * a stack whose tail is the current screen and whose members exit() finishes. The database, screen
 * size and cache directory are worked out on first request and then reused. City settings are thin
 * reads and writes over SP keys, and isRoam compares the located and selected city names.
 */
package com.mitera.directhires.base;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.view.WindowManager;

import com.debugtool.core.DebugTool;
import com.debugtool.core.ui.view.callback.DebugViewCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;
import com.mitera.directhires.config.AppConfig;
import com.mitera.directhires.config.ConfigInitializer;
import com.mitera.directhires.guard.GuardReceiver;
import com.mitera.directhires.module.sharen.ShareManager;
import com.mitera.directhires.receiver.LoginStatusReceiver;
import com.mitera.directhires.utils.DeviceInfo;
import com.mitera.directhires.utils.LooperGuard;
import com.monch.lbase.LBase;
import com.monch.lbase.activity.LActivity;
import com.monch.lbase.application.LApplication;
import com.monch.lbase.orm.LiteOrm;
import com.monch.lbase.orm.db.DataBase;
import com.monch.lbase.orm.db.DataBaseConfig;
import com.monch.lbase.orm.db.impl.SQLiteHelper;
import com.monch.lbase.util.SP;
import com.techwolf.lib.tlog.Logger;
import com.techwolf.lib.tlog.config.LogConfig;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.twl.http.HttpExecutor;
import com.twl.mms.client.MmsClient;
import com.twl.mms.utils.log.MmsLogger;

import common.multiprocess.sp.MultiProcessSp;
import mqtt.client.MqttClient;
import mqtt.mms.MmsConnectionProvider;
import mqtt.mms.MmsMessageDispatcher;
import net.setup.NetworkSetup;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends Application implements LApplication {


    /**
     * Assigned only in onCreate, so get(), getContext() and getInstance() return null if called
     * before that assignment.
     */
    private static App instance;
    public static final String TAG = "App";
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread whatever
     * thread posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());// 主线程的Handler

    /**
     * Kept in push order: addActivity appends and delActivity removes, so the last element is the
     * most recently added activity still registered.
     */
    private List<LActivity> activityList = new LinkedList();

    /**
     * Zero means not yet measured; the display getters fill these on first call.
     */
    private int displayWidth;
    private int displayHeight;
    private DataBase mDataBase;


    private ExecutorService mExecutorService;


    private File mCacheFile;


    /**
     * Posts rather than runs directly, so r runs on a later main-loop turn even when called from
     * the main thread.
     */
    public void RunMainThread(Runnable r) {
        mHandler.post(r);
    }

    @Override
    public void addActivity(LActivity activity) {
        Logger.info(TAG, "activity stack push->", activity.getClass().getSimpleName());
        activityList.add(activity);
    }


    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during the rest of startup.
        super.attachBaseContext(base);
        MultiDex.install(base);
        Beta.installTinker();
        // A failure from LooperGuard is sent to the crash report service and swallowed, so startup
        // goes on.
        try {
            LooperGuard.postLoopGuard();
        } catch (Throwable t) {
            CrashReport.postCatchedException(t);
            t.printStackTrace();
        }
    }

    @Override
    public DataBase db() {
        if (mDataBase == null) {
            mDataBase = LiteOrm.newInstance(new DataBaseConfig(this, "hpbr_directhires_client.db", 30, new SQLiteHelper.OnUpdateListener() {

                @Override
                public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onDatabaseUpdate();
                }
            }));
        }
        return mDataBase;
    }

    /**
     * Empty hook called from db() on a schema version change; subclasses can override it to
     * migrate data.
     */
    protected void onDatabaseUpdate() {

    }

    @Override
    public void delActivity(LActivity activity) {
        Logger.info(TAG, "activity stack pop->", activity.getClass().getSimpleName());
        activityList.remove(activity);
    }


    @Override
    public void exit() {
        for (LActivity activity : activityList) {
            activity.finish();
        }
    }


    @Override
    public List<LActivity> getActivityList() {
        return activityList;
    }


    @Override
    public File getAppCacheDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            mCacheFile = getExternalCacheDir();
        }
        if (mCacheFile == null) {
            mCacheFile = getCacheDir();
        }
        return mCacheFile;
    }

    public Context getContext() {
        return instance;
    }

    /**
     * 获取当前运行的Activity
     */
    public Activity getCurrentActivity() {
        // Returns the tail of activityList, or null when nothing is registered.
        if (activityList.size() > 0)
            return activityList.get(activityList.size() - 1);
        return null;
    }


    @Override
    public boolean getDBDebug() {
        return false;
    }

    @Override
    public boolean getDebug() {
        return false;
    }

    @Override
    public int getDisplayHeight() {
        // Measured once from the default display through the static instance, so onCreate must
        // have set it; a display reporting 0 would be queried again on every call.
        if (displayHeight == 0)
            displayHeight = ((WindowManager) get().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getHeight();
        return displayHeight;
    }

    @Override
    public int getDisplayWidth() {
        if (displayWidth == 0)
            displayWidth = ((WindowManager) get().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();
        return displayWidth;
    }


    public Handler getHandler() {
        return mHandler;
    }


    @Override
    public Context getInstance() {
        return instance;
    }


    public Handler getMainHandler() {
        return mHandler;
    }


    public static App get() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // DebugTool and TLog are set up before any later step, so the Logger calls that follow
        // have a configured logger.
        initDidiDebugTools();


        initTLog(this);

        AppConfig.init(this);

        // The static instance is set only after AppConfig.init, so App.get() used inside the
        // earlier calls returns null; LBase.init and everything after see it set.
        instance = this;

        LBase.init(this);


        initFresco(this);
        // Two worker threads shared through getThreadPool(); extra tasks queue until a thread
        // frees up.
        mExecutorService = Executors.newFixedThreadPool(2);

        initMMS(this);

        // 注册多进程SP功能
        MultiProcessSp.init(this);

        // Only the main process connects MQTT, registers the two receivers and sets up sharing and
        // the big-image viewer; the steps outside this block run in every process of the app.
        if (DeviceInfo.isMainProcess()) {
            MqttClient.getInstance().connect();
            registLoginStatusReceiver();
            registMqttConnectReceiver();

            ShareManager.getInstance().init(this);
            BigImageViewer.initialize(FrescoImageLoader.with(this));
        }


        ConfigInitializer.init(this);

        NetworkSetup.init(this, false);
    }

    public ExecutorService getThreadPool() {
        return mExecutorService;
    }


    public int getCityCode() {
        return SP.get().getInt("app.city.code.new", 0);
    }

    public String getLocateCity() {
        return SP.get().getString("app.city", "");
    }

    public int getSelectCityCode() {
        return SP.get().getInt("app.city.code.selected", 0);
    }

    public String getSelectCity() {
        return SP.get().getString("app.city.selected", "");
    }

    public void setLocateCity(String myCity) {
        SP.get().putString("app.city", myCity);
    }

    public void setSelectCityCode(int myCityCode) { SP.get().putInt("app.city.code.selected", myCityCode); }

    public void setSelecCity(String myCity) { SP.get().putString("app.city.selected", myCity); }

    public void setCityCode(int codeNew) { SP.get().putInt("app.city.code.new", codeNew); }

    /**
     * Returns "-1" when the selected city name equals the located one and "1" otherwise; with
     * nothing stored both read "" and so give "-1".
     */
    public String isRoam() {
        String myCity = getLocateCity();
        String selectedCity = getSelectCity();
        if (selectedCity.equals(myCity)) {
            return "-1";
        } else {
            return "1";// 切换过
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    private void initFresco(Context context) {
        Fresco.initialize(context, HttpExecutor.initFrescoConfig(context));
    }


    private void initTLog(Application app) {
        // Debug output is off and LogFileUploader is set as the uploader for log files.
        LogConfig config = LogConfig.create(app);
        config.setDebug(false);
        config.setUploader(new LogFileUploader());
        Logger.initialize(config);
    }

    private void initDidiDebugTools() {
        DebugTool.init(this);//测试调试工具
        DebugTool.setViewCallback(new DebugViewCallback() {
        });
    }

    /**
     * 消息传输服务初始化
     */
    void initMMS(Application application) {
        // Plain log lines from the client are dropped, while errors are sent to the crash report
        // service; debug mode is off.
        MmsClient.Config b = new MmsClient.Config(
                new MmsConnectionProvider(),
                new MmsMessageDispatcher(),
                new MmsLogger() {
                    @Override
                    public void log(String s) {
                    }

                    @Override
                    public void logError(Throwable throwable, boolean isPrintStackTrace) {
                        CrashReport.postCatchedException(throwable);
                    }
                }

        );
        b.setDebug(false);
        MmsClient.init(application, b);
    }

    private void registLoginStatusReceiver() {
        // Listens for the login status change action, the same action string BaseActivity.logout
        // registers its receiver for.
        IntentFilter mIFilter = new IntentFilter("com.mitera.directhires.RECEIVER_LOGIN_STATUS_CHANGED_ACTION");
        registerReceiver(new LoginStatusReceiver(), mIFilter);
    }

    private void registMqttConnectReceiver() {
        // GuardReceiver gets system events such as unlock, connectivity and Bluetooth state
        // changes, power plug and unplug, media changes and the per-minute time tick.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        iFilter.addAction(Intent.ACTION_USER_PRESENT); // 解锁
        iFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        iFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        iFilter.addAction(Intent.ACTION_POWER_CONNECTED); // 充电
        iFilter.addAction(Intent.ACTION_POWER_DISCONNECTED); // 去掉充电
        iFilter.addAction(Intent.CATEGORY_HOME);
        iFilter.addAction(Intent.ACTION_TIME_TICK);
        iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED); // 外界卸载
        iFilter.addAction(Intent.ACTION_MEDIA_REMOVED); // 外界移除
        iFilter.addAction(Intent.ACTION_MEDIA_CHECKING); // 正在检查
        iFilter.addAction(Intent.ACTION_MEDIA_EJECT); // 退出
        registerReceiver(new GuardReceiver(), iFilter);
    }
}
