/*
 * Handles the reply to a delete-friend request. The parse step reads the request message and, when
 * it reports success, removes the contact from ContactDao. onComplete closes the fragment's
 * progress dialog, and when checkMessage passes it shows a toast and calls
 * onLastMessageStatusChanged. A failed request closes the dialog and shows a failure toast.
 */
package com.mitera.directhires.module.main.fragment.geek;

import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.widget.T;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除好友的回答: 成功时删掉本地的这个联系人并刷新列表
 */
public class DeleteFriendCallback extends ParsingRequestCallback {

    private final GContactsFragment fragment;
    private final ContactBean contact;

    public DeleteFriendCallback(GContactsFragment fragment, ContactBean contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
        Request.RequestMessage message = Request.parseMessage(json);
        if (Request.isSuccess(message)) {
            // The local delete only happens when the server reports success, so a rejected request
            // leaves the stored contact in place.
            ContactDao.getInstance().deleteContactList(Collections.singletonList(contact));
        }
        // The parsed message is handed on as the single result, which onComplete reads back as
        // results[0].
        return new Object[]{message};
    }

    @Override
    protected void onComplete(Object... results) {
        fragment.dismissProgressDialog();
        // Null results or a message that fails checkMessage stop here; the dialog was already
        // closed above.
        if (results == null || !Request.checkMessage((Request.RequestMessage) results[0])) {
            return;
        }
        T.ss("已删除");
        fragment.onLastMessageStatusChanged();
    }

    @Override
    protected void onFaild(Failed failed) {
        fragment.dismissProgressDialog();
        T.ss("删除好友失败，请稍后再试");
    }
}
