/*
 * Makes a link inside text tappable and routes each tap by what the link text looks like. Links
 * with the custom scheme go to the protocol opener. Text with no web-like fragment is treated as a
 * phone number, and anything else opens as a URL. For a phone number a list dialog offers call,
 * SMS, add to contacts and cancel, and the inner ContactActionListener handles the chosen item.
 * Choosing call first shows a confirm dialog; confirming logs the event, posts a
 * ContactPhoneEvent, opens the dialer, may show a share dialog and notifies the chat screen.
 */
package com.mitera.directhires.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.dialog.ConfirmDialog2;
import com.mitera.directhires.common.dialog.ListDialog;
import com.mitera.directhires.common.dialog.callback.ConfirmDialogListener;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.contacts.activity.ChatNewActivity;
import com.mitera.directhires.module.contacts.event.ContactPhoneEvent;
import com.mitera.directhires.module.main.fragment.geek.dialog.ShareFinishCallDialog;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;

import org.greenrobot.eventbus.EventBus;

public class PhoneLinkSpan extends ClickableSpan {

    private Activity activity;
    private String link;
    /**
     * Values above 1000 enable the add-to-contacts entry in showMenu and the share dialog after a
     * confirmed call.
     */
    public long friendId; // 聊天好友id
    public String contactId;
    /**
     * Not set by the constructor; callers assign it, and it is only read when the share dialog is
     * built after a confirmed call.
     */
    public String sourceId;

    private String name;

    public static final String TAG = "f";

    public PhoneLinkSpan(Activity activity, String link, String name, long friendId, String contactId) {
        this.activity = activity;
        this.link = link;
        this.name = name;
        this.friendId = friendId;
        this.contactId = contactId;
    }

    /**
     * Always offers all four entries, so add to contacts appears even with an empty name, and the
     * listener then refuses with a toast. This is the menu the span itself opens on click.
     */
    public void showActivityMenu(Activity mContext, final String phoneNum) {
        Logger.info(TAG, "dial******************F2_c_chat_setting_black");
        final String[] menusTitle;
        if (TextUtils.isEmpty(name)) {
            menusTitle = new String[]{"打电话", "发短信", "添加到通讯录", "取消"};
        } else {
            menusTitle = new String[]{"打电话", "发短信", "添加到通讯录", "取消"};
        }
        final ListDialog menuDialog = new ListDialog(mContext);
        menuDialog.setTitle(phoneNum).showItems(menusTitle,
                new ContactActionListener(mContext, phoneNum, name, menusTitle, contactId, friendId));
    }


    public void showMenu(final String phoneNum) {
        Logger.info(TAG, "dial******************F2_c_chat_setting_black");
        final String[] menusTitle;
        // With three entries, index 2 is cancel, which ContactActionListener.onClick detects by
        // comparing options[2] with the cancel title.
        if (TextUtils.isEmpty(name) || friendId <= 1000) {
            menusTitle = new String[]{"打电话", "发短信", "取消"};
        } else {
            menusTitle = new String[]{"打电话", "发短信", "添加到通讯录", "取消"};
        }
        final ListDialog menuDialog = new ListDialog(activity);
        menuDialog.setTitle(phoneNum).showItems(menusTitle,
                new ContactActionListener(activity, phoneNum, name, menusTitle, contactId, friendId));
    }

