package com.mitera.directhires.module.main.activity;

import android.os.Message;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.NoticeCount;
import com.mitera.directhires.module.main.entity.dao.ContactDao;

import java.util.List;

/**
 * 在后台线程里数出当前身份的未读消息数和有没有新提醒, 交给主线程的 mainHandler (what 0, arg1 未读数, arg2 提醒)
 */
public final class MainActivityUnreadCountRunnable implements Runnable {

    private final MainActivity activity;

    public MainActivityUnreadCountRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int unread = 0;
        List<ContactBean> contacts = ContactDao.getInstance().getContactList();
        if (contacts != null) {
            long uid = LoginManager.getUid();
            int role = LoginManager.getRole().get();
            for (ContactBean contact : contacts) {
                if (contact != null && contact.myId == uid && contact.myRole == role && !contact.isBlack) {
                    unread += contact.noneReadCount;
                }
            }
        }
        NoticeCount notice = LoginManager.getRole() == ROLE.BOSS
                ? MainActivity.getBossNoticeCount(activity) : MainActivity.getGeekNoticeCount(activity);
        int hasNotice = 0;
        if (notice != null && (size(notice.followImgs) > 0 || size(notice.viewImgs) > 0 || size(notice.newImgs) > 0)) {
            hasNotice = 1;
        }
        Message message = MainActivity.getMainHandler(activity).obtainMessage(0, unread, hasNotice);
        message.sendToTarget();
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
