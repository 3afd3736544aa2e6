/*
 * Saves words in CommonWordsManager before building ChatCommonWordsListAct, then checks the list
 * against the store. The list shows the saved words plus a last add row, and adding, editing and
 * deleting go through results from the input screen. With ten words, the add row only shows a
 * toast. word builds entries, list lays out before returning the recycler so view holders are
 * bound, and wordAt reads a row's tv_content.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.main.entity.CommonWords;
import com.mitera.directhires.account.CommonWordsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatCommonWordsListActTest {

    @Before
    public void setUp() {
        TestSupport.signIn(10L, TestSupport.BOSS, "王老板");
    }

    /**
     * Creates an entry with only wid and word set, which is all these tests read back.
     */
    private static CommonWords word(long wid, String text) {
        CommonWords word = new CommonWords();
        word.wid = wid;
        word.word = text;
        return word;
    }

    /**
     * Lays out on every call, so holders for positions changed since the last call are bound
     * before findViewHolderForAdapterPosition.
     */
    private static RecyclerView list(Activity activity) {
        TestSupport.layOut(activity.getWindow().getDecorView());
        return (RecyclerView) activity.findViewById(R.id.rv_common_words);
    }

    private static String wordAt(Activity activity, int position) {
        View row = list(activity).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void wordsAreListedAddedEditedAndDeleted() {
        CommonWordsManager.getInstance().saveOrUpdateAll(Collections.singletonList(word(1L, "您好，方便聊聊吗")));
        Activity activity = Robolectric.buildActivity(ChatCommonWordsListAct.class).setup().get();
        // One saved word plus the add row makes 2, so position 1 is the add row.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("您好，方便聊聊吗", wordAt(activity, 0));
        assertTrue(list(activity).findViewHolderForAdapterPosition(0).itemView.getHeight() > 0);

        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("添加常用回复语", add.getStringExtra("INPUT_TITLE"));
        // The returned INPUT_DATA becomes the row at position 1, and the store grows to two words.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("INPUT_DATA", "请发一份简历"));
        assertEquals("请发一份简历", wordAt(activity, 1));
        assertEquals(2, CommonWordsManager.getInstance().getAll().size());

        // Editing passes the current text out, and the result must update wid 1 both in the list
        // and in the store.
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("您好，方便聊聊吗", edit.getStringExtra("INPUT_DATA"));
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("INPUT_DATA", "您好，明天面试"));
        assertEquals("您好，明天面试", wordAt(activity, 0));
        assertEquals("您好，明天面试", CommonWordsManager.getInstance().getByWid(1L).word);

        // Deleting row 0 removes it from the store, and 请发一份简历 moves up to position 0.
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        assertEquals(1, CommonWordsManager.getInstance().getAll().size());
        assertEquals("请发一份简历", wordAt(activity, 0));
    }

    @Test
    public void tenWordsAreTheMost() {
        List<CommonWords> words = new ArrayList<>();
        // Ten words fill positions 0 to 9, so the add row is at position 10.
        for (int i = 1; i <= 10; i++) {
            words.add(word(i, "常用语" + i));
        }
        CommonWordsManager.getInstance().saveOrUpdateAll(words);
        Activity activity = Robolectric.buildActivity(ChatCommonWordsListAct.class).setup().get();
        // Scrolls so that position 10 is bound once list() lays out again.
        list(activity).scrollToPosition(10);
        list(activity).findViewHolderForAdapterPosition(10).itemView.performClick();
        assertEquals("最多发布10条", ShadowToast.getTextOfLatestToast());
        // With ten words the add row only shows the toast and starts no input screen.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
