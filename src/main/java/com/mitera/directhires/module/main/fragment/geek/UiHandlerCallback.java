/*
 * Handler callback that reloads the contacts fragment's list. On message 0 it refills the list's
 * adapter with the stored contacts of the logged-in user in the job-seeker role, then refreshes
 * the header notices.
 */
package com.mitera.directhires.module.main.fragment.geek;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.main.adapter.ContactsAdapterG;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页的 ui handler: what 0 重新读出求职者身份的联系人, 换进列表, 再刷新头部的提醒
 */
public class UiHandlerCallback implements Handler.Callback {

    private final GContactsFragment fragment;

    public UiHandlerCallback(GContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            // Returning false lets the Handler's own handleMessage process any other message code.
            return false;
        }
        View root = fragment.getView();
        if (root == null || fragment.getActivity() == null) {
            // Returns true, so the message counts as consumed even when the view is gone.
            return true;
        }
        SwipeRefreshListView listView = (SwipeRefreshListView) root.findViewById(R.id.listview);
        ListAdapter adapter = listView == null ? null : listView.getRefreshableView().getAdapter();
        // A ListView with header views wraps its adapter, so the wrapped adapter is taken out
        // before the type check.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof ContactsAdapterG) {
            List<ContactBean> contacts = new ArrayList<>();
            List<ContactBean> all = ContactDao.getInstance().getContactList();
            long uid = LoginManager.getUid();
            if (all != null) {
                for (ContactBean contact : all) {
                    // Keeps only contacts whose owner id matches the current uid and whose role is
                    // job seeker, so contacts stored under another account or the boss role stay
                    // out.
                    if (contact != null && contact.myId == uid && contact.myRole == ROLE.GEEK.get()) {
                        contacts.add(contact);
                    }
                }
            }
            ContactsAdapterG contactsAdapter = (ContactsAdapterG) adapter;
            contactsAdapter.setData(contacts);
            contactsAdapter.notifyDataSetChanged();
        }
        // Runs even when no ContactsAdapterG was found.
        fragment.refreshNotices();
        return true;
    }
}
