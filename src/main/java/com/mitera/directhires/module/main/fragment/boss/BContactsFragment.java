/*
 * Employer-side contact list. Contacts are read from ContactDao on the app thread pool and
 * filtered to the logged-in user in the BOSS role. They are then posted back to the main thread to
 * replace the adapter's list. Every onResume reloads; a tap opens a chat with that contact's
 * friend, job and identity, and the filter button opens ContactFilterAct.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.contactFilter.activity.ContactFilterAct;
import com.mitera.directhires.module.contacts.activity.ChatBaseActivity;
import com.mitera.directhires.module.main.adapter.ContactsAdapter;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 老板的 "消息" tab: 本地存着的联系人, 点开聊天
 */
public class BContactsFragment extends BaseFragment {

    private ListView listView;
    private View emptyView;
    /**
     * The adapter shares this list instance, so it is cleared and refilled in place, never
     * replaced.
     */
    private final List<ContactBean> contacts = new ArrayList<>();
    private ContactsAdapter contactsAdapter;

    public static BContactsFragment newInstance(Bundle args) {
        BContactsFragment fragment = new BContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_boss, container, false);
        listView = (ListView) view.findViewById(R.id.lv_boss_contacts);
        emptyView = view.findViewById(R.id.tv_boss_contacts_empty);
        view.findViewById(R.id.tv_boss_contacts_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactFilterAct.start(getActivity());
            }
        });
        contactsAdapter = new ContactsAdapter(getActivity(), contacts);
        contactsAdapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a stale position, such as a tap on row 5 after a reload shrank
                // the list to 3, and against a detached fragment.
                if (position < 0 || position >= contacts.size() || getActivity() == null) {
                    return;
                }
                ContactBean bean = contacts.get(position);
                ChatBaseActivity.startChat(getActivity(), bean.friendId, bean.jobId, bean.friendIdentity, "");
            }
        });
        listView.setAdapter(contactsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNotices();
    }

    /**
     * 重新读出联系人 (未读数、最后一句话变了)
     */
    public void refreshNotices() {
        // Before onCreateView or after onDestroyView there is no list to fill, so no load starts.
        if (listView == null) {
            return;
        }
        App.get().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final List<ContactBean> loaded = new ArrayList<>();
                List<ContactBean> all = ContactDao.getInstance().getContactList();
                // uid is read on the worker thread at load time; rows of other users, or of this
                // user in another role, are dropped.
                long uid = LoginManager.getUid();
                if (all != null) {
                    for (ContactBean contact : all) {
                        if (contact != null && contact.myId == uid && contact.myRole == ROLE.BOSS.get()) {
                            loaded.add(contact);
                        }
                    }
                }
                // Views may only be touched on the main thread, so the filtered list is posted
                // back through the main handler.
                App.get().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showContacts(loaded);
                    }
                });
            }
        });
    }

    private void showContacts(List<ContactBean> loaded) {
        // The load may finish after the view is destroyed or the fragment detached; in that case
        // the result is dropped.
        if (listView == null || getActivity() == null) {
            return;
        }
        contacts.clear();
        contacts.addAll(loaded);
        contactsAdapter.notifyDataSetChanged();
        emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling listView marks the view as gone; refreshNotices and showContacts both check it.
        listView = null;
    }

    @Override
    public void onReleaseResources() {
    }
}
