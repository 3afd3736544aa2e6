/*
 * Shows the message list with one assistant contact and appends new messages as they arrive.
 * onCreateView reads the friend from the arguments, wires a ChatAdapter to the chats list,
 * registers with the chat transfer and starts loadMessages. loadMessages queries stored messages
 * on the app thread pool and applies them on the main handler. onNewChatMessage appends live
 * messages for the same friendId. A null listView marks a destroyed view; both update paths check
 * it before touching the list.
 */
package com.mitera.directhires.module.contacts.fragment;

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
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.contacts.service.transfer.ChatObserver;
import com.mitera.directhires.module.main.entity.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小秘书的系统消息: 与该助手的消息列表, 新消息到达时追加
 */
public class SecretarySystemMessageFragment extends BaseFragment implements ChatObserver {

    /**
     * Matched against contact.friendId in onNewChatMessage; friendIdentity is used only for the
     * stored-message query.
     */
    private long friendId;
    private int friendIdentity;
    private ListView listView;
    private ChatAdapter adapter;
    /**
     * Handed to ChatAdapter once and afterwards only changed in place (clear, addAll, add), never
     * replaced, each time followed by notifyDataSetChanged.
     */
    private final List<ChatBean> chats = new ArrayList<>();

    public static SecretarySystemMessageFragment newInstance(long friendId, int friendIdentity) {
        SecretarySystemMessageFragment fragment = new SecretarySystemMessageFragment();
        Bundle args = new Bundle();
        args.putLong("friendId", friendId);
        args.putInt("friendIdentity", friendIdentity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance.
        friendId = getArguments().getLong("friendId");
        friendIdentity = getArguments().getInt("friendIdentity");
        View view = inflater.inflate(R.layout.fragment_secretary_system, container, false);
        listView = (ListView) view.findViewById(R.id.lv_messages);
        adapter = new ChatAdapter(getActivity(), LoginManager.getUid(), chats, 0, 0);
        adapter.setFriendId(friendId);
        listView.setAdapter(adapter);
        // Paired with the unregister in onDestroyView, so the fragment gets messages only while
        // its view exists.
        ContactEventBus.getInstance().getChatTransfer().register(this);
        loadMessages();
        return view;
    }

    private void loadMessages() {
        App.get().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The query runs off the main thread; chats and the views are changed only in the
                // posted Runnable on the main handler.
                final List<ChatBean> list = ChatActionFilter.getInstance().getChatList2(friendId, friendIdentity);
                App.get().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be destroyed before the query returns; the result is then
                        // dropped.
                        if (listView == null) {
                            return;
                        }
                        chats.clear();
                        chats.addAll(list);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the newest message; with no messages this asks for position
                        // -1.
                        listView.setSelection(chats.size() - 1);
                    }
                });
            }
        });
    }

    @Override
    public boolean onNewChatMessage(ContactBean contact, ChatBean chatBean) {
        // Returning true leaves the message as not shown by this observer: when the view is gone,
        // the contact is null or the friendId differs. friendIdentity isn't compared.
        if (listView == null || contact == null || contact.friendId != friendId) {
            return true;
        }
        chats.add(chatBean);
        adapter.notifyDataSetChanged();
        listView.setSelection(chats.size() - 1);
        // False reports that this observer showed the message.
        return false;
    }

    @Override
    public int getObserverOrderId() {
        // Position of this observer in the transfer's notification order.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ContactEventBus.getInstance().getChatTransfer().unregister(this);
        // Clearing it makes later loads and incoming messages return early.
        listView = null;
    }

    @Override
    public void onReleaseResources() {
    }
}
