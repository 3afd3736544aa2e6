/*
 * Lists the current user's contacts under the current role in a multi-choice list, and on the
 * delete button sends one delete request per checked contact. The contacts list and the adapter's
 * names are filled in the same loop, so list position i maps to contacts[i]. A shared pending
 * counter counts replies down; once every request has answered, whether it succeeded or failed,
 * the dialog closes, contact observers are notified and the screen finishes.
 */
package com.mitera.directhires.module.contacts.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.RequestCallback;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 批量删除联系人: 勾选联系人 (小秘书等系统账号除外), 逐个向服务器删除, 成功的同时删除本地联系人和聊天记录
 */
public class ContactsBatDeleteAct extends BaseActivity {

    private final List<ContactBean> contacts = new ArrayList<>();
    private ListView listView;
    /**
     * Number of requests still awaiting a reply; it is set before any request is sent and lowered
     * once per reply.
     */
    private int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contacts_bat_delete);
        setTitleWithBack("批量删除", true);
        listView = (ListView) findViewById(R.id.lv_contacts);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        List<String> names = new ArrayList<>();
        List<ContactBean> all = ContactDao.getInstance().getContactList();
        if (all != null) {
            for (ContactBean contact : all) {
                // Skips contacts that belong to another account or role, as well as system ids up
                // to 1000.
                if (contact.myId == LoginManager.getUid() && contact.myRole == LoginManager.getRole().get()
                        && contact.friendId > 1000) {
                    contacts.add(contact);
                    names.add(contact.friendName);
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void deleteChecked() {
        List<ContactBean> checked = new ArrayList<>();
        // Positions that were never checked read as false.
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            if (positions.get(i)) {
                checked.add(contacts.get(i));
            }
        }
        if (checked.isEmpty()) {
            T.ss("请选择要删除的联系人");
            return;
        }
        showProgressDialog("正在删除");
        // Set to the full count before sending, so an early reply during the loop cannot bring it
        // to zero too soon.
        pending = checked.size();
        for (ContactBean contact : checked) {
            deleteFriend(contact);
        }
    }

    private void deleteFriend(final ContactBean contact) {
        String url = ApiUrls.FRIEND_DELETE;
        Params params = new Params();
        params.put("friendId", contact.friendId + "");
        params.put("friendIdentity", contact.friendIdentity + "");
        getRequest().post(url, Request.buildCommonParams(url, params), new RequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString) throws AutoLoginException {
                // Runs on a worker thread; local contact and chat records are deleted only when
                // the server reports success, so a failed delete leaves local data as it was.
                Request.RequestMessage message = Request.parseMessage(json);
                if (Request.isSuccess(message)) {
                    ContactDao.getInstance().deleteContactList(Collections.singletonList(contact));
                    ChatActionFilter.getInstance().deleteChatsWith(contact.friendId);
                }
                return new Object[]{message};
            }

            @Override
            protected void onComplete(Object... results) {
                // Shows any server message; the reply counts toward pending whether it succeeded
                // or not.
                Request.checkMessage((Request.RequestMessage) results[0]);
                onDeleted();
            }

            @Override
            protected void onFaild(Failed failed) {
                // A network failure also counts down, so a failed request does not hold the dialog
                // open.
                T.ss(failed.error());
                onDeleted();
            }
        });
    }

    private void onDeleted() {
        pending--;
        // For example, 3 checked contacts set pending to 3, and the third reply takes it to 0 and
        // closes the screen.
        if (pending > 0) {
            return;
        }
        dismissProgressDialog();
        // Observers are notified once, after all the deletions, rather than once per contact.
        ContactEventBus.getInstance().getContactObservable().notifyObservers();
        finish();
    }
}