    @Override
    public void onClick(View widget) {
        if (link.startsWith("shopzp://")) {
            Logger.info(TAG, "shopzp******************");
            UrlOpener.openProtocol(activity, link);
        } else if (!link.contains("http://") && !link.contains("www.") && !link.contains("https://") && !link.contains("org") && !link.contains("com") && !link.contains("net") && !link.contains("cn") && !link.contains("me") && !link.contains("tw") && !link.contains("fr")) {
            EventLogger.logEvent("F2_c_number_click", null, null);
            showActivityMenu(activity, link);
        } else {
            Logger.info(TAG, "http******************");
            if (link.contains("http://")) {
                link = link.replace("https", "http");
            }
            UrlOpener.getInstance().openUrl(activity, link, null);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour from the paint; only the underline is switched off
        // afterwards.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    /**
     * Keeps its own copies of the contact data, so later changes to the span's fields do not reach
     * a menu already shown. The outer friendId is still read directly for the share dialog.
     */
    private class ContactActionListener implements OnClickListener, ConfirmDialogListener {

        private String phone;
        private String name;
        private String[] options;
        private String contactId;
        private Activity activity;
        private long friendId;

        private ContactActionListener(Activity mContext, String phone, String name, String[] options, String contactId, long friendId) {
            this.activity = mContext;
            this.phone = phone;
            this.name = name;
            this.options = options;
            this.contactId = contactId;
            this.friendId = friendId;
        }


        /**
         * Any exception from startActivity propagates to onClick, which logs it and shows a
         * failure toast.
         */
        private void insertContact(String name, String number) throws Exception {
            final Uri uri = Uri.withAppendedPath(ImageUrlHelper.parse("content://com.android.contacts"), "contacts");
            final Intent intent = new Intent(Intent.ACTION_INSERT, uri);
            intent.setType("vnd.android.cursor.dir/person");
            intent.putExtra("name", name);
            intent.putExtra("phone", number);

            activity.startActivity(intent);
        }

        private void showCallConfirm() {
            // 去掉 "tel:" 前缀
            if (phone.startsWith("tel")) {
                // substring(4) assumes the four-character tel: prefix, so tel:123 becomes 123. The
                // stripped value stays in the field and is what the event and dialNumber later
                // use.
                phone = phone.substring(4);
            }
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity, R.style.alert_dialog, phone);
            confirmDialog.setConfirmListener(this);
            confirmDialog.show();
        }

        private void dialNumber() {
            // Without the permission it only requests it with request code 504 and returns, so
            // nothing is dialed for this confirmation.
            if (!PermissionUtils.hasPermission(activity, android.Manifest.permission.CALL_PHONE)) {
                PermissionUtils.requestPermissions(activity, 504, new String[]{android.Manifest.permission.CALL_PHONE});
                return;
            }
            if (LoginManager.getRole() == ROLE.BOSS) {
                EventLogger.logEvent("F2_b_chat_mobile_dail", null, null);
            } else {
                EventLogger.logEvent("F2_c_chat_mobile_dail", null, null);
            }
            Intent intent = new Intent();
            Uri phoneUri = null;
            // Adds the tel: scheme back when it is missing, so both stripped and prefixed numbers
            // produce a tel: URI.
            if (phone.startsWith("tel")) {
                phoneUri = ImageUrlHelper.parse(phone);
            } else {
                phoneUri = ImageUrlHelper.parse("tel:" + phone);
            }
            intent.setAction(Intent.ACTION_DIAL);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(phoneUri);
            // A failure to start the dialer is swallowed, and the rest of onDialogConfirm still
            // runs.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }

        @Override
        public void onDialogConfirm() {
            if (LoginManager.getRole() == ROLE.GEEK) {
                EventLogger.logEvent("F2_c_chat_excahgednumber_call", null, null);
            } else {
                EventLogger.logEvent("F2_b_chat_excahgednumber_call", null, null);
            }
            // The event needs all three values: a friendId of 0 passes, but a negative one or an
            // empty contactId suppresses it.
            if (!TextUtils.isEmpty(phone) && friendId >= 0 && !TextUtils.isEmpty(contactId)) {
                EventBus.getDefault().post(new ContactPhoneEvent(contactId, phone, friendId));
            }
            dialNumber();
            // 牛人端且好友id大于1000时，展示分享弹窗
            if (LoginManager.getRole() == ROLE.GEEK && PhoneLinkSpan.this.friendId != 1000 && PhoneLinkSpan.this.friendId > 1000) {
                // The flag key joins the user id and friend id, so uid 7 and friend 2001 give
                // 7_2001. While that flag is false, the dialog shows on every confirmed call to
                // this friend.
                if (!SP.get().getBoolean(LoginManager.getUid() + "_" + PhoneLinkSpan.this.friendId, false)) {
                    ShareFinishCallDialog shareFinishCall = new ShareFinishCallDialog(activity);
                    shareFinishCall.friendName = name;
                    shareFinishCall.friendId = PhoneLinkSpan.this.friendId;
                    shareFinishCall.sourceId = PhoneLinkSpan.this.sourceId;
                    shareFinishCall.show();
                }
            }
            if (activity != null && activity instanceof ChatNewActivity) {
                // 交换电话
                ((ChatNewActivity) activity).sendWithLid("2");
            }
        }

        @Override
        public void onDialogCancel() {
        }

        @Override
        public void onClick(View v) {
            // The tag is read as the position of the tapped item in options; a tag that is not an
            // Integer would fail the cast.
            switch ((Integer) v.getTag()) {
                case 0: {
                    // Only opens the confirm dialog; logging the call event, dialing and the
                    // follow-up steps happen in onDialogConfirm after the user confirms.
                    showCallConfirm();
                    if (LoginManager.getRole() == ROLE.GEEK) {
                        EventLogger.logEvent("F2_c_number_call", null, null);
                    } else if (LoginManager.getRole() == ROLE.BOSS) {
                        EventLogger.logEvent("F2_b_number_call", null, null);
                    }
                    break;
                }
                case 1: {
                    if (LoginManager.getRole() == ROLE.BOSS) {
                        EventLogger.logEvent("F2_b_number_sendmessage", null, null);
                    } else {
                        EventLogger.logEvent("F2_c_number_sendmessage", null, null);
                    }
                    // phone is used as given here, since only showCallConfirm strips the tel:
                    // prefix. A missing SMS handler or other start failure is swallowed.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, ImageUrlHelper.parse("smsto:" + phone));
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                    break;
                }
                case 2: {
                    // In a three-entry menu index 2 is cancel, so nothing is logged or added.
                    if ("取消".equals(options[2])) {
                        return;
                    }
                    if (LoginManager.getRole() == ROLE.BOSS) {
                        EventLogger.logEvent("F2_b_number_addtolist", null, null);
                    } else {
                        EventLogger.logEvent("F2_c_number_addtolist", null, null);
                    }
                    // Without a name no contact is inserted; the toast explains that the friend's
                    // name could not be obtained.
                    if (TextUtils.isEmpty(name)) {
                        T.ss("获取好友姓名失败，无法添加至通讯录");
                        return;
                    }
                    try {
                        insertContact(name, phone);
                    } catch (Exception e) {
                        MException.printError(PhoneLinkSpan.class.getSimpleName(), e);
                        T.ss("添加通讯录失败");
                    }
                    break;
                }
                // Index 3 exists only in the four-entry menu, where it is cancel, so it only logs.
                case 3:
                    if (LoginManager.getRole() == ROLE.BOSS) {
                        EventLogger.logEvent("F2_b_number_cancle", null, null);
                    } else {
                        EventLogger.logEvent("F2_c_number_cancle", null, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
