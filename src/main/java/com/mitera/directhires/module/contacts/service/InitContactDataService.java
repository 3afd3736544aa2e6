/*
 * Fetches one page of the friend list from the server and saves each contact locally, keeping the
 * unread count and last chat text and time already stored for it. onStartCommand sends the GET.
 * onParseByChildThread parses and writes contacts off the main thread. onComplete then notifies
 * contact observers when Request.isSuccess accepts the result. Each start ends with
 * stopSelf(startId), on both success and failure.
 */
package com.mitera.directhires.module.contacts.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.RequestCallback;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.techwolf.lib.tlog.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从服务器加载联系人 (可带 "page" 页码) 存入本地, 完成后通知联系人观察者
 */
public class InitContactDataService extends Service {

    private static final String TAG = "InitContactDataService";

    private Request request;

    @Override
    public void onCreate() {
        super.onCreate();
        // One Request per service instance, named after the class and shared by every start
        // command.
        request = new Request(getClass().getSimpleName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra both give page 0.
        int page = intent == null ? 0 : intent.getIntExtra("page", 0);
        String url = ApiUrls.URL_FRIEND_LIST;
        Params params = new Params();
        params.put("page", page + "");
        request.get(url, Request.buildCommonParams(url, params), new RequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString) throws AutoLoginException {
                // A non-null parsed message is passed on to onComplete as the only result, and no
                // contacts are saved.
                Request.RequestMessage message = Request.parseMessage(json);
                if (message != null) {
                    return new Object[]{message};
                }
                JSONArray friends = json.optJSONArray("friendList");
                // A missing friendList counts as zero, so nothing is written.
                int count = friends == null ? 0 : friends.length();
                for (int i = 0; i < count; i++) {
                    ContactBean contact = ContactBean.parseJson(friends.optJSONObject(i));
                    if (contact == null) {
                        continue;
                    }
                    // Server data replaces the contact, but these three local fields are copied
                    // over so a refresh doesn't reset them.
                    ContactBean stored = ContactDao.getInstance().findContactBean(contact.friendId, contact.friendIdentity);
                    if (stored != null) {
                        contact.noneReadCount = stored.noneReadCount;
                        contact.lastChatText = stored.lastChatText;
                        contact.lastChatTime = stored.lastChatTime;
                    }
                    ContactDao.getInstance().insertOrUpdate(contact);
                }
                // A one-element array holding null reaches onComplete; whether observers are
                // notified then rests on Request.isSuccess(null).
                return new Object[]{null};
            }

            @Override
            protected void onComplete(Object... results) {
                if (results != null && results.length == 1 && Request.isSuccess((Request.RequestMessage) results[0])) {
                    ContactEventBus.getInstance().getContactObservable().notifyObservers();
                }
                // stopSelf with this startId stops the service only if no later start command has
                // come in.
                stopSelf(startId);
            }

            @Override
            protected void onFaild(Failed failed) {
                Logger.info(TAG, "加载联系人失败: " + failed.error());
                stopSelf(startId);
            }
        });
        // Not restarted by the system after being killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
