/*
 * Checks that the default-reply editor pre-fills its input from the INPUT_DATA extra. It checks
 * that a too-short reply is refused with a toast and no request, and that an accepted reply is
 * posted to SAVE_DEFAULT_REPLY before the editor finishes with it as OUTPUT_DATA. setUp starts the
 * local ApiServer and signs user 10 in as a boss before each test, and tearDown stops the server.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The auto reply editor ChatSettingAct opens with the current reply ("INPUT_DATA"). */
@RunWith(RobolectricTestRunner.class)
public class ChatDefaultReplySettingActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(10L, TestSupport.BOSS, "王老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void replyOfTwentyCharactersOrMoreIsSavedAndReturned() throws Exception {
        // The save endpoint is answered before the activity starts, so the request made by the
        // second click gets a code 0 reply.
        api.answer(ApiUrls.SAVE_DEFAULT_REPLY, "{\"code\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDefaultReplySettingAct.class);
        intent.putExtra("INPUT_DATA", "您好");
        ChatDefaultReplySettingAct editor = Robolectric.buildActivity(ChatDefaultReplySettingAct.class, intent).setup().get();
        EditText input = (EditText) editor.findViewById(R.id.et_input);
        assertEquals("您好", input.getText().toString());
        GCommonTitleBar title = (GCommonTitleBar) editor.findViewById(R.id.g_common_title);

        // "您好" is 2 characters, under the 20 the toast demands, so the click must stop before any
        // network call, which the empty request list confirms.
        title.getRightTextView().performClick();
        assertEquals("自动回复语不得少于20字", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests().isEmpty());

        // This reply is 26 characters long, so it passes the length check.
        String reply = "您好，我们店正在招聘服务员，欢迎您随时来店里面试详谈";
        input.setText(reply);
        title.getRightTextView().performClick();
        // Saving is asynchronous, so this polls up to 250 times at 20 ms (about 5 s), running
        // main-looper tasks each time, until the activity is finishing.
        for (int i = 0; i < 250 && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The typed text must arrive unchanged as the "word" parameter of the first save request.
        assertEquals(reply, api.requests(ApiUrls.SAVE_DEFAULT_REPLY).get(0).params.get("word"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(reply, shadowOf(editor).getResultIntent().getStringExtra("OUTPUT_DATA"));
    }
}
