/*
 * Click handler for the menu shown on a contact. Only a view tagged with the Integer 0 acts: it
 * opens a progress dialog and posts the contact's friendId and friendIdentity to
 * ApiUrls.FRIEND_DELETE, and DeleteFriendCallback handles the reply.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.view.View;

import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

/**
 * 长按联系人的菜单 ("删除好友", "取消"): 删除时向服务器删掉这个好友
 */
public class FriendMenuListener implements View.OnClickListener {

    private final GContactsFragment fragment;
    private final ContactBean contact;

    public FriendMenuListener(GContactsFragment fragment, ContactBean contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Any other tag, or no tag, does nothing.
        if (!(tag instanceof Integer) || (Integer) tag != 0) {
            return;
        }
        // A missing contact or a friendId of zero or less shows the failure toast and sends no
        // request.
        if (contact == null || contact.friendId <= 0) {
            T.ss("删除好友失败，请稍后再试");
            return;
        }
        // DeleteFriendCallback closes this dialog in both its success and failure paths.
        fragment.showProgressDialog("正在删除");
        String url = ApiUrls.FRIEND_DELETE;
        Params params = new Params();
        params.put("friendId", contact.friendId + "");
        params.put("friendIdentity", contact.friendIdentity + "");
        // GContactsFragment.TAG is given to the Request as its tag.
        new Request(GContactsFragment.TAG).post(url, Request.buildCommonParams(url, params), new DeleteFriendCallback(fragment, contact));
    }
}
