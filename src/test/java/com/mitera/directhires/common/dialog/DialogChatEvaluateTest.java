/*
 * Checks DialogChatEvaluate, a rating dialog. Star clicks change the label, and the star, text and
 * anonymity choice are sent to the chat-evaluate URL with job and boss ids. A success closes the
 * dialog, while a server error shows its message and keeps the dialog open. It also checks when
 * submit is enabled: a low rating needs five characters, and a rating of 0 sends nothing. A user
 * whose uid ends in 0..2 also needs five characters. show builds the dialog with job 7, the given
 * rating and 9 for both following ids, idles, and returns the latest dialog. awaitRequest polls
 * the local API server for up to 5 s and requires exactly one request.
 */
package com.mitera.directhires.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.ApiServerRequest;

@RunWith(RobolectricTestRunner.class)
public class DialogChatEvaluateTest {
    private ApiServer api;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void starsTextAndAnonymousFlagAreSentAndTheDialogCloses() throws Exception {
        TestSupport.signIn(45, TestSupport.GEEK, "小李");
        api.answer(ApiUrls.URL_CHAT_EVALUATE, "{\"code\":0}");
        // Opens with rating 4, whose label is checked first.
        Dialog dialog = show(4);
        assertEquals("挺好的", ((TextView) dialog.findViewById(R.id.tv_rating)).getText().toString());

        // Child 4 of the bar is the fifth star, so the star sent becomes 5.
        stars(dialog).getChildAt(4).performClick();
        assertEquals("非常好，无可挑剔", ((TextView) dialog.findViewById(R.id.tv_rating)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("老板人很好");
        ((CheckBox) dialog.findViewById(R.id.cb_anonymity)).setChecked(true);
        dialog.findViewById(R.id.tv_evaluate).performClick();

        ApiServerRequest sent = awaitRequest();
        assertEquals("5", sent.params.get("star"));
        assertEquals("老板人很好", sent.params.get("textEvaluation"));
        // With the anonymity box checked, cryptonymState is sent as 0.
        assertEquals("0", sent.params.get("cryptonymState"));
        assertEquals("2", sent.params.get("type"));
        // jobId 7 and bossId 9 come from the constructor arguments used in show.
        assertEquals("7", sent.params.get("jobId"));
        assertEquals("9", sent.params.get("bossId"));
        // The dialog closes only once the answer has been handled, so the test polls for it.
        for (int i = 0; i < 250 && dialog.isShowing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowRatingsNeedFiveCharactersAndNoRatingSendsNothing() {
        TestSupport.signIn(45, TestSupport.GEEK, "小李");
        Dialog dialog = show(5);
        android.view.View submit = dialog.findViewById(R.id.tv_evaluate);
        // Rating 5 with no text is enabled at once for uid 45.
        assertTrue(submit.isEnabled());
        // Child 1 is the second star; its rating needs text before submit is enabled.
        stars(dialog).getChildAt(1).performClick();
        assertEquals("比较差", ((TextView) dialog.findViewById(R.id.tv_rating)).getText().toString());
        assertFalse(submit.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("太差劲了吧");
        // Five characters are enough to enable it again.
        assertTrue(submit.isEnabled());

        Dialog unrated = show(0);
        ((EditText) unrated.findViewById(R.id.et_content)).setText("还没打分呢");
        unrated.findViewById(R.id.tv_evaluate).performClick();
        assertEquals("您还没有选择评分", ShadowToast.getTextOfLatestToast());
        // No request of any kind reached the server.
        assertTrue(api.requests().isEmpty());

        // users whose uid ends in 0..2 must always write five characters
        TestSupport.signIn(40, TestSupport.GEEK, "小张");
        Dialog tested = show(5);
        assertFalse(tested.findViewById(R.id.tv_evaluate).isEnabled());
    }

    @Test
    public void serverErrorShowsItsMessageAndKeepsTheDialog() throws Exception {
        TestSupport.signIn(45, TestSupport.GEEK, "小李");
        api.answer(ApiUrls.URL_CHAT_EVALUATE, "{\"code\":7,\"message\":\"评价失败\"}");
        Dialog dialog = show(5);
        // Rating 5 with empty text is submitted straight away.
        dialog.findViewById(R.id.tv_evaluate).performClick();
        awaitRequest();
        for (int i = 0; i < 250 && !"评价失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("评价失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    private Dialog show(int rating) {
        // Arguments: job 7, the rating, then 9 twice (bossId is sent as 9), and a source tag.
        new DialogChatEvaluate(activity, 7L, rating, 9L, 9L, "chat").show();
        // Idles so that showing completes before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static ViewGroup stars(Dialog dialog) {
        return (ViewGroup) dialog.findViewById(R.id.rating_bar);
    }

    private ApiServerRequest awaitRequest() throws InterruptedException {
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_CHAT_EVALUATE).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one request is allowed, so a second submit would fail here.
        assertEquals(1, api.requests(ApiUrls.URL_CHAT_EVALUATE).size());
        return api.requests(ApiUrls.URL_CHAT_EVALUATE).get(0);
    }
}
