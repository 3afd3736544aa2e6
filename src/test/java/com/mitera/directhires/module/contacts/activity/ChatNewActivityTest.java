/*
 * Drives ChatNewActivity end to end against a local ApiServer for HTTP and a ChatServer that
 * MqttClient connects to. It covers stored and pushed messages, typed text, invitations, voice
 * clips, resends, phone requests, evaluations and friend-relation creation. setUp signs user 10 in
 * as a boss and stores contact 5001 as a geek, while the relation tests use 5002, which is never
 * stored. Each test opens the chat through ChatBaseActivity.startChat and builds the started
 * intent itself, and the tests that send over the chat channel first connect MqttClient and wait
 * for the server to see user 10. ChatHistoryActivityTest and ChatSecretaryActivityTest also call
 * the helpers text, awaitRowText and awaitSentText.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatProtocol;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mqtt.client.MqttClient;
import standin.ApiServer;
import standin.ApiServerRequest;
import standin.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatNewActivityTest {
    private static final long ME = 10L;
    private static final long FRIEND = 5001L;

    private ApiServer api;
    private ChatServer chat;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        chat = new ChatServer().start();
        TestSupport.signIn(ME, TestSupport.BOSS, "王老板");
        ContactBean contact = new ContactBean();
        contact.myId = ME;
        contact.myRole = TestSupport.BOSS;
        contact.friendId = FRIEND;
        contact.friendIdentity = TestSupport.GEEK;
        contact.friendName = "小李";
        // FRIEND is present in ContactDao in every test, unlike 5002, which the relation tests
        // open without a stored contact.
        ContactDao.getInstance().insertOrUpdate(contact);
    }

    @After
    public void tearDown() throws Exception {
        chat.stop();
        api.stop();
    }

    @Test
    public void chatShowsStoredAndReceivedMessagesAndSendsTypedText() throws Exception {
        // Saved before the chat opens, so this message must appear from the local store rather
        // than over the connection.
        ChatActionFilter.getInstance().saveChat(text(1L, FRIEND, ME, "你好，还招人吗"));
        // The assertion fails the test if user 10 has not connected within 5000 ms, so later sends
        // have a live connection to go through.
        MqttClient.getInstance().connect();
        assertTrue(chat.awaitConnected(ME, 5000));

        Application app = RuntimeEnvironment.getApplication();
        // startChat only starts an activity on the application; the test reads that intent back,
        // checks it targets ChatNewActivity and builds the activity from it.
        ChatBaseActivity.startChat(app, FRIEND, 0L, TestSupport.GEEK, "lid-1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatNewActivity.class.getName(), intent.getComponent().getClassName());
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class, intent).setup().get();
        // The chat list is wrapped in a SwipeRefreshListView, and its rows live in the inner
        // refreshable ListView.
        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.lv_chat)).getRefreshableView();
        awaitRowText(list, "你好，还招人吗");
        // The layout pass gives the on-screen row found by findText a positive height; rows
        // returned by awaitRowText are fresh views that are never laid out.
        TestSupport.layOut(activity.getWindow().getDecorView());
        assertTrue(TestSupport.findText(list, "你好，还招人吗").getHeight() > 0);

        // Pushes to ME's connection a serialized protobuf packet holding one text message from
        // FRIEND, with mid 2, distinct from the stored message's id 1.
        chat.deliver(ME, ChatProtocol.TechwolfChatProtocol.newBuilder().setType(1).addMessages(
                ChatProtocol.TechwolfMessage.newBuilder().setType(1).setMid(2L).setTime(System.currentTimeMillis())
                        .setFrom(ChatProtocol.TechwolfUser.newBuilder().setUid(FRIEND).setName("小李").setIdentity(TestSupport.GEEK))
                        .setTo(ChatProtocol.TechwolfUser.newBuilder().setUid(ME).setIdentity(TestSupport.BOSS))
                        .setBody(ChatProtocol.TechwolfMessageBody.newBuilder().setType(1).setTemplateId(1).setText("明天能面试吗")))
                .build().toByteArray());
        awaitRowText(list, "明天能面试吗");

        EditText input = (EditText) activity.findViewById(R.id.et_content);
        input.setText("可以，下午三点");
        // After the click, the text must reach the chat server addressed to FRIEND, and the input
        // must be cleared.
        activity.findViewById(R.id.tv_send).performClick();
        ChatProtocol.TechwolfMessage sent = awaitSentText(chat, "可以，下午三点");
        assertEquals(FRIEND, sent.getTo().getUid());
        assertEquals("", input.getText().toString());

        View row = awaitRowText(list, "可以，下午三点");
        // awaitRowText inflates a new row each call, so the row is fetched again on each pass to
        // see the latest sending state; the loop stops once the progress view is no longer visible
        // or after about 5 s.
        for (int i = 0; i < 250 && row.findViewById(R.id.pb_content_progress).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            row = awaitRowText(list, "可以，下午三点");
        }
        assertEquals(View.GONE, row.findViewById(R.id.pb_content_progress).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_content_send_fail).getVisibility());
    }

    @Test
    public void invitationSentFromTheChatShowsInIt() throws Exception {
        MqttClient.getInstance().connect();
        assertTrue(chat.awaitConnected(ME, 5000));
        Application app = RuntimeEnvironment.getApplication();
        ChatBaseActivity.startChat(app, FRIEND, 0L, TestSupport.GEEK, "lid-1");
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.lv_chat)).getRefreshableView();
        Job job = new Job();
        job.jobId = 300L;
        job.title = "服务员";
        ArrayList<Job> jobs = new ArrayList<>();
        jobs.add(job);
        // Opens the invitation screen for FRIEND and job 300 with the address "朝阳路1号", then builds
        // it from the intent the chat activity started.
        ChatYueAct.startFromContext(activity, FRIEND, 300L, "", "小李", "朝阳路1号", jobs, 1);
        ChatYueAct yue = Robolectric.buildActivity(ChatYueAct.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A dialog is showing once the invitation screen is set up, and it is confirmed before the
        // send button is clicked; sending finishes the screen, and the chat list must then show
        // the address.
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        yue.findViewById(R.id.tv_yue_send).performClick();
        assertTrue(yue.isFinishing());
        awaitRowText(list, "朝阳路1号");
    }

    @Test
    public void heldVoiceButtonRecordsAFileThatIsUploadedAndSentAsSound() throws Exception {
        // The upload answer carries a file URL, and the sound message sent afterwards must carry
        // exactly that URL.
        api.answer(ApiUrls.UPLOAD_URL, "{\"code\":0,\"url\":\"http://127.0.0.1/v1.amr\"}");
        MqttClient.getInstance().connect();
        assertTrue(chat.awaitConnected(ME, 5000));
        Application app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is granted before the chat opens, since holding the button records audio.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatBaseActivity.startChat(app, FRIEND, 0L, TestSupport.GEEK, "lid-1");
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // A fixed 50 × 20 ms (about 1 s) of main-looper idling runs the screen's startup work
        // before voice mode is switched on.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // tv_open_sound switches the input to the hold-to-talk button, which must be visible and
        // already laid out with a height.
        activity.findViewById(R.id.tv_open_sound).performClick();
        ShadowLooper.idleMainLooper();
        View hold = activity.findViewById(R.id.tv_down_sound);
        assertEquals(View.VISIBLE, hold.getVisibility());
        assertTrue(hold.getHeight() > 0);

        // A press released at once is refused with the too-short toast; the single upload request
        // counted below shows this press uploaded nothing.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("语音录制时间过短", ShadowToast.getTextOfLatestToast());

        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper 3500 ms between press and release makes the second recording
        // long enough, and its reported duration must then be 3 or 4 seconds.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The upload is not done inline with the touch, so this polls up to 250 × 20 ms for the
        // request.
        for (int i = 0; i < 250 && api.requests(ApiUrls.UPLOAD_URL).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, api.requests(ApiUrls.UPLOAD_URL).size());

        // Every received packet is parsed again on each pass, and the last message with a sound
        // body found is kept; if none arrives within about 5 s, sent stays null and the test fails
        // at the type check.
        ChatProtocol.TechwolfMessage sent = null;
        for (int i = 0; i < 250 && sent == null; i++) {
            for (ChatServer.Received received : chat.getReceived()) {
                for (ChatProtocol.TechwolfMessage m : ChatProtocol.TechwolfChatProtocol.parseFrom(received.message).getMessagesList()) {
                    if (m.getBody().hasSound()) {
                        sent = m;
                    }
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, sent.getBody().getType());
        assertEquals("http://127.0.0.1/v1.amr", sent.getBody().getSound().getUrl());
        int seconds = sent.getBody().getSound().getDuration();
        assertTrue(seconds >= 3 && seconds <= 4);
        // The row shows the duration followed by a double quote, for example 3".
        awaitRowText(((SwipeRefreshListView) activity.findViewById(R.id.lv_chat)).getRefreshableView(), seconds + "\"");
    }

    @Test
    public void unsentMessageOffersResendAndResendsIt() throws Exception {
        // The stored message is marked unsent and dated 60000 ms (one minute) back; its row must
        // show the send-failure icon, and clicking that icon sends the same text to FRIEND.
        ChatBean unsent = text(1L, ME, FRIEND, "在吗");
        unsent.sendSuccess = false;
        unsent.messageSendTime = System.currentTimeMillis() - 60000L;
        ChatActionFilter.getInstance().saveChat(unsent);
        MqttClient.getInstance().connect();
        assertTrue(chat.awaitConnected(ME, 5000));
        Application app = RuntimeEnvironment.getApplication();
        ChatBaseActivity.startChat(app, FRIEND, 0L, TestSupport.GEEK, "lid-1");
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.lv_chat)).getRefreshableView();
        View row = awaitRowText(list, "在吗");
        View resend = row.findViewById(R.id.iv_content_send_fail);
        assertEquals(View.VISIBLE, resend.getVisibility());

        resend.performClick();
        assertEquals(FRIEND, awaitSentText(chat, "在吗").getTo().getUid());
    }

    @Test
    public void phoneRequestIsConfirmedThenSentAsAction() throws Exception {
        MqttClient.getInstance().connect();
        assertTrue(chat.awaitConnected(ME, 5000));
        Application app = RuntimeEnvironment.getApplication();
        ChatBaseActivity.startChat(app, FRIEND, 0L, TestSupport.GEEK, "lid-1");
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.lv_chat)).getRefreshableView();
        // Waits up to about 5 s for the adapter, so the chat has loaded before the phone button is
        // used.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Clicking iv_ex_phone opens a confirmation dialog, and a message with an action body
        // reaches the server only after its confirm button is clicked.
        activity.findViewById(R.id.iv_ex_phone).performClick();
        List<String> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("确定获取电话？"));
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        ChatProtocol.TechwolfMessage sent = null;
        for (int i = 0; i < 250 && sent == null; i++) {
            for (ChatServer.Received received : chat.getReceived()) {
                for (ChatProtocol.TechwolfMessage m : ChatProtocol.TechwolfChatProtocol.parseFrom(received.message).getMessagesList()) {
                    if (m.getBody().hasAction()) {
                        sent = m;
                    }
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The sent action must have aid 7 and be addressed to FRIEND, and the chat then shows a
        // row saying the request was sent.
        assertEquals(7, sent.getBody().getAction().getAid());
        assertEquals(FRIEND, sent.getTo().getUid());
        awaitRowText(list, "请求获取电话已发送");
    }

    @Test
    public void sentEvaluationMakesTheContactEvaluatedAndThenShowsIt() throws Exception {
        // The stored contact is reloaded and given evaluateState 1 before the chat opens; after
        // submitting, the test waits for ContactDao to hold 2.
        ContactBean contact = ContactDao.getInstance().findContactBean(FRIEND, TestSupport.GEEK);
        contact.evaluateState = 1;
        ContactDao.getInstance().insertOrUpdate(contact);
        // URL_CHAT_EVALUATE accepts the submission, and URL_EVALUATE_INFO answers the later view
        // request with 4 stars and the text the second dialog must show.
        api.answer(ApiUrls.URL_CHAT_EVALUATE, "{\"code\":0}");
        api.answer(ApiUrls.URL_EVALUATE_INFO, "{\"code\":0,\"star\":4,\"textEvaluation\":\"老板人很好\"}");
        // A stored message with body type 4 and action type 106, whose row carries the tv_evaluate
        // button that opens the evaluation dialog.
        ChatBean evaluate = text(3L, FRIEND, ME, null);
        evaluate.message.messageBody.type = 4;
        evaluate.message.messageBody.headTitle = "请对本次沟通进行评价";
        evaluate.message.messageBody.action = new ChatActionBean();
        evaluate.message.messageBody.action.type = 106;
        ChatActionFilter.getInstance().saveChat(evaluate);
        Application app = RuntimeEnvironment.getApplication();
        ChatBaseActivity.startChat(app, FRIEND, 0L, TestSupport.GEEK, "lid-1");
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = ((SwipeRefreshListView) activity.findViewById(R.id.lv_chat)).getRefreshableView();
        awaitRowText(list, "请对本次沟通进行评价").findViewById(R.id.tv_evaluate).performClick();
        // The rating bar's fourth child (index 3) is clicked, then the text is entered and the
        // dialog's tv_evaluate submits both.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) dialog.findViewById(R.id.rating_bar)).getChildAt(3).performClick();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("老板人很好");
        dialog.findViewById(R.id.tv_evaluate).performClick();
        // Polls up to about 5 s until the stored contact reaches evaluateState 2; the screen's own
        // tv_evaluate must then read "已评价".
        for (int i = 0; i < 250 && ContactDao.getInstance().findContactBean(FRIEND, TestSupport.GEEK).evaluateState != 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, ContactDao.getInstance().findContactBean(FRIEND, TestSupport.GEEK).evaluateState);
        assertEquals("已评价", ((TextView) activity.findViewById(R.id.tv_evaluate)).getText().toString());

        // Clicking the screen's button again loads the saved evaluation; the dialog is scanned
        // again on each pass until it shows the server's text, and it must also show "挺好的".
        activity.findViewById(R.id.tv_evaluate).performClick();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 250 && !texts.contains("老板人很好"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            texts.clear();
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("老板人很好") && texts.contains("挺好的"));
    }

    @Test
    public void chatWithANewFriendCreatesTheRelationFirst() throws Exception {
        // The create-friend answer names friend 5002 with job 300, and the geek detail answer
        // describes the same user, so the detail screen can be opened first.
        api.answer(ApiUrls.CREATE_FRIEND_URL, "{\"code\":0,\"friend\":{\"friendId\":5002,\"friendIdentity\":1,"
                + "\"name\":\"小赵\",\"jobId\":300}}");
        api.answer(ApiUrls.URL_GEEK_DETAIL, "{\"code\":0,\"geekDetail\":{\"deliverStatus\":4,\"user\":{\"uid\":5002,"
                + "\"name\":\"小赵\"},\"userGeek\":{\"didJob\":[]}}}");
        Application app = RuntimeEnvironment.getApplication();
        // The detail screen for 5002 is built before the chat, so its chat button can be checked
        // both before and after the relation exists.
        GeekDetailNewAct detail = Robolectric.buildActivity(GeekDetailNewAct.class,
                new Intent().putExtra("com.mitera.directhires.DATA_GEEK_ID", 5002L)).setup().get();
        TextView chatButton = (TextView) detail.findViewById(R.id.tv_chat);
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        // The name loads asynchronously, so this polls until it reads "小赵".
        for (int i = 0; i < 250 && !"小赵".equals(name.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("立即沟通", chatButton.getText().toString());
        // 5002 has no stored contact, so opening the chat must send a create-friend request whose
        // friendId, jobId and lid come from these startChat arguments.
        ChatBaseActivity.startChat(app, 5002L, 300L, TestSupport.GEEK, "lid-2");
        ChatNewActivity activity = Robolectric.buildActivity(ChatNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.title_tv_text);
        // The title is filled after the relation request returns, so this polls until it starts
        // with the friend's name.
        for (int i = 0; i < 250 && !title.getText().toString().startsWith("小赵"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ApiServerRequest create = api.requests(ApiUrls.CREATE_FRIEND_URL).get(0);
        assertEquals("5002", create.params.get("friendId"));
        assertEquals("300", create.params.get("jobId"));
        assertEquals("lid-2", create.params.get("lid"));
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("小赵"));
        // After creation the contact is stored with job 300, and the detail screen built earlier
        // changes from "立即沟通" to "继续沟通".
        assertEquals(300L, ContactDao.getInstance().findContactBean(5002L, TestSupport.GEEK).jobId);
        assertEquals("继续沟通", chatButton.getText().toString()); // the geek's detail behind the chat
    }

    @Test
    public void refusedRelationShowsTheServerMessage() throws Exception {
        // A non-zero code with a message refuses the relation; the chat must show that message in
        // a dialog and store no contact for 5002.
        api.answer(ApiUrls.CREATE_FRIEND_URL, "{\"code\":121,\"message\":\"今日沟通次数已用完\"}");
        Application app = RuntimeEnvironment.getApplication();
        ChatBaseActivity.startChat(app, 5002L, 300L, TestSupport.GEEK, "lid-2");
        Robolectric.buildActivity(ChatNewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        List<String> texts = new ArrayList<>();
        // No dialog may exist yet on early passes, so the latest dialog is checked for null before
        // its texts are gathered.
        for (int i = 0; i < 250 && !texts.contains("今日沟通次数已用完"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            texts.clear();
            if (ShadowDialog.getLatestDialog() != null) {
                collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
            }
        }
        assertTrue(texts.toString(), texts.contains("今日沟通次数已用完"));
        assertEquals(null, ContactDao.getInstance().findContactBean(5002L, TestSupport.GEEK));
    }

    /** Waits until the chat server has received a chat message with this text (other protocol messages pass by). */
    static ChatProtocol.TechwolfMessage awaitSentText(ChatServer chat, String text) throws Exception {
        // Every packet received so far is parsed again on each pass, so a message that arrived
        // before the call is also found. A body without text yields an empty string, which never
        // equals a non-empty text. After 250 passes of 20 ms (about 5 s) the helper gives up with
        // an AssertionError.
        for (int i = 0; i < 250; i++) {
            for (ChatServer.Received received : chat.getReceived()) {
                for (ChatProtocol.TechwolfMessage m : ChatProtocol.TechwolfChatProtocol.parseFrom(received.message).getMessagesList()) {
                    if (text.equals(m.getBody().getText())) {
                        return m;
                    }
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        throw new AssertionError("the chat server got no message " + text);
    }

    /**
     * Builds a stored text message between from and to, always as seen by ME as a boss chatting
     * with a geek: both ids are msgId, the body has type 1 and templateId 1, and it is marked sent
     * at the current time. Callers change the body fields to build other kinds, and text may be
     * null.
     */
    static ChatBean text(long msgId, long from, long to, String text) {
        ChatBean bean = new ChatBean();
        bean.myUserId = ME;
        bean.myRole = TestSupport.BOSS;
        bean.fromUserId = from;
        bean.toUserId = to;
        bean.friendIdentity = TestSupport.GEEK;
        bean.msgId = msgId;
        bean.msgType = 1;
        bean.sendSuccess = true;
        bean.messageSendTime = System.currentTimeMillis();
        bean.message = new ChatMessageBean();
        bean.message.id = msgId;
        bean.message.type = 1;
        bean.message.fromUser = new ChatUserBean();
        bean.message.fromUser.id = from;
        bean.message.fromUser.uid = from;
        bean.message.toUser = new ChatUserBean();
        bean.message.toUser.id = to;
        bean.message.toUser.uid = to;
        bean.message.messageBody = new ChatMessageBodyBean();
        bean.message.messageBody.type = 1;
        bean.message.messageBody.templateId = 1;
        bean.message.messageBody.text = text;
        return bean;
    }

    /** Waits until a row of the chat list shows the text, and returns that row's view. */
    static View awaitRowText(ListView list, String text) throws InterruptedException {
        // Holds only the last pass's texts, which are used in the failure message.
        List<String> seen = new ArrayList<>();
        // Up to 150 passes of 20 ms (about 3 s); each pass first runs pending main-looper tasks,
        // then inflates every row afresh with a null convertView.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            ListAdapter adapter = list.getAdapter();
            seen.clear();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                View row = adapter.getView(p, null, list);
                List<String> texts = new ArrayList<>();
                collect(row, texts);
                seen.addAll(texts);
                // The returned row is a new view, not the one on screen, so callers fetch it again
                // to see later changes.
                if (texts.contains(text)) {
                    return row;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no row shows " + text + "; rows show " + seen);
    }

    /**
     * Gathers texts depth first, keeping each TextView by its own visibility only; containers are
     * walked whatever their visibility.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
