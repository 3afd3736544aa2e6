/*
 * Seeds the chat store with seven messages between user 10 and friend 5001: two plain texts, a
 * text with templateId 2, and one each of sound, job, resume and article bodies. It then opens
 * ChatHistoryActivity for that contact and checks that each kind's key text is rendered. Rows are
 * built straight from the ListView's adapter and searched with collect, so the check does not
 * depend on which rows are on screen. A separate layout pass checks that the first row has a real
 * height.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatArticleBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatJobBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatResumeBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.main.entity.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The chat history (ChatSettingAct's "聊天记录") renders each kind of stored message through ChatAdapter. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {
    private static final long ME = 10L;
    private static final long FRIEND = 5001L;

    /**
     * Builds a chat user whose id and uid are both the given id; the job's boss and the resume's
     * user are made with it.
     */
    private static ChatUserBean user(long id, String name, String company) {
        ChatUserBean user = new ChatUserBean();
        user.id = id;
        user.uid = id;
        user.name = name;
        user.company = company;
        return user;
    }

    @Test
    public void eachMessageKindShowsItsContent() throws Exception {
        TestSupport.signIn(ME, TestSupport.BOSS, "王老板");
        ChatActionFilter store = ChatActionFilter.getInstance();
        // ChatNewActivityTest.text builds a plain text message. The later messages start from it,
        // change the body type, attach the matching sub-bean and pass null text, since those kinds
        // carry their content in the sub-bean.
        store.saveChat(ChatNewActivityTest.text(1L, ME, FRIEND, "你好，我是王老板"));
        store.saveChat(ChatNewActivityTest.text(2L, FRIEND, ME, "您好，我想应聘"));
        ChatBean center = ChatNewActivityTest.text(3L, FRIEND, ME, "你们已交换电话");
        center.message.messageBody.templateId = 2;
        store.saveChat(center);
        ChatBean sound = ChatNewActivityTest.text(4L, FRIEND, ME, null);
        sound.message.messageBody.type = 2;
        sound.message.messageBody.sound = new ChatSoundBean();
        // An 8-second duration is expected to render as 8" in its row, one of the strings checked
        // below.
        sound.message.messageBody.sound.duration = 8;
        sound.message.messageBody.sound.url = "http://127.0.0.1/a.amr";
        store.saveChat(sound);
        ChatBean job = ChatNewActivityTest.text(5L, ME, FRIEND, null);
        job.message.messageBody.type = 8;
        job.message.messageBody.title = "职位：服务员";
        job.message.messageBody.job = new ChatJobBean();
        job.message.messageBody.job.jobId = 300L;
        job.message.messageBody.job.boss = user(ME, "王老板", "王记餐馆");
        store.saveChat(job);
        ChatBean resume = ChatNewActivityTest.text(6L, FRIEND, ME, null);
        resume.message.messageBody.type = 9;
        resume.message.messageBody.resume = new ChatResumeBean();
        resume.message.messageBody.resume.user = user(FRIEND, "小李简历", "");
        store.saveChat(resume);
        ChatBean article = ChatNewActivityTest.text(7L, FRIEND, ME, null);
        article.message.messageBody.type = 5;
        article.message.messageBody.article = new ChatArticleBean();
        article.message.messageBody.article.title = "招聘旺季来了";
        article.message.messageBody.article.buttonText = "查看详情";
        store.saveChat(article);

        // The activity reads this contact from the DATA_ENTITY extra; its myId and friendId match
        // the two ends of the saved messages.
        ContactBean contact = new ContactBean();
        contact.myId = ME;
        contact.myRole = TestSupport.BOSS;
        contact.friendId = FRIEND;
        contact.friendIdentity = TestSupport.GEEK;
        contact.friendName = "小李";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class);
        intent.putExtra("com.mitera.directhires.DATA_ENTITY", contact);
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class, intent).setup().get();
        ListView list = (ListView) history.findViewById(R.id.lv_chat_history);
        // Messages load asynchronously, so this polls up to 250 × 20 ms (about 5 s), running
        // main-looper tasks, until the adapter exists and holds at least 6 rows.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getCount() < 6); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Without a layout pass the views keep zero size, and the height check on the first child
        // would fail.
        TestSupport.layOut(history.getWindow().getDecorView());
        assertTrue(list.getChildAt(0).getHeight() > 0);

        List<String> shown = new ArrayList<>();
        // getView with a null convertView inflates a fresh row for every position, including rows
        // that are not on screen.
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            collect(list.getAdapter().getView(p, null, list), shown);
        }
        // One string per kind: the two texts, the templateId 2 text, the duration with a " suffix,
        // the job title and its boss's company, the resume user's name, and the article title.
        String[] expected = {"你好，我是王老板", "您好，我想应聘", "你们已交换电话", "8\"", "职位：服务员", "王记餐馆",
                "小李简历", "招聘旺季来了"};
        for (String text : expected) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    /**
     * Walks the view tree depth first and appends the text of every TextView whose own visibility
     * is VISIBLE; containers are not checked, so a visible TextView inside a hidden container is
     * still collected.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
