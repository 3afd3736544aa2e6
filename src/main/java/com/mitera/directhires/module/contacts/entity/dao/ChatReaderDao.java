/*
 * Singleton that answers one query against the app database, scoped to the login user's uid and
 * role.
 */
package com.mitera.directhires.module.contacts.entity.dao;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.ChatReaderBean;
import com.monch.lbase.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * 已读回执: finds the newest message a friend sent to the login user.
 */
public class ChatReaderDao {
    private static final ChatReaderDao INSTANCE = new ChatReaderDao();

    private ChatReaderDao() {
    }

    public static ChatReaderDao getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when no row matches; otherwise the row with the highest positive msgId wins.
     * For example, stored ids 0, 15 and 42 give messageId 42. Requiring toUserId to be the user
     * keeps the user's own messages to the friend out.
     */
    public ChatReaderBean queryLastRead(long friendUserId) {
        long uid = LoginManager.getUid();
        QueryBuilder<ChatBean> qb = new QueryBuilder<ChatBean>(ChatBean.class);
        qb.where("myUserId=? AND myRole=? AND fromUserId=? AND toUserId=? AND msgId>0",
                uid, LoginManager.getRole().get(), friendUserId, uid);
        qb.appendOrderDescBy("msgId");
        qb.limit("1");
        List<ChatBean> list = App.get().db().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        ChatReaderBean bean = new ChatReaderBean();
        bean.friendUserId = friendUserId;
        bean.messageId = list.get(0).msgId;
        return bean;
    }
}
