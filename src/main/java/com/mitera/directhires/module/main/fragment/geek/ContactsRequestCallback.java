/*
 * Handles a successful notice-count response for GContactsFragment: it stores the counts on the
 * fragment and passes them to showNotices.
 */
package com.mitera.directhires.module.main.fragment.geek;

import com.mitera.directhires.module.main.entity.NoticeCount;
import com.twl.http.ApiData;

import net.callback.ApiCallback;

/**
 * 消息页提醒数 (ContactNoticeRequest) 的回答: 记下并显示在头部的三个入口上
 */
public class ContactsRequestCallback extends ApiCallback<NoticeCount> {

    private final GContactsFragment fragment;

    public ContactsRequestCallback(GContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiData<NoticeCount> data) {
        // Skips a fragment with no activity, a null favouriteIcon, or a response with no data,
        // leaving the previous noticeCount in place.
        if (fragment.getActivity() == null || fragment.favouriteIcon == null || data == null || data.resp == null) {
            return;
        }
        fragment.noticeCount = data.resp;
        fragment.showNotices(data.resp);
    }
}
