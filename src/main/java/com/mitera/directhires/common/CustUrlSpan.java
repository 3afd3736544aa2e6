/*
 * Makes links in chat text clickable and sends each tap down one of three paths. App scheme links
 * go to UrlOpener, and web-like text opens as a link. Anything else is treated as a phone number
 * and gets a menu to call, text, add to contacts or cancel. The menu's listener handles the chosen
 * row. A call first shows a confirm dialog, and its confirm callback posts a chat event, opens the
 * dialer and notifies the chat screen. The span's contact name, source and contact id are carried
 * into that listener.
 */
package com.mitera.directhires.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.provider.ContactsContract;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.dialog.ConfirmDialog2;
import com.mitera.directhires.common.dialog.ListDialog;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.contacts.activity.ChatNewActivity;
import com.mitera.directhires.module.contacts.event.ChatMessageEvent;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.monch.lbase.activity.LActivity;
import com.monch.lbase.widget.T;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

public class CustUrlSpan extends URLSpan {
    /**
     * Source tag and contact id are passed on to ChatMessageEvent when a call is confirmed.
     */
    private String source;
    private long contactId;
    /**
     * Name used as the display name when the number is added to the address book.
     */
    private String contactName;

    public CustUrlSpan(String url, String contactName, String source, long contactId) {
        super(url);
        this.contactName = contactName;
        this.source = source;
        this.contactId = contactId;
    }

    /**
     * Serves both as the menu's row click handler and as the confirm dialog's listener, so one
     * instance carries a number from the menu through to dialing.
     */
    private class ContactOptionsListener implements View.OnClickListener, ConfirmDialog.ConfirmDialogListener {
        private String[] options;
        private Activity activity;
        private String phone;
        private String source;
        private long contactId;

        private ContactOptionsListener(Activity activity, String phone, String mContactName, String[] options, String source, long contactId) {
            this.activity = activity;
            this.phone = phone;
            this.options = options;
            this.source = source;
            this.contactId = contactId;
        }

        /**
         * Opens the system insert-contact screen prefilled with the name and number; the user
         * still has to save it there.
         */
        private void insertContact(String name, String phone) throws Exception {
            Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION, Uri.withAppendedPath(ImageUrlHelper.toUri("content://com.android.contacts"), "contacts"));
            contactIntent.setType("vnd.android.cursor.dir/person");

            contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, name);
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
            activity.startActivity(contactIntent);
        }

        /**
         * Strips the first four characters of a tel-prefixed value, so "tel:5550100" becomes
         * "5550100". The field itself is changed, so the later dial builds its URI with a new
         * "tel:" prefix.
         */
        private void callPhone() {
            if (phone.startsWith("tel")) {
                phone = phone.substring(4);
            }
            ConfirmDialog2 dialog = new ConfirmDialog2(activity, R.style.alert_dialog, phone);
            dialog.setListener(this);
            dialog.show();
        }

        private void dialPhone() {
            // Without CALL_PHONE it only requests it with code 504 and returns, so nothing is
            // dialed until the user confirms again.
            if (!PermissionUtils.hasPermission(activity, Manifest.permission.CALL_PHONE)) {
                PermissionUtils.requestPermission(activity, 504, new String[]{Manifest.permission.CALL_PHONE});
                return;
            }

            if (LoginManager.getRole() == ROLE.BOSS) {
                EventLogger.logEvent("F2_b_chat_mobile_dail", null, null);
            } else {
                EventLogger.logEvent("F2_c_chat_mobile_dail", null, null);
            }

            Intent intent = new Intent();
            Uri data;
            if (phone.startsWith("tel")) {
                data = ImageUrlHelper.toUri(phone);
            } else {
                data = ImageUrlHelper.toUri("tel:" + phone);
            }
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call
            // directly.
            intent.setAction(Intent.ACTION_DIAL);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(data);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }

        @Override
        public void onClick(View view) {
            // The tag holds the row index, which matches the order of the options array: 0 call, 1
            // SMS, 2 add to contacts, 3 cancel.
            int position = (Integer) view.getTag();
            switch (position) {
                case 0:
                    callPhone();
                    if (LoginManager.getRole() == ROLE.GEEK) {
                        EventLogger.logEvent("F2_c_number_call", null, null);
                    } else if (LoginManager.getRole() == ROLE.BOSS) {
                        EventLogger.logEvent("F2_b_number_call", null, null);
                    }
                    break;
                case 1:
                    if (LoginManager.getRole() == ROLE.BOSS) {
                        EventLogger.logEvent("F2_b_number_sendmessage", null, null);
                    } else {
                        EventLogger.logEvent("F2_c_number_sendmessage", null, null);
                    }
                    // Opens the SMS app addressed to the number; a failure to start it is
                    // swallowed.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, ImageUrlHelper.toUri("smsto:" + phone));
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                    // Ends the case when the third label is the cancel text.
                    if ("取消".equals(options[2])) {
                        break;
                    }
                    if (LoginManager.getRole() == ROLE.BOSS) {
                        EventLogger.logEvent("F2_b_number_addtolist", null, null);
                    } else {
                        EventLogger.logEvent("F2_c_number_addtolist", null, null);
                    }

                    // Adding a contact needs a name, so an empty name shows a toast and stops
                    // here.
                    if (TextUtils.isEmpty(contactName)) {
                        T.ss("获取好友姓名失败，无法添加至通讯录");
                        break;
                    }
                    try {
                        insertContact(contactName, phone);
                    } catch (Exception error) {
                        MException.printError(ContactLinkSpan.class.getSimpleName(), error);
                        T.ss("添加通讯录失败");
                    }
                    break;
                case 3:
                    if (LoginManager.getRole() == ROLE.BOSS) {
                        EventLogger.logEvent("F2_b_number_cancle", null, null);
                    } else {
                        EventLogger.logEvent("F2_c_number_cancle", null, null);
                    }
                    break;
            }
        }


        @Override
        public void onExchangeNumber() {
            if (LoginManager.getRole() == ROLE.GEEK) {
                EventLogger.logEvent("F2_c_chat_excahgednumber_call", null, null);
            } else {
                EventLogger.logEvent("F2_b_chat_excahgednumber_call", null, null);
            }

            if (!TextUtils.isEmpty(phone)
                    && contactId >= 0 && !TextUtils.isEmpty(source)) {
                EventBus.getDefault().post(new ChatMessageEvent(source, phone, contactId));
            }

            dialPhone();

            if (activity != null && activity instanceof ChatNewActivity)
                ((ChatNewActivity) activity).sendWithLid("2");
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Builds the four menu labels and hosts the list dialog on the last activity in the app's
     * activity list. If that list is null or empty, no menu is built.
     */
    public void showContactMenu(final String phone) {
        final String[] options;

        if (TextUtils.isEmpty("")) {
            options = new String[4];
            options[0] = "打电话";
            options[1] = "发短信";
            options[2] = "添加到通讯录";
            options[3] = "取消";
        } else {
            options = new String[4];
            options[0] = "打电话";
            options[1] = "发短信";
            options[2] = "添加到通讯录";
            options[3] = "取消";
        }

        List<LActivity> activities = App.get().getActivityList();
        if (activities != null && activities.size() > 0) {
            // The list's last entry is taken as the activity currently in front.
            LActivity activity = (LActivity) activities.get(activities.size() - 1);
            ListDialog listDialog = new ListDialog(activity);
            listDialog.setTitle(phone)
                    .setItems(options,
                            new ContactOptionsListener(activity, phone, this.contactName, options, source, contactId));
        }
    }


    @Override
    public void onClick(View view) {
        String url = getURL();
        final Context context = view.getContext();
        // The app's own scheme is handled first, before the loose checks below.
        if (url.startsWith("shopzp://")) {
            UrlOpener.openUrl(context, url);
        } else if (url.contains("http://") || url.contains("www.") || url.contains("https://") || url.contains("org") || url.contains("com") || url.contains("net") || url.contains("cn") || url.contains("me") || url.contains("tw") || url.contains("fr")) {
            String uri = url;
            if (url.contains("http://")) {
                uri = url.replace("https", "http");
            }
            // This one exact address opens in an external browser tagged with this package's id
            // instead of going through UrlOpener.
            if (uri.equals("http://shortlink.example/4wSP")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, ImageUrlHelper.toUri(uri));
                browserIntent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                context.startActivity(browserIntent);
                return;
            }
            UrlOpener.getInstance().open(context, uri, (Map) null);
        } else {
            // Not a link: treat the text as a phone number
            EventLogger.logEvent("F2_c_number_click", null, null);

            showContactMenu(url);
        }

    }

    /**
     * Draws in the theme's link colour without an underline.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
