package com.mitera.directhires.module.contacts.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatProtocol;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.contacts.service.transfer.ChatObserver;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.twl.mms.client.MmsClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import mqtt.client.ChatMessageSender;
import mqtt.client.MqttClient;
import standin.ChatServer;

/** The chat transport: the signed-in user connects, sends a text message, and receives one from the server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTransportTest {
    private ChatServer server;
    private final Object[] delivered = new Object[1];
    private final ChatBean[] received = new ChatBean[1];
    private final ChatObserver observer = new ChatObserver() {
        @Override
        public boolean onNewChatMessage(ContactBean contact, ChatBean chatBean) {
            received[0] = chatBean;
            return false;
        }

        @Override
        public int getObserverOrderId() {
            return 0;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new ChatServer().start();
        TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
        ContactEventBus.getInstance().getChatTransfer().register(observer);
    }

    @After
    public void tearDown() {
        ContactEventBus.getInstance().getChatTransfer().unregister(observer);
        MmsClient.get().disconnect();
        server.stop();
    }

    @Test
    public void textGoesToTheServerAndAnAnswerComesBack() throws Exception {
        MqttClient.getInstance().connect();
        assertTrue(server.awaitConnected(7L, 5000));

        ContactBean friend = new ContactBean();
        friend.friendId = 8L;
        friend.friendIdentity = 1;
        ChatBean sent = new ChatMessageSender().sendText(friend, "你好，还在找工作吗", new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chatBean) {
                delivered[0] = success;
            }
        });
        List<ChatServer.Received> got = server.awaitReceived(1, 5000);
        assertEquals(1, got.size());
        assertEquals("7", got.get(0).userId);
        ChatProtocol.TechwolfMessage message = ChatProtocol.TechwolfChatProtocol.parseFrom(got.get(0).message).getMessages(0);
        assertEquals("你好，还在找工作吗", message.getBody().getText());
        assertEquals(8L, message.getTo().getUid());
        assertEquals(7L, message.getFrom().getUid());
        for (int i = 0; i < 250 && delivered[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Boolean.TRUE, delivered[0]);
        assertTrue(ChatActionFilter.getInstance().findByMsgId(sent.msgId).sendSuccess);

        server.deliver(7L, ChatProtocol.TechwolfChatProtocol.newBuilder().setType(1).addMessages(
                ChatProtocol.TechwolfMessage.newBuilder().setMid(5005L).setType(1).setTime(1700000000000L)
                        .setFrom(ChatProtocol.TechwolfUser.newBuilder().setUid(8L).setIdentity(1).setName("小李"))
                        .setTo(ChatProtocol.TechwolfUser.newBuilder().setUid(7L).setIdentity(2))
                        .setBody(ChatProtocol.TechwolfMessageBody.newBuilder().setType(1).setTemplateId(1).setText("在的")))
                .build().toByteArray());
        for (int i = 0; i < 250 && received[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(received[0]);
        assertEquals("在的", received[0].message.messageBody.text);
        List<ChatBean> stored = ChatActionFilter.getInstance().getChatList2(8L, 1);
        assertEquals(2, stored.size());
        assertEquals("你好，还在找工作吗", stored.get(0).message.messageBody.text);
        assertEquals("在的", stored.get(1).message.messageBody.text);
    }

    @Test
    public void sendWithoutConnectionReportsNotDelivered() throws Exception {
        ContactBean friend = new ContactBean();
        friend.friendId = 8L;
        friend.friendIdentity = 1;
        ChatBean sent = new ChatMessageSender().sendText(friend, "在吗", new ChatSendCallback() {
            @Override
            public void onComplete(boolean success, ContactBean contact, ChatBean chatBean) {
                delivered[0] = success;
            }
        });
        ShadowLooper.idleMainLooper();

        assertEquals(Boolean.FALSE, delivered[0]);
        assertFalse(ChatActionFilter.getInstance().findByMsgId(sent.msgId).sendSuccess);
        assertTrue(server.getReceived().isEmpty());
    }
}
