/*
 * Keeps the signed-in session in static fields that mirror shared preferences: uid, token, web
 * token, secret key, login status and role. It also drives the flows that change this session.
 * After a login reply, saveLoginInfo and saveUserInfo store the credentials and the user record.
 * handleLoginResult then checks the server code, broadcasts the status change and routes to
 * identity setup or the main screen; a boss with a company first has the job list fetched. logout
 * calls the server and then, on success or failure alike, clearSession wipes credentials, caches
 * and contacts and returns to the start screen.
 */
package com.mitera.directhires.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.login.activity.AppealAct;
import com.mitera.directhires.module.login.activity.GetStartedActivity;
import com.mitera.directhires.module.login.activity.IdentityChangeAct;
import com.mitera.directhires.module.login.callback.LoginPresenter;
import com.mitera.directhires.module.login.entity.LoginRes;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.entity.GeekFollowJobRes;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.utils.JsonParser;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import mqtt.client.MqttManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

    /**
     * Used both as the Logger.debug tag and as the tag of the Request made for the boss job-list
     * call.
     */
    public static final String TAG = "f";

    /**
     * In-memory caches of the persisted values. Each getter returns the cached value when it is
     * usable and otherwise reads preferences; each setter writes both. A value of -1 marks uid and
     * loginStatus as not yet set in this process.
     */
    private static long uid = -1;
    private static String token;
    private static String webToken;
    private static String secretKey;
    private static int loginStatus = -1;

    /**
     * 登录结果的回调
     */
    public abstract static class LoginCallback {
        /**
         * Empty defaults, so callers override only the outcomes they need. When handleLoginResult
         * reports an outcome, it calls onFinish first and then onSuccess or onFail.
         */
        protected void onSuccess() {
        }

        protected void onFail() {
        }

        /**
         * Called only for server code 1084, and always before onFinish and onFail.
         */
        protected void onSpecialCode() {
        }

        /**
         * The only abstract member, so every subclass has to handle the end of the flow;
         * handleLoginResult calls it before the success or failure hook.
         */
        protected abstract void onFinish();
    }

    //是否登录
    public static boolean isLoggedIn() {
        // Only a status of exactly 1 counts as logged in; 0 and every other value do not.
        if (getLoginStatus() == 1) {
            return true;
        } else {
            return false;
        }
    }

    //是否有已发布的职位
    public static boolean hasPublishedJobs(UserBean userBean) {
        // False unless the user is logged in and has a boss profile whose published list holds at
        // least one job with status 0 or 5. A null list also falls through to the final false.
        if (isLoggedIn()) {
            if (userBean == null) {
                return false;
            } else {
                BossInfoBean bossInfo = userBean.userBoss;
                if (bossInfo == null) {
                    return false;
                } else {
                    List<Job> srcJobs = bossInfo.pubJobList;
                    if (null != srcJobs) {
                        List<Job> destJobs = filterValidJobs(srcJobs);
                        if (destJobs.size() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    //是否是boss认证过的
    public static boolean isBossApproved(UserBean userBean) {
        // Looks only at the boss profile's approveStatus being 1; jobs and company fields are not
        // consulted.
        if (isLoggedIn()) {
            if (userBean == null) {
                return false;
            } else {
                BossInfoBean bossInfo = userBean.userBoss;
                if (bossInfo == null) {
                    return false;
                } else {
                    if (bossInfo.approveStatus == 1) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static int setLoginStatus(int status) {
        // Updates the static cache as well as preferences, so getLoginStatus returns this value
        // afterwards without reading preferences.
        loginStatus = status;
        SP.get().putInt("com.mitera.directhires.SP_USER_LOGIN_STATUS", status);
        return status;
    }

    public static int getLoginStatus() {
        // A status set in this process (0 or above) wins. Until one is set, the stored value is
        // read on every call, and anything other than 1 is reported as 0, so a missing key means
        // logged out.
        if (loginStatus > -1) {
            return loginStatus;
        }
        int status = SP.get().getInt("com.mitera.directhires.SP_USER_LOGIN_STATUS", 0);
        if (status == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Maps identity 1 to GEEK and 2 to BOSS; any other number stores NONE. For example, identity 0
     * persists ROLE.NONE.
     */
    public static ROLE saveRoleByIdentity(int identity) {
        ROLE role = ROLE.NONE;
        if (identity == 1) {
            role = ROLE.GEEK;
        } else if (identity == 2) {
            role = ROLE.BOSS;
        }
        return saveRole(role);
    }

    public static ROLE saveRole(ROLE role) {
        // A null role is returned as is without writing, so the previously stored role stays.
        if (role != null) {
            SP.get().putInt("com.mitera.directhires.SP_USER_ROLE", role.get());
        }
        return role;
    }

    //获取保存的身份role
    public static ROLE getRole() {
        // Stored values that match neither BOSS nor GEEK come back as NONE, and so does the
        // default when nothing was saved.
        int roleI = SP.get().getInt("com.mitera.directhires.SP_USER_ROLE", ROLE.NONE.get());
        if (roleI == ROLE.BOSS.get()) {
            return ROLE.BOSS;
        } else if (roleI == ROLE.GEEK.get()) {
            return ROLE.GEEK;
        } else {
            return ROLE.NONE;
        }
    }

    /**
     * 0 gives GEEK and 1 gives BOSS; any other number returns null rather than NONE, so callers
     * must handle null.
     */
    public static ROLE roleOf(int identity) {
        if (identity == 0) {
            return ROLE.GEEK;
        }
        if (identity == 1) {
            return ROLE.BOSS;
        }
        return null;
    }

    //获取登录用户id
    public static Long getUid() {
        // A cached uid of 0 or more is returned directly. After setUid(-1) the cache is negative
        // again, so the stored value is read instead, and -1 is the default when nothing was ever
        // stored. The long is boxed to Long on return.
        if (uid >= 0) {
            return uid;
        }
        return SP.get().getLong("com.mitera.directhires.UID", -1l);
    }

    /**
     * Writing -1 here is how clearSession marks the user as gone, in memory and in preferences.
     */
    public static void setUid(long uid2) {
        uid = uid2;
        SP.get().putLong("com.mitera.directhires.UID", uid);
    }

    public static String getWebToken() {
        // When LText.empty reports the cached value as empty, the stored copy is read instead. The
        // token and secret key getters below follow the same cache-then-preferences lookup.
        if (!LText.empty(webToken)) {
            return webToken;
        }
        return SP.get().getString("com.mitera.directhires.WEB_TOKEN", "");
    }

    public static void setWebToken(String webToken2) {
        webToken = webToken2;
        SP.get().putString("com.mitera.directhires.WEB_TOKEN", webToken);
    }

    //获取登录用户的token
    public static String getToken() {
        if (!LText.empty(token)) {
            return token;
        }
        return SP.get().getString("com.mitera.directhires.TOKEN", "");
    }

    public static void setToken(String token2) {
        token = token2;
        SP.get().putString("com.mitera.directhires.TOKEN", token);
    }


    //获取登录用户的secretKey
    public static String getSecretKey() {
        if (!LText.empty(secretKey)) {
            return secretKey;
        }
        return SP.get().getString("com.mitera.directhires.SECRET_KEY", "");
    }

    public static void setSecretKey(String secretKey2) {
        secretKey = secretKey2;
        SP.get().putString("com.mitera.directhires.SECRET_KEY", secretKey);
    }

    /**
     * 根据门店的ShopId取到有效的、kind为1的职位列表
     */
    public static List<Job> filterValidJobsByShop(List<Job> mJobsList, long shopId) {
        // Holds the class lock, as the other three filters do, so no two filters run at once. Each
        // filter returns a new list, and the list is empty for a null input. A job passes only
        // with status 0 or 5, kind 1 and a userBossShopId equal to shopId. For example, a
        // status-5, kind-1 job from shop 7 passes for shopId 7 but not for 8.
        synchronized (LoginManager.class) {
            List<Job> validList = new ArrayList<>();
            if (mJobsList != null) {
                for (Job job : mJobsList) {
                    if (job != null && (job.getStatus() == 0
                            || job.getStatus() == 5)
                            && job.getKind() == 1
                            && job.userBossShopId == shopId) {
                        validList.add(job);
                    }
                }
                return validList;
            }
            return validList;
        }
    }

    /**
     * 取到所有有效的职位列表
     */
    public static List<Job> filterValidJobs(List<Job> mJobsList) {
        // Status 0 or 5 is the only test, and null entries are skipped. hasPublishedJobs and
        // getJobTitleById use this filter to decide which jobs count.
        synchronized (LoginManager.class) {
            List<Job> validList = new ArrayList<>();
            if (mJobsList != null) {
                for (Job job : mJobsList) {
                    if (job != null && (job.getStatus() == 0
                            || job.getStatus() == 5)) {
                        validList.add(job);
                    }
                }
                return validList;
            }
            return validList;
        }
    }

    /**
     * 有效且kind为1的职位列表
     */
    public static List<Job> filterKindOneJobs(List<Job> mJobsList) {
        // Same status test as filterValidJobs, plus kind == 1.
        synchronized (LoginManager.class) {
            List<Job> validList = new ArrayList<>();
            if (mJobsList != null) {
                for (Job job : mJobsList) {
                    if (job != null && (job.getStatus() == 0
                            || job.getStatus() == 5)
                            && job.getKind() == 1) {
                        validList.add(job);
                    }
                }
                return validList;
            }
            return validList;
        }
    }

    /**
     * 有效且kind为2的职位列表
     */
    public static List<Job> filterKindTwoJobs(List<Job> mJobsList) {
        // Same status test, plus kind == 2; a job of any other kind appears in neither kind
        // filter.
        synchronized (LoginManager.class) {
            List<Job> validList = new ArrayList<>();
            if (mJobsList != null) {
                for (Job job : mJobsList) {
                    if (job != null && (job.getStatus() == 0
                            || job.getStatus() == 5)
                            && job.getKind() == 2) {
                        validList.add(job);
                    }
                }
                return validList;
            }
            return validList;
        }
    }

    //获取登录用户jobTitle
    public static String getJobTitleById(long jobId) {
        // Searches only the status 0 or 5 jobs in the stored boss profile for the current uid. A
        // missing user, profile or list, or no matching id, yields an empty string, never null.
        UserBean userBean = UserBean.getLoginUser(getUid());
        if (userBean == null) {
            return "";
        } else {
            BossInfoBean bossInfo = userBean.userBoss;
            if (bossInfo == null) {
                return "";
            } else {
                List<Job> mList = bossInfo.pubJobList;
                if (null != mList) {
                    List<Job> currentShowJobs = filterValidJobs(mList);
                    if (currentShowJobs.size() <= 0) {
                        return "";
                    }
                    for (Job item : currentShowJobs) {
                        if (item.getJobId() == jobId) {
                            return item.getTitle();
                        }
                    }
                    return "";
                } else {
                    return "";
                }
            }
        }
    }

    //获取登录用户发布的职位
    public static Job findJob(long jobId) {
        // Unlike getJobTitleById, scans the whole published list with no status filter, so a job
        // of any status can be found. Returns null when the user, profile, list or match is
        // missing.
        UserBean userBean = UserBean.getLoginUser(getUid());
        if (userBean == null || userBean.userBoss == null || userBean.userBoss.pubJobList == null) {
            return null;
        }
        for (Job item : userBean.userBoss.pubJobList) {
            if (item.getJobId() == jobId) {
                return item;
            }
        }
        return null;
    }

    /**
     * 处理登录结果, 查看用户角色并跳转到相应页面
     */
    public static void handleLoginResult(final Activity activity, final LoginRes resp, final LoginCallback callback, final Bundle extras) {
        // A null response counts as a failure: the toast is shown, then onFinish and onFail run in
        // that order.
        if (resp == null) {
            T.ss("登录失败");
            callback.onFinish();
            callback.onFail();
            return;
        }

        // A message is built only for a nonzero code, so for code 0 it stays null and
        // Request.isSuccess alone decides the outcome.
        Request.RequestMessage message = null;
        if (resp.code != 0) {
            message = new Request.RequestMessage();
            message.code = resp.code;
            message.message = resp.message;
        }
        if (!Request.isSuccess(message)) {
            // Code 1007 opens the appeal screen and code 1084 triggers onSpecialCode. Every
            // failure, these included, then ends with onFinish and onFail and skips all of the
            // success steps.
            if (message.code == 1007) {
                Intent intent = new Intent(activity, AppealAct.class);
                activity.startActivity(intent);
            } else if (1084 == message.code) {
                callback.onSpecialCode();
            }
            callback.onFinish();
            callback.onFail();
            return;
        }

        new LoginPresenter(null).start();

        // Copies bossFirstCompleteType from the response onto the stored user for the uid already
        // saved; if no user is stored, the value is not kept.
        UserBean u = UserBean.getLoginUser(getUid());
        if (u != null) {
            u.bossFirstCompleteType = resp.bossFirstCompleteType;
            u.save();
        }
        // Sent before any navigation, so listeners learn of the login first.
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach packages that are in the
        // stopped state.
        Intent recvLoginStatusChanged = new Intent();
        recvLoginStatusChanged.setAction("com.mitera.directhires.RECEIVER_LOGIN_STATUS_CHANGED_ACTION");
        recvLoginStatusChanged.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        activity.sendBroadcast(recvLoginStatusChanged);

        // A missing loginType is handled like "login". Any type other than "login" and "register"
        // does nothing more after the broadcast.
        if ("login".equals(resp.loginType) || resp.loginType == null) { //登录
            Logger.debug(TAG, "------登录成功------");
            // A negative uid skips all navigation, and the callback then gets no call.
            if (resp.uid >= 0) {
                UserBean loginUser = UserBean.getLoginUser(getUid());
                if (loginUser != null) {
                    // Routing follows the stored user's identity, not the response: BOSS and GEEK
                    // each have a branch, and any other identity opens the identity screen through
                    // startActivityForResult with 100.
                    if (loginUser.identity.get() == ROLE.BOSS.get()) {
                        //厂长身份登录， 判断当前是否有公司
                        if (loginUser.userBoss == null || TextUtils.isEmpty(loginUser.userBoss.companyName)) {//没有公司信息，跳到身份选择界面
                            Intent i = new Intent(activity, IdentityChangeAct.class);
                            ActivityNavigator.startActivity(activity, i, true, 1);
                        } else {
                            // A boss with a company first refreshes the published jobs (page 1,
                            // status 3). The user goes to the main screen whether the request
                            // succeeds or fails; only the callback outcome differs.
                            String url = ApiUrls.URL_BOSS_JOB_LIST;
                            Params params = new Params();
                            params.put("page", "1");
                            params.put("status", "3");
                            Request request = new Request(TAG);
                            request.post(url, Request.buildParams(url, params),
                                    new ParsingRequestCallback() {
                                        @Override
                                        protected void onComplete(Object... result) {
                                            callback.onFinish();
                                            callback.onSuccess();
                                            Intent i = new Intent(activity, MainActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            if (extras != null) {
                                                i.putExtras(extras);
                                            }
                                            ActivityNavigator.startActivity(activity, i, true, 0);
                                        }

                                        @Override
                                        protected void onFaild(Failed failed) {
                                            callback.onFinish();
                                            callback.onFail();
                                            Intent i = new Intent(activity, MainActivity.class);
                                            if (extras != null) {
                                                i.putExtras(extras);
                                            }
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            ActivityNavigator.startActivity(activity, i, true, 0);
                                        }

                                        @Override
                                        protected Object[] onParseByChildThread(JSONObject response, String jsonData) throws JSONException, AutoLoginException, MException {
                                            // A non-null parsed message is passed on with no job
                                            // list, and the stored list is left as it is.
                                            // Otherwise the reply's jobs, or an empty list when
                                            // none come back, replace the boss's pubJobList and
                                            // the user is saved, so later filters such as
                                            // hasPublishedJobs see the fresh list. A null response
                                            // returns null.
                                            if (response != null) {
                                                Request.RequestMessage message = Request.parseMessage(response);
                                                if (message != null)
                                                    return new Object[]{message, null};
                                                GeekFollowJobRes geekFollowJobRes = JsonParser.getInstance().fromJson(jsonData, GeekFollowJobRes.class);
                                                ArrayList<Job> jobHistoryList = geekFollowJobRes.getJobs();
                                                if (jobHistoryList == null)
                                                    jobHistoryList = new ArrayList<>();
                                                UserBean u = UserBean.getLoginUser(getUid());
                                                if (u != null) {
                                                    if (u.userBoss != null)
                                                        u.userBoss.pubJobList = jobHistoryList;
                                                    u.save();
                                                }
                                                return new Object[]{message, jobHistoryList};
                                            } else
                                                return null;
                                        }
                                    });
                        }
                    } else if (loginUser.identity.get() == ROLE.GEEK.get()) {
                        // A geek profile needs a degree description and at least one wanted
                        // position; if either is missing, the user goes to the identity screen
                        // instead of the main screen, and the callback gets no call.
                        if (loginUser.userGeek == null || TextUtils.isEmpty(loginUser.userGeek.degreeDes)
                                || loginUser.userGeek.wantUserPosition == null || loginUser.userGeek.wantUserPosition.size() <= 0) { //资料不完整，跳到身份选择界面
                            Intent i = new Intent(activity, IdentityChangeAct.class);
                            ActivityNavigator.startActivity(activity, i, true, 1);
                        } else {
                            Intent i = new Intent(activity, MainActivity.class);
                            if (extras != null) {
                                i.putExtras(extras);
                            }
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityNavigator.startActivity(activity, i, true, 0);
                        }
                    } else {
                        Intent i = new Intent(activity, IdentityChangeAct.class);
                        ActivityNavigator.startActivityForResult(activity, i, 100, 1);
                    }
                } else {
                    // With no stored user record for the uid, the user is also sent to identity
                    // setup.
                    Intent i = new Intent(activity, IdentityChangeAct.class);
                    ActivityNavigator.startActivity(activity, i, false, 1);
                }
            }
        } else if ("register".equals(resp.loginType)) { //注册
            // A new registration with a non-negative uid always goes to identity setup, and the
            // callback is not called.
            if (resp.uid >= 0) {
                Intent i = new Intent(activity, IdentityChangeAct.class);
                ActivityNavigator.startActivity(activity, i, true, 1);
            }
        }
    }

    /**
     * 登出
     * isFreZheng:true-先弹出确认框,false-直接登出
     */
    public static void logout(final Activity activity, boolean isFreZheng) {
        // Does nothing for activities that are not a BaseActivity, since the progress dialog, the
        // request and the result all come from it.
        if (!(activity instanceof BaseActivity))
            return;
        final BaseActivity baseActivity = (BaseActivity) activity;
        // When true, the same logout request as in the else branch runs only after the positive
        // button is tapped.
        if (isFreZheng) {
            new GCommonDialog.Builder(baseActivity).setContent("确定要退出登录？").setNegativeName("取消").setPositiveName("确定").setCancelable(false)
                    .setPositiveCallBack(new GCommonDialog.PositiveCallBack() {
                        @Override
                        public void onClick(View v) {
                            baseActivity.showProgressDialog("正在登出，请稍候");
                            String url = ApiUrls.URL_LOGOUT;
                            Params params = new Params();
                            Request request = baseActivity.getRequest();
                            request.get(url, Request.buildParams(url, params),
                                    new ParsingRequestCallback() {
                                        @Override
                                        protected void onComplete(Object... result) {
                                            // Success and failure are handled alike: the local
                                            // session is always cleared and the activity finishes
                                            // with RESULT_OK, so a failed server call never keeps
                                            // the user logged in locally.
                                            baseActivity.dismissProgressDialog();
                                            clearSession(baseActivity, false);
                                            baseActivity.setResult(Activity.RESULT_OK);
                                            ActivityNavigator.finishActivity(baseActivity);
                                        }

                                        @Override
                                        protected void onFaild(Failed failed) {
                                            baseActivity.dismissProgressDialog();
                                            clearSession(baseActivity, false);
                                            baseActivity.setResult(Activity.RESULT_OK);
                                            ActivityNavigator.finishActivity(baseActivity);
                                        }

                                        @Override
                                        protected Object[] onParseByChildThread(JSONObject response, String jsonData) throws JSONException, AutoLoginException {
                                            // Only the message is parsed; logout needs nothing
                                            // else from the reply.
                                            Request.RequestMessage message = Request.parseMessage(response);
                                            return new Object[]{message};
                                        }
                                    });
                        }
                    }).build().show();
        } else {
            baseActivity.showProgressDialog("正在登出，请稍候");
            String url = ApiUrls.URL_LOGOUT;
            Params params = new Params();
            Request request = baseActivity.getRequest();
            // Same request and handling as the confirmed path above, but started at once.
            request.get(url, Request.buildParams(url, params), new ParsingRequestCallback() {
                @Override
                protected void onComplete(Object... result) {
                    baseActivity.dismissProgressDialog();
                    clearSession(baseActivity, false);
                    baseActivity.setResult(Activity.RESULT_OK);
                    ActivityNavigator.finishActivity(baseActivity);
                }

                @Override
                protected void onFaild(Failed failed) {
                    baseActivity.dismissProgressDialog();
                    clearSession(baseActivity, false);
                    baseActivity.setResult(Activity.RESULT_OK);
                    ActivityNavigator.finishActivity(baseActivity);
                }

                @Override
                protected Object[] onParseByChildThread(JSONObject response, String jsonData) throws JSONException, AutoLoginException {
                    Request.RequestMessage message = Request.parseMessage(response);
                    return new Object[]{message};
                }
            });
        }
    }


    /**
     * Passing true for isByCode adds a toast saying the account was signed in on another device;
     * logout passes false, which clears silently.
     */
    public static void clearSession(final Context context, boolean isByCode) {
        //登出
        MqttManager client = MqttManager.getInstance();
        // The push connection is dropped first, before any credentials are cleared.
        client.disconnect();

        // Status 0 goes into the memory cache, so isLoggedIn turns false at once without reading
        // preferences.
        setLoginStatus(0);
        CommonWordsManager.getInstance().deleteAll(CommonWordsManager.getInstance().getAll());
        // Credentials, common words and the user record are all cleared before the broadcast, so
        // receivers see the logged-out state.
        setToken("");
        setUid(-1l);
        setSecretKey("");
        setWebToken("");
        UserBean.clearUserInfo();
        mqtt.message.MessageManager.clear();
        mqtt.notify.NotifyManager.clear();
        // 发广播，登入出状态
        Intent recvLoginStatusChanged = new Intent();
        recvLoginStatusChanged.setAction("com.mitera.directhires.RECEIVER_LOGIN_STATUS_CHANGED_ACTION");
        recvLoginStatusChanged.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(recvLoginStatusChanged);
        if (isByCode)
            T.ss("您的帐号已在其它设备登录");
        //清楚开屏广告信息记录
        SP.get().putString("splash_ads", "");
        // Contact deletion runs on the app thread pool, so it may finish after the start screen
        // has opened.
        App.get().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List contacts = ContactDao.getInstance().getContactList();
                ContactDao.getInstance().deleteContactList(contacts);
            }
        });
        SP.get().putInt("isMapTri", 0);
        // The last step: with the session gone, the start screen is opened from the given context
        // with null extras.
        GetStartedActivity.start(context, null);
    }


    /**
     * Builds or updates the stored user record from a login response; a null response changes
     * nothing.
     */
    public static void saveUserInfo(LoginRes resp) {
        if (resp == null) {
            return;
        }

        // Looked up by resp.uid rather than getUid(), so it does not depend on saveLoginInfo
        // having run. A new UserBean is used when none is stored.
        UserBean loginUser = UserBean.getLoginUser(resp.uid);
        if (loginUser == null) {
            //如果loginUser为null,本地保存不了
            loginUser = new UserBean();
        }

        // Profile and share fields are always overwritten, even with nulls from the response.
        loginUser.userGeek = resp.getUserGeek();
        loginUser.userBoss = resp.getUserBoss();

        loginUser.sms_share_content = resp.getSms_share_content();
        loginUser.wap_share_image = resp.getWap_share_image();
        loginUser.wap_share_url = resp.getWap_share_url();
        loginUser.wap_share_redirect_url = resp.getWap_share_redirect_url();
        loginUser.wap_share_content_url = resp.getWap_share_content_url();
        loginUser.wap_share_title = resp.getWap_share_title();
        loginUser.wap_share_content = resp.getWap_share_content();
        loginUser.voiceStatus = resp.voiceStatus;
        loginUser.parttimeJobStatus = resp.parttimeJobStatus;

        User user = resp.getUser();
        if (user != null) {

            // The nested user's uid is written to both the record and the persisted uid.
            loginUser.uid = user.uid;
            setUid(user.uid);

            loginUser.phone = user.phone;
            loginUser.name = user.name;
            loginUser.gender = user.gender;
            loginUser.genderDesc = user.genderDesc;
            loginUser.birthday = user.birthday;
            loginUser.weixin = user.weixin;
            loginUser.hometown = user.hometown;
            loginUser.hometownId = user.hometownId;

            // Identity 1 and 2 also persist GEEK and BOSS as the saved role. Identity 0 sets NONE
            // on the record but leaves the saved role unchanged, and any other number leaves the
            // record's identity as it was.
            if (user.identity == 0) {
                loginUser.identity = ROLE.NONE;
            } else if (user.identity == 1) {
                loginUser.identity = ROLE.GEEK;
                saveRoleByIdentity(1);
            } else if (user.identity == 2) {
                saveRoleByIdentity(2);
                loginUser.identity = ROLE.BOSS;
            }

            loginUser.headerLarge = user.headerLarge;
            loginUser.headerTiny = user.headerTiny;
            loginUser.age = user.age;

            loginUser.distance = user.distance;
            loginUser.distanceDesc = user.distanceDesc;
        }
        // Applied after the nested user, so resp.account replaces user.phone, and the record id
        // follows resp.uid even when no nested user came back.
        loginUser.id = resp.uid;
        loginUser.phone = resp.account;
        loginUser.save();
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginInfo(LoginRes resp) {
        // A null response stores nothing, so the previous session values stay.
        if (resp == null) {
            return;
        }

        // Each setter updates its static cache and preferences. handleLoginResult later finds the
        // user through getUid(), which returns the uid stored here.
        setUid(resp.uid);
        setToken(resp.t);
        setWebToken(resp.wt);
        setSecretKey(resp.secretKey);

        // Status 1 makes isLoggedIn return true from this point.
        setLoginStatus(1);
        // The account is kept under the last-phone key and hasPassword as a boolean; clearSession
        // resets neither of them.
        SP.get().putString("com.mitera.directhires.DATA_PHONE_LAST", resp.account);
        SP.get().putBoolean("hasPassword", resp.hasPassword);
    }
}
