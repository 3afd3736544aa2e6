/*
 * Reads the logged-in user's approval and authentication fields, and gates job posting on server
 * checks before opening the posting screens. enterPubJobWithAuth2 and checkJobPostAuth post to
 * check endpoints and parse each reply on a worker thread into an Object array whose first slot is
 * the request message. On completion they show a tip dialog, show an interdict dialog via
 * showInterdictDialog, or start the next screen. The interdict button goes through
 * ProtocolClickListener, which repeats the routing using the static tabSource, pubJobSource and
 * pending category fields, so those must be set by the entry call before its dialogs are tapped.
 */
package com.mitera.directhires.module.bossAuth.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogInfo;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogInfoListRes;
import com.mitera.directhires.module.bossAuth.entity.BossPostJobInterdictEntity;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.job.activity.BossJobKindSelectAct;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.my.activity.BossEditOrAddJobAct;
import com.mitera.directhires.module.my.dialog.JobCommonDialog;
import com.mitera.directhires.module.my.entity.AuthenticationBean;
import com.mitera.directhires.module.secondemploy.JobSelectAct;
import com.mitera.directhires.module.secondemploy.JobSelectAndPubAct;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.SpanUtil;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.techwolf.lib.tlog.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static helpers are called directly, but checkJobPostAuth and getJobCount2 are instance
 * methods, so callers need an instance made with the default constructor.
 */
public class BossAuthUtil {

    /**
     * Passed to Request and Logger as the tag for this class's requests and log lines.
     */
    public static final String TAG = "b";

    //用户认证状态
    public static int getApproveStatus() {
        // Returns -1 when there is no logged-in user or no boss record, otherwise approveStatus;
        // isBossApproved tests it for 1 and isApproveRejected for 3, so both are false with nobody
        // logged in.
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return -1;
        }

        if (userBean.userBoss == null) {
            return -1;
        }

