/*
 * Lets the user pick a share target and sends the configured title, text, link and image to it. QQ
 * and QQ Zone go through the Tencent SDK with a result listener. The two WeChat targets go through
 * a WeChat call whose return code is mapped at once. Either way the outcome is reported through
 * ShareReceiver.notifyShareResult. The setters only fill fields that share(int) reads later, so
 * they must run before the dialog or share call, and the static source fields are shared by every
 * instance.
 */
package com.mitera.directhires.module.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.mitera.directhires.module.my.entity.ShareTextBean;
import com.mitera.directhires.module.sharen.ShareReceiver;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

/**
 * 分享: 选平台 (微信好友、朋友圈、QQ、QQ空间) 后经微信或 QQ 的 SDK 分享链接、图片和文字, 结果经 ShareReceiver 通知出去
 */
public class ShareHelper {

    /**
     * Platform ids are not contiguous (0, 1, 3, 5), so the dialog maps list positions through
     * PLATFORMS instead of using the index as the id.
     */
    public static final int PLATFORM_WX_FRIEND = 0;
    public static final int PLATFORM_WX_MOMENTS = 1;
    public static final int PLATFORM_QQ = 3;
    public static final int PLATFORM_QZONE = 5;

    /** QQ 互联的 appId (这个构建没有申请) */
    public static final String QQ_APP_ID = "";

    /**
     * PLATFORM_NAMES and PLATFORMS must keep the same order and length, because row i of the
     * dialog shares to PLATFORMS[i].
     */
    private static final String[] PLATFORM_NAMES = {"微信好友", "朋友圈", "QQ", "QQ空间"};
    private static final int[] PLATFORMS = {PLATFORM_WX_FRIEND, PLATFORM_WX_MOMENTS, PLATFORM_QQ, PLATFORM_QZONE};

    /** 分享的来源, 统计用 */
    public static String lid;
    /**
     * These statics belong to the class, not the instance, so a value written through one
     * ShareHelper is seen and overwritten by every other.
     */
    public static String subSource;
    public static String sourceType;
    public static String sourcePage;
    public static String shareType;
    public static String sharedJobId;
    public static String shareUserId;
    public static String posterData;

    public long jobId;
    public long sourceId;
    public long userId;
    public long uid;

    private final Activity activity;
    private String imageUrl;
    private String shareUrl;
    private String miniProgramPicUrl;
    private String shareTitle;
    private String shareContent;
    private File imageFile;
    private ShareTextBean textBean;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * setImageUrl and setAvatarUrl write the same field, as do the other setter pairs below, so
     * whichever is called last wins.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.imageUrl = avatarUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.shareUrl = wapUrl;
    }

    public void setMiniProgramPicUrl(String picUrl) {
        this.miniProgramPicUrl = picUrl;
    }

    public void setMiniProgramImage(String picUrl) {
        this.miniProgramPicUrl = picUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setShareText(ShareTextBean textBean) {
        this.textBean = textBean;
    }

    public void setShareTextBean(ShareTextBean textBean) {
        this.textBean = textBean;
    }

    /**
     * 让用户选分享的平台
     */
    public void showShare(String source) {
        // Recorded even when the activity is finishing and no dialog appears.
        shareType = source;
        // With no activity, or one that is finishing, no dialog is shown and nothing is shared.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(PLATFORM_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping the third row (which = 2) gives PLATFORMS[2] = 3, which takes
                        // the QQ route.
                        share(PLATFORMS[which]);
                    }
                })
                .show();
    }

    /**
     * Same as showShare: the string is the source tag, not a platform id.
     */
    public void share(String source) {
        showShare(source);
    }

    /**
     * 分享到一个平台
     */
    public void share(final int platform) {
        if (activity == null) {
            return;
        }
        // Any id other than QQ or QQ Zone, an unknown one included, falls through to the WeChat
        // route below.
        if (platform == PLATFORM_QQ || platform == PLATFORM_QZONE) {
            // QQ uses the plain title and content; the WeChat texts in textBean are not applied
            // here.
            Bundle params = new Bundle();
            params.putString("title", shareTitle);
            params.putString("summary", shareContent);
            params.putString("targetUrl", shareUrl);
            params.putString("imageUrl", imageUrl);
            // The SDK reports back asynchronously through this listener, which maps complete,
            // error and cancel onto the three result codes.
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    ShareReceiver.notifyShareResult(activity, platform, ShareReceiver.RESULT_SUCCESS);
                }

                @Override
                public void onError(UiError error) {
                    ShareReceiver.notifyShareResult(activity, platform, ShareReceiver.RESULT_FAILED);
                }

                @Override
                public void onCancel() {
                    ShareReceiver.notifyShareResult(activity, platform, ShareReceiver.RESULT_CANCEL);
                }
            };
            Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity);
            // Only PLATFORM_QQ goes to QQ; PLATFORM_QZONE goes to QQ Zone.
            if (platform == PLATFORM_QQ) {
                tencent.shareToQQ(activity, params, listener);
            } else {
                tencent.shareToQzone(activity, params, listener);
            }
            return;
        }
        // A non-null wxTitle or wxDesc in textBean replaces the generic title or content, for
        // WeChat only.
        String title = textBean != null && textBean.wxTitle != null ? textBean.wxTitle : shareTitle;
        String description = textBean != null && textBean.wxDesc != null ? textBean.wxDesc : shareContent;
        // true selects Moments; PLATFORM_WX_FRIEND, or any other id that reaches here, shares to a
        // friend chat.
        int errCode = standin.WeChat.shareWebPage(platform == PLATFORM_WX_MOMENTS, shareUrl, title, description, imageUrl);
        // Return code 0 becomes success, -2 becomes cancel, and every other code, for example -1,
        // becomes failure.
        ShareReceiver.notifyShareResult(activity, platform, errCode == 0 ? ShareReceiver.RESULT_SUCCESS
                : errCode == -2 ? ShareReceiver.RESULT_CANCEL : ShareReceiver.RESULT_FAILED);
    }
}
