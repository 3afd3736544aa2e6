/*
 * Opens ChatSecretaryActivity for stored contacts and checks three cases. A contact with id 900
 * shows its stored message in lv_messages and its name in the title. A contact with id 1000 shows
 * a chat list with an input whose typed text is sent through the chat server to 1000. A start
 * intent with no extras shows an error toast and finishes. setUp starts the local ApiServer and
 * ChatServer and signs user 10 in as a boss, and the message and wait helpers come from
 * ChatNewActivityTest.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatProtocol;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import mqtt.client.MqttClient;
import standin.ApiServer;
import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatSecretaryActivityTest {
    private static final long ME = 10L;

    private ApiServer api;
    private ChatServer chat;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        chat = new ChatServer().start();
        TestSupport.signIn(ME, TestSupport.BOSS, "王老板");
    }

    @After
    public void tearDown() throws Exception {
        chat.stop();
        api.stop();
    }

    /**
     * Stores a contact for user 10 under the given id, and its name is what the screen's title is
     * expected to show.
     */
    private static void saveSecretary(long id, String name) {
        ContactBean contact = new ContactBean();
        contact.myId = ME;
        contact.myRole = TestSupport.BOSS;
        contact.friendId = id;
        contact.friendIdentity = TestSupport.GEEK;
        contact.friendName = name;
        ContactDao.getInstance().insertOrUpdate(contact);
    }

    private static ChatSecretaryActivity open(long id) {
        Application app = RuntimeEnvironment.getApplication();
        // Uses ChatBaseActivity.start rather than startChat, and asserts that the intent it starts
        // for these ids names ChatSecretaryActivity.
        ChatBaseActivity.start(app, id, 0L, TestSupport.GEEK, "lid");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatSecretaryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatSecretaryActivity.class, intent).setup().get();
    }

    @Test
    public void systemMessagesOfTheAssistantAreShown() throws Exception {
        saveSecretary(900L, "直聘小秘书");
        ChatActionFilter.getInstance().saveChat(ChatNewActivityTest.text(1L, 900L, ME, "欢迎使用直聘"));
        ChatSecretaryActivity activity = open(900L);
        ChatNewActivityTest.awaitRowText((ListView) activity.findViewById(R.id.lv_messages), "欢迎使用直聘");
        // The layout pass gives the first row of lv_messages a real height.
        TestSupport.layOut(activity.getWindow().getDecorView());
        assertTrue(((ListView) activity.findViewById(R.id.lv_messages)).getChildAt(0).getHeight() > 0);
        TextView title = (TextView) activity.findViewById(R.id.title_tv_text);
        // The title is filled asynchronously, so this polls up to 250 × 20 ms for the contact's
        // name.
        for (int i = 0; i < 250 && !title.getText().toString().startsWith("直聘小秘书"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(title.getText().toString().startsWith("直聘小秘书"));
    }

    @Test
    public void feedbackTabSendsTheTypedText() throws Exception {
        saveSecretary(1000L, "意见反馈");
        ChatActionFilter.getInstance().saveChat(ChatNewActivityTest.text(1L, 1000L, ME, "请留下您的意见"));
        // Connecting and waiting up to 5000 ms gives the typed feedback a live connection to reach
        // the chat server.
        MqttClient.getInstance().connect();
        assertTrue(chat.awaitConnected(ME, 5000));
        ChatSecretaryActivity activity = open(1000L);
        // For this contact the messages sit in the refreshable list inside lv_chat, not in
        // lv_messages as for 900.
        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.lv_chat)).getRefreshableView();
        ChatNewActivityTest.awaitRowText(list, "请留下您的意见");

        ((EditText) activity.findViewById(R.id.et_content)).setText("聊天页面太慢");
        activity.findViewById(R.id.tv_send).performClick();
        ChatProtocol.TechwolfMessage sent = ChatNewActivityTest.awaitSentText(chat, "聊天页面太慢");
        // The sent text must be addressed to 1000, and the list must then show it as a row.
        assertEquals(1000L, sent.getTo().getUid());
        ChatNewActivityTest.awaitRowText(list, "聊天页面太慢");
    }

    @Test
    public void noAssistantIdClosesTheScreen() {
        // The intent carries no extras, so setup alone must produce the "数据异常" toast and leave the
        // screen finishing.
        ChatSecretaryActivity activity = Robolectric.buildActivity(ChatSecretaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatSecretaryActivity.class)).setup().get();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