        return userBean.userBoss.approveStatus;
    }


    //-- 是否已被拒绝
    public static boolean isApproveRejected() {
        return getApproveStatus() == 3;
    }

    //-- 是否已认证
    public static boolean isBossApproved() {
        return getApproveStatus() == 1;
    }

    /**
     * getUserClass gives -1 with no logged-in user, so this is false then.
     */
    public static boolean isClass4User() {
        return getUserClass() == 4;
    }

    /**
     * True only when a logged-in user with boss data has bizStatus 1; any missing piece gives
     * false.
     */
    public static boolean isBizActive() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return false;
        }

        if (userBean.userBoss == null) {
            return false;
        }

        return userBean.userBoss.bizStatus == 1;
    }

    /**
     * userClass is read without checking userBoss, unlike the approval getters; -1 means no
     * logged-in user.
     */
    public static int getUserClass() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return -1;
        }

        return userBean.userClass;
    }

    /**
     * Ranks verification in check order: 0 when approveStatus is 1, 1 when the work certificate,
     * business licence or shop status is 1, 2 when faceStatus is 1, else -1. Approval wins, so
     * approveStatus 1 with shopStatus 1 gives 0, but a null authentication record returns -1 even
     * for an approved boss because that check comes first.
     */
    public static int getAuthStatusLevel() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return -1;
        }

        if (userBean.authentication == null) {
            return -1;
        }

        if (userBean.userBoss != null && userBean.userBoss.approveStatus == 1) {
            return 0;
        }

        if (userBean.authentication.workCertificateStatus == 1
                || userBean.authentication.businessLicenceStatus == 1) {
            return 1;
        }

        if (userBean.authentication.shopStatus == 1) {
            return 1;
        }

        // By this point the first three statuses are known not to be 1, so in effect only
        // faceStatus == 1 yields 2.
        if (userBean.authentication.workCertificateStatus == 1
                || userBean.authentication.businessLicenceStatus == 1
                || userBean.authentication.shopStatus == 1
                || userBean.authentication.faceStatus == 1) {
            return 2;
        }

        return -1;
    }

    /**
     * Returns null with no logged-in user or no authentication record, so callers must null-check
     * before reading statuses.
     */
    public static AuthenticationBean getAuthentication() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return null;
        }
        return userBean.authentication;

    }

    /**
     * -1 marks a missing user or a missing authentication record rather than a stored status.
     */
    public static int getFinalStoreStatus() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return -1;
        }

        if (userBean.authentication == null) {
            return -1;
        }

        return userBean.authentication.finalStoreStatus;
    }

    public static int getFaceStatus() {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return -1;
        }

        if (userBean.authentication == null) {
            return -1;
        }
        return userBean.authentication.faceStatus;
    }

    /**
     * 认证前需要先定位: 还没有当前位置时
     */
    public static boolean isLocationRequired() {
        // LocationService.location is a static slot, so this only checks whether any location has
        // been stored yet.
        return LocationService.location == null;
    }

    /**
     * Opens the web authentication entry page on the configured web host; it does nothing with no
     * user or no authentication record, even though the URL uses neither.
     */
    public static void jumpToAuthentication(Context context) {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return;
        }

        if (userBean.authentication == null) {
            return;
        }

        WebViewActivity.start(context, ApiUrls.getWebHost() + "/authentication/jump");
    }

    /**
     * Delegates to jumpToAuthentication, so the same user and authentication guards apply.
     */
    public static void gotoAuthNextTab(Activity activity, int identityType) {
        jumpToAuthentication(activity);
    }

    /**
     * shopId 0 selects the general authentication page; any other id opens the shop authentication
     * URL with that id as the shopid query value, e.g. 42 gives URL_SHOP_AUTH + "?shopid=42".
     */
    public static void jumpToAuthenticationOrShop(Context context, long shopId) {
        UserBean userBean = UserBean.getLoginUser(LoginManager.getUid());
        if (userBean == null) {
            return;
        }

        if (userBean.authentication == null) {
            return;
        }

        if (shopId == 0) {
            WebViewActivity.start(context, ApiUrls.getWebHost() + "/authentication/jump");
        } else {
            WebViewActivity.start(context, ApiUrls.URL_SHOP_AUTH + "?shopid=" + shopId);
        }
    }

    /**
     * entrySource and tabSource are overwritten by every enterPubJobWithAuth2 call and are read
     * later from its response and from ProtocolClickListener, so the latest call's values win if
     * two flows overlap.
     */
    public static String entrySource = "";
    public static String tabSource = "";
    // 接口返回的发布职位来源
    private static String pubJobSource = "";

    /**
     * Posts the caller's pubJobSource to the publish-job check and routes by the reply: a tip
     * dialog when copyWriting parses, else an interdict dialog when memberCopyWriting parses, else
     * a posting screen chosen from tabSource and the server's pubJobSource. Inside the callbacks
     * the plain name pubJobSource is this parameter, while BossAuthUtil.pubJobSource is the server
     * value.
     */
    public static void enterPubJobWithAuth2(final Activity activity, String entrySource, final String pubJobSource, String jobKindStr, String tabSource) {
        BossAuthUtil.entrySource = entrySource;
        BossAuthUtil.tabSource = tabSource;

        // The progress dialog is only shown for BaseActivity hosts, and both onComplete and
        // onFaild dismiss it under the same check.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog("请稍后...");
        }

        Request request = new Request(TAG);
        String url = ApiUrls.URL_PUB_JOB_AUTH_CHECK;
        Params params = new Params();
        params.put("pubJobSource", pubJobSource);
        request.post(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {

            @Override
            protected Object[] onParseByChildThread(JSONObject jo, String additionObj) throws JSONException, AutoLoginException {
                Request.RequestMessage requestMsg = Request.parseMessage(jo);

                //发布职位:弹窗 + 驳回
                String dialogTip = jo.optString("copyWriting");

                //发布职位：禁发驳回
                String memberCopyWriting = jo.optString("memberCopyWriting");
                // Written on the worker thread and read in onComplete; optString yields an empty
                // string when the field is missing, which sends routing down the empty-source
                // branches.
                BossAuthUtil.pubJobSource = jo.optString("pubJobSource");

                BossAuthDialogInfo dialogInfo = JsonParser.getInstance().fromJson(dialogTip, BossAuthDialogInfo.class);
                BossPostJobInterdictEntity interdictEntity = JsonParser.getInstance().fromJson(memberCopyWriting, BossPostJobInterdictEntity.class);

                Logger.log(TAG, "===BossAuthUtil-enterPubJobWithAuth()-copyWriting=" + dialogTip);

                // Slot 0 holds the message checked in onComplete, slot 2 the tip dialog data and
                // slot 3 the interdict data; slot 1 is left null.
                return new Object[]{requestMsg, null, dialogInfo, interdictEntity};
            }

            @Override
            protected void onComplete(Object... results) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgressDialog();
                }

                // A failed message check stops here, so no dialog or screen opens; the progress
                // dialog has already been dismissed.
                if (results == null || !Request.checkMessage((Request.RequestMessage) results[0])) {
                    return;
                }

                // The tip dialog takes priority: when both copyWriting and memberCopyWriting
                // parse, only the tip dialog is shown.
                if (results[2] != null) {
                    if (activity != null && !activity.isFinishing()) {
                        BossAuthTipDialog dialog = new BossAuthTipDialog(activity, (BossAuthDialogInfo) results[2]);
                        dialog.show();
                    }
                } else if (activity != null && !activity.isFinishing()) {
                    if (results[3] != null) { //发布职位:弹窗 + 驳回
                        // No callback is passed, so an interdict button without a protocol only
                        // logs the click.
                        showInterdictDialog(activity, (BossPostJobInterdictEntity) results[3],null);
                    } else {
                        // With no tabSource, the server's pubJobSource picks the screen: empty or
                        // any value other than JobSelectAct.TAG opens the job-kind picker with the
                        // caller's source, while JobSelectAct.TAG opens JobSelectAndPubAct with
                        // the category saved by enterPubJobWithPendingSelect.
                        if(TextUtils.isEmpty(BossAuthUtil.tabSource)){
                            if(TextUtils.isEmpty(BossAuthUtil.pubJobSource)){
                                //选择职位类别功能
                                BossJobKindSelectAct.start(activity, pubJobSource, jobKindStr);
                            }else{
                                if (JobSelectAct.TAG.equals(BossAuthUtil.pubJobSource)) {
                                    JobSelectAndPubAct.start(activity, pendingSelectId, pendingSelectName, pendingSelectType);
                                    // Clearing the pending category after use keeps a later entry
                                    // from reusing an old selection.
                                    pendingSelectId = null;
                                    pendingSelectName = "";
                                    pendingSelectType = 0;
                                }else {
                                    BossJobKindSelectAct.start(activity, pubJobSource, jobKindStr);
                                }
                            }
                            // Reset so the next entry call or ProtocolClickListener doesn't act on
                            // this reply's source; the tabSource branch leaves it set.
                            BossAuthUtil.pubJobSource = "";
                        }else {
                            // Only the two known tab values start BossEditOrAddJobAct, with 1 for
                            // full-time and 2 for part-time; any other non-empty tabSource opens
                            // nothing.
                            if("boss_tab_full_job".equals(BossAuthUtil.tabSource)){
                                //发布全职
                                BossEditOrAddJobAct.start(activity, 1, BossAuthUtil.pubJobSource, null, false, "",-1, "", true);
                            }else if("boss_tab_part_job".equals(BossAuthUtil.tabSource)){
                                //发布兼职
                                BossEditOrAddJobAct.start(activity, 2, BossAuthUtil.pubJobSource, null, false, "",-1, "", true);
                            }
                        }
                    }
                }
            }

            @Override
            protected void onFaild(Failed failed) {
                // On failure only the progress dialog is dismissed; no message or retry follows.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Result hook shared by the interdict button and checkJobPostAuth; true means posting may
     * proceed.
     */
    public static interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Forwards only a passing result to checkJobPostPass; a false result is dropped.
     */
    public static abstract class CheckJobPostAuthListener implements ResultCallback {
        public abstract void checkJobPostPass();

        @Override
        public void onResult(boolean success) {
            if (success) {
                checkJobPostPass();
            }
        }
    }

    /**
     * The default onResult maps false to onFail with an empty message, so implementers only write
     * onSuccess and onFail.
     */
    public static interface Callback extends ResultCallback {
        void onSuccess();

        void onFail(String msg);

        default void onResult(boolean success) {
            if (success) {
                onSuccess();
            } else {
                onFail("");
            }
        }
    }

    /**
     * A null entity shows nothing. Type 0 shows a JobCommonDialog whose button and close are wired
     * to ProtocolClickListener and PopupButtonClickListener. Type 1 shows a non-cancelable limit
     * dialog with an optional admin phone line, and any other type shows nothing, so the callback
     * is never called then.
     */
    private static void showInterdictDialog(final Activity activity, final BossPostJobInterdictEntity entity, final ResultCallback callback) {
        if (entity == null) {
            return;
        }

        switch (entity.getType()) {
            case 0: {
                new JobCommonDialog.Builder(activity)
                        .setContent(entity.getMsg())
                        .setButtonText(entity.getButtonName())
                        .setCancelable(true)
                        .setButtonText(entity.getButtonName())
                        .setSubContent(entity.getSubMsg())
                        .setOnButtonClickListener(new ProtocolClickListener(activity, entity, callback))
                        .setOnCloseClickListener(new PopupButtonClickListener(entity))
                        .build()
                        .show();
                // Logs the display with the entity's lid, the same id sent on button and close
                // clicks.
                AnalyticsUtils.onEvent("v_popup", entity.getLid());
                break;
            }
            case 1: {
                AnalyticsUtils.onEvent("company_uesup_popup");
                final GCommonDialog dialog;
                View commonView = activity.getLayoutInflater().inflate(R.layout.enterprise_user_postjob_limit_waring, null);
                // The dialog is built before the listeners below so each of them can dismiss it.
                dialog = new GCommonDialog.Builder(activity)
                        .setContentView(commonView)
                        .setCancelable(false)
                        .build();

                ((TextView) commonView.findViewById(R.id.tv_title)).setText(entity.getMsgTitle());
                ((TextView) commonView.findViewById(R.id.tv_content)).setText(entity.getMsg());
                TextView tv_tell = commonView.findViewById(R.id.tv_tell);
                TextView tv_button =commonView.findViewById(R.id.tv_button);
                tv_button.setText(entity.getButtonName());
                if (!TextUtils.isEmpty(entity.getLeaderPhone())) {
                    String s = String.format("打电话给管理员：%s", entity.getLeaderPhone());

                    // Locates the number inside the formatted text for the highlight span: the
                    // prefix is 8 characters with no digits, so phone 12345 spans indices 8 to 13.
                    int startIndex = s.indexOf(entity.getLeaderPhone());
                    int endIndex = startIndex + entity.getLeaderPhone().length();

                    tv_tell.setText(s);
                    // 电话号码部分高亮
                    SpanUtil.setForegroundColor(tv_tell, startIndex, endIndex, "#2884FF");
                    tv_tell.setVisibility(View.VISIBLE);

                    // The tag carries the number to the phone-line click handler; it is only set
                    // when the line is visible, which is also the only time it can be tapped.
                    tv_tell.setTag(entity.getLeaderPhone());
                } else {
                    tv_tell.setVisibility(View.GONE);
                }

                tv_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the same protocol routing as the type 0 button, then logs and
                        // dismisses.
                        new ProtocolClickListener(activity, entity, callback).onClick(v);
                        AnalyticsUtils.onEvent("company_useup_vip");

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                commonView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PopupButtonClickListener(entity).onClick(v);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                tv_tell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The limit dialog is dismissed before the call confirmation opens, so
                        // cancelling the call does not bring it back.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AnalyticsUtils.onEvent("company_uesup_phone", v.getTag().toString());
                        showCallPhoneDialog(activity, v.getTag().toString(), new CallPhoneCallback() {
                            @Override
                            public void onDial() {
                                AnalyticsUtils.onEvent("company_uesup_call", v.getTag().toString());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                });

                dialog.show();
                break;
            }
            default:
                break;
        }
    }
    /**
     * Shows a confirm dialog with the number. On confirm without CALL_PHONE permission it only
     * requests the permission (request code 504) and returns, so the user must confirm again after
     * granting; onDial fires only once the dialer intent has been started.
     */
    private static void showCallPhoneDialog(final Activity activity, final String phone, final CallPhoneCallback callback) {
        ConfirmDialog cd = new ConfirmDialog(activity, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (!PermissionUtils.hasPermission(activity, Manifest.permission.CALL_PHONE)) {
                    PermissionUtils.requestPermissions(activity, 504, new String[]{
                            Manifest.permission.CALL_PHONE});
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(ImageUrlHelper.parseUri(
                        "tel:" + phone));
                activity.startActivity(intent);

                callback.onDial();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
        cd.setNegativeText("取消");
        cd.setPositiveText("拨打");
        cd.setContent(phone);
        cd.show();
    }

    public static interface CallPhoneCallback {
        void onDial();

        void onCancel();
    }

    /**
     * Close listener that only logs the close click, with the entity's lid and "x" as the button
     * name.
     */
    public static class PopupButtonClickListener implements JobCommonDialog.OnCloseClickListener {
        BossPostJobInterdictEntity entity;

        public PopupButtonClickListener(BossPostJobInterdictEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (entity != null) {
                AnalyticsUtils.onEvent("popup_button_click", entity.getLid(), "x");
            }
        }
    }


    /**
     * Button listener for interdict dialogs; it keeps the activity, entity and optional callback
     * given at construction.
     */
    public static class ProtocolClickListener implements JobCommonDialog.OnButtonClickListener {
        Activity activity;
        BossPostJobInterdictEntity entity;
        ResultCallback callback;

        public ProtocolClickListener(Activity activity, BossPostJobInterdictEntity entity, ResultCallback callback) {
            this.activity = activity;
            this.entity = entity;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            if (entity == null) {
                return;
            }

            // Logged before any routing, so every tap with an entity is counted even if nothing
            // opens.
            AnalyticsUtils.onEvent("popup_button_click", entity.getLid(), entity.getButtonName());

            if (!TextUtils.isEmpty(entity.getProtocol())) {

                // getProtocolType classifies the protocol string; only the chooseJobKindDialogBox
                // type takes the in-app routing below.
                String protocalUrl = UrlOpener.getProtocolType(activity, entity.getProtocol());

                // The variable lid holds the URL to open: the protocol with the entity's lid
                // appended, e.g. protocol P and lid 7 give P&lid=7.
                String lid = entity.getProtocol();
                if (entity.getLid() != null) {
                    lid = lid + "&lid=" + entity.getLid();
                }

                // A protocol of any other type is opened by UrlOpener with the server's
                // pubJobSource, which here is the outer static field.
                if (TextUtils.isEmpty(protocalUrl) || !"chooseJobKindDialogBox".equals(protocalUrl)) {
                    UrlOpener.open(activity, lid,pubJobSource);
                }else {
                    // Mirrors the routing in enterPubJobWithAuth2, but without tabSource the
                    // full-time and part-time choices are read from the server's pubJobSource;
                    // JobSelectAct.TAG uses the pending category, and an empty or other value
                    // opens the URL.
                    if (TextUtils.isEmpty(BossAuthUtil.tabSource)) {
                        if (TextUtils.isEmpty(BossAuthUtil.pubJobSource)) {
                            UrlOpener.open(activity, lid,pubJobSource);
                        } else {
                            if("boss_tab_full_job".equals(BossAuthUtil.pubJobSource)){
                                //发布全职
                                BossEditOrAddJobAct.start(activity, 1, BossAuthUtil.pubJobSource, null, false, "",-1, "", true);
                            }else if("boss_tab_part_job".equals(BossAuthUtil.pubJobSource)){
                                //发布兼职
                                BossEditOrAddJobAct.start(activity, 2, BossAuthUtil.pubJobSource, null, false, "",-1, "", true);
                            }else if (JobSelectAct.TAG.equals(BossAuthUtil.pubJobSource)) {
                                JobSelectAndPubAct.start(activity, pendingSelectId, pendingSelectName, pendingSelectType);
                                pendingSelectId = null;
                                pendingSelectName = "";
                                pendingSelectType = 0;
                            }else {
                                UrlOpener.open(activity, lid, pubJobSource);
                            }
                        }
                        // Cleared after routing, as in enterPubJobWithAuth2.
                        BossAuthUtil.pubJobSource = "";
                    }else {
                        if("boss_tab_full_job".equals(BossAuthUtil.tabSource)){
                            //发布全职
                            BossEditOrAddJobAct.start(activity, 1, BossAuthUtil.pubJobSource, null, false, "",-1, "", true);
                        }else if("boss_tab_part_job".equals(BossAuthUtil.tabSource)){
                            //发布兼职
                            BossEditOrAddJobAct.start(activity, 2, BossAuthUtil.pubJobSource, null, false, "",-1, "", true);
                        }
                    }
                }
            } else {
                // With no protocol the tap counts as approval; the callback is not called in any
                // protocol branch.
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        }
    }


    /**
     * Posts jobId to the job check and stores the reply's extra object as pendingDialogInfoList.
     * If that holds any copyWritings, a tip dialog is shown for each entry with a non-empty key
     * and callback is not called; otherwise an interdict dialog or callback.onResult(true)
     * follows. onFaild does nothing, so the callback is not called on failure.
     */
    public void checkJobPostAuth(final Activity activity, long jobId, final ResultCallback callback) {
        // Cleared before the request so an earlier reply's dialogs can't be shown again if this
        // one carries none.
        if (BossAuthDialogCache.pendingDialogInfoList != null) {
            BossAuthDialogCache.pendingDialogInfoList = null;
        }
        Request request = new Request(TAG);
        String url = ApiUrls.URL_JOB_AUTH_CHECK;
        Params params = new Params();
        params.put("jobId", jobId + "");
        request.post(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject jo, String additionObj) throws JSONException, AutoLoginException {
                Request.RequestMessage requestMsg = Request.parseMessage(jo);

                String memberCopyWriting = jo.optString("memberCopyWriting");

                // Parsed from additionObj on the worker thread, so the static is already set when
                // onComplete reads it.
                BossAuthDialogCache.pendingDialogInfoList = JsonParser.getInstance().fromJson(additionObj, BossAuthDialogInfoListRes.class);

                BossPostJobInterdictEntity interdictEntity = JsonParser.getInstance().fromJson(memberCopyWriting, BossPostJobInterdictEntity.class);

                return new Object[]{requestMsg, null, interdictEntity};
            }

            @Override
            protected void onComplete(Object... results) {
                if (results == null || !Request.checkMessage((Request.RequestMessage) results[0])) {
                    return;
                }


                if(BossAuthDialogCache.pendingDialogInfoList != null
                        && BossAuthDialogCache.pendingDialogInfoList.copyWritings != null
                        && BossAuthDialogCache.pendingDialogInfoList.copyWritings.size() > 0){

                    // Every entry with a key gets its own dialog, so several can open at once;
                    // each dismisses itself only on the closeDialog action.
                    for (final BossAuthDialogInfo info : BossAuthDialogCache.pendingDialogInfoList.copyWritings) {
                        if (!TextUtils.isEmpty(info.key)) {
                            final BossAuthTipDialog dialog = new BossAuthTipDialog(activity, info);
                            dialog.setActionListener(new BossAuthTipDialog.ActionListener() {
                                @Override
                                public void onAction(String action) {
                                    if ("closeDialog".equals(action)) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            // The finishing check guards only show(); the dialog is still built.
                            if (activity != null && !activity.isFinishing()) {
                                dialog.show();
                            }
                        }
                    }

                } else {
                    // Only consulted when there are no copyWritings; the interdict dialog gets the
                    // callback so its button can report success.
                    if (results[2] != null) {
                        showInterdictDialog(activity, (BossPostJobInterdictEntity) results[2], callback);
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            }

            @Override
            protected void onFaild(Failed failed) {
            }
        });
    }

    //获取已发布职位数量及是否新用户
    public void getJobCount2() {
        // Writes count into MainActivity.pendingTab and isNewUser into MainActivity.isF1Flow on
        // the worker thread, without checking the request message; optInt and optBoolean give 0
        // and false when a field is missing. onComplete and onFaild do nothing.
        Request request = new Request(TAG);

        String url = ApiUrls.URL_JOB_COUNT;
        Params params = new Params();
        request.post(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject jo, String additionObj) throws JSONException, AutoLoginException {
                Request.RequestMessage requestMsg = Request.parseMessage(jo);

                MainActivity.pendingTab = jo.optInt("count");
                MainActivity.isF1Flow = jo.optBoolean("isNewUser");

                Logger.log(TAG, "===BossAuthUtil-getJobCount()-MainActivity.sJobCount=" + MainActivity.pendingTab);
                Logger.log(TAG, "===BossAuthUtil-getJobCount()-MainActivity.sIsNewUser=" + MainActivity.isF1Flow);

                return new Object[]{requestMsg, null};
            }

            @Override
            protected void onComplete(Object... results) {

            }

            @Override
            protected void onFaild(Failed failed) {

            }
        });
    }

    // 选择职位类别后发布时暂存的类别信息
    private static String pendingSelectId;
    /**
     * Set by enterPubJobWithPendingSelect and consumed, then reset to null, empty and 0, only when
     * the server returns JobSelectAct.TAG as pubJobSource; otherwise they stay set until the next
     * selection.
     */
    private static String pendingSelectName;
    private static int pendingSelectType;

    /**
     * Saves the chosen category, then runs enterPubJobWithAuth2 with empty entry and tab sources,
     * so routing follows the server's pubJobSource rather than a tab.
     */
    public static void enterPubJobWithPendingSelect(Activity activity, String pubJobSource, String jobCategoryId, String jobCategoryName, int jobCategoryLevel) {
        pendingSelectId = jobCategoryId;
        pendingSelectName = jobCategoryName;
        pendingSelectType = jobCategoryLevel;
        BossAuthUtil.enterPubJobWithAuth2(activity, "", pubJobSource, "", "");
    }
}
