/*
 * Exercises the ChatActionFilter singleton as a chat store for user 7. Chats are saved by message
 * id, then listed and counted per friend in save order. Saving the same message id again replaces
 * the stored chat, and the store also builds one-line summaries. setUp signs user 7 in as a boss
 * before each test, matching the myUserId that the text helper writes into every chat.
 */
package com.mitera.directhires.module.contacts.entity.store;

import static org.junit.Assert.assertEquals;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chat store: chats saved by message and read back by friend. */
@RunWith(RobolectricTestRunner.class)
public class ChatActionFilterTest {

    @Before
    public void setUp() {
        TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
    }

    @Test
    public void chatsAreKeptPerFriendInOrder() {
        ChatActionFilter store = ChatActionFilter.getInstance();
        // Message 102 runs between users 9 and 7, so it must not appear for friend 8. Messages 101
        // (7 to 8) and 103 (8 to 7) both belong to friend 8, whichever side sent them.
        store.saveChat(text(101L, 7L, 8L, "你好"));
        store.saveChat(text(102L, 9L, 7L, "别的人"));
        store.saveChat(text(103L, 8L, 7L, "您好"));

        // Page 1 of friend 8's chats comes back oldest first, so index 0 is message 101 and index
        // 1 is message 103. The last message id from friend 8 is therefore 103.
        List<ChatBean> withEight = store.getChatList2(8L, 1);
        assertEquals(2, withEight.size());
        assertEquals("你好", withEight.get(0).message.messageBody.text);
        assertEquals("您好", withEight.get(1).message.messageBody.text);
        assertEquals(2L, store.countChats(8L));
        assertEquals(103L, store.getLastMsgIdFrom(8L));
    }

    @Test
    public void savingTheSameMessageAgainUpdatesIt() {
        ChatActionFilter store = ChatActionFilter.getInstance();
        ChatBean chat = text(201L, 7L, 8L, "你好");
        store.saveChat(chat);
        ChatBean again = text(201L, 7L, 8L, "你好");
        again.sendSuccess = true;
        // The second save carries the same msgId 201 with sendSuccess set. The count stays 1, and
        // the stored chat then reads true.
        store.saveChat(again);

        assertEquals(1L, store.countChats(8L));
        assertEquals(true, store.findByMsgId(201L).sendSuccess);
        // Deleting by friend clears every chat with user 8, leaving an empty first page.
        store.deleteChatsWith(8L);
        assertEquals(0, store.getChatList2(8L, 1).size());
    }

    @Test
    public void summaryNamesTheKindOfMessage() {
        ChatActionFilter store = ChatActionFilter.getInstance();
        // A body of type 4 with action type 33 and no text is summarised by its action, not its
        // text. A null chat falls back to the generic new-message line.
        ChatBean exchange = text(301L, 8L, 7L, null);
        exchange.message.messageBody.type = 4;
        exchange.message.messageBody.action = new ChatActionBean();
        exchange.message.messageBody.action.type = 33;

        assertEquals("你好", store.getChatSummary(text(302L, 8L, 7L, "你好")));
        assertEquals("对方同意交换微信", store.getChatSummary(exchange));
        assertEquals("您有一条新消息", store.getChatSummary(null));
    }

    /**
     * Builds a text chat (msgType 1, body type 1, template 1) owned by user 7 in role 2. The
     * message id is written both on the chat and on its inner message.
     */
    private static ChatBean text(long msgId, long from, long to, String text) {
        ChatBean chat = new ChatBean();
        chat.msgType = 1;
        chat.msgId = msgId;
        chat.myUserId = 7L;
        chat.myRole = 2;
        chat.fromUserId = from;
        chat.toUserId = to;
        chat.friendIdentity = 1;
        chat.message = new ChatMessageBean();
        chat.message.id = msgId;
        chat.message.messageBody = new ChatMessageBodyBean();
        chat.message.messageBody.type = 1;
        chat.message.messageBody.templateId = 1;
        chat.message.messageBody.text = text;
        return chat;
    }
}
