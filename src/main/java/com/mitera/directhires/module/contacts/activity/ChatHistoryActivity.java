/*
 * Takes the contact from the intent, loads its chat list on the app thread pool, then posts back
 * to the main handler to build a ChatAdapter and scroll to the newest message. Without a contact
 * the list stays empty.
 */
package com.mitera.directhires.module.contacts.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.main.entity.ContactBean;

import java.util.List;

/**
 * 与一个联系人 ("com.mitera.directhires.DATA_ENTITY") 的聊天记录
 */
public class ChatHistoryActivity extends BaseActivity {

    private ContactBean contact;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_history);
        setTitleWithBack("聊天记录", true);
        listView = (ListView) findViewById(R.id.lv_chat_history);
        contact = (ContactBean) getIntent().getSerializableExtra("com.mitera.directhires.DATA_ENTITY");
        if (contact == null) {
            return;
        }
        App.get().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final List<ChatBean> chats = ChatActionFilter.getInstance().getChatList2(contact.friendId, contact.friendIdentity);
                App.get().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been closed during the load; returning here avoids
                        // filling the views of a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        showChats(chats);
                    }
                });
            }
        });
    }

    private void showChats(List<ChatBean> chats) {
        // The adapter takes the logged-in uid and the contact's job ids; the friend id and name
        // are set on it afterwards.
        ChatAdapter adapter = new ChatAdapter(this, LoginManager.getUid(), chats, contact.jobId, contact.jobIntentId);
        adapter.setFriendId(contact.friendId);
        adapter.setFriendName(contact.friendName);
        listView.setAdapter(adapter);
        // Selects the last row so the newest message shows; for example, 20 chats select index 19.
        listView.setSelection(chats.size() - 1);
    }
}
