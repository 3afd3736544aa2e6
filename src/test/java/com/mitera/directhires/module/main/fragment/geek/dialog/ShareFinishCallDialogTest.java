/*
 * Shows the finish-call dialog over a host activity after setting a friend id, name and job title
 * on its fields. It then checks the two texts built from those fields, the SP flag written for
 * this boss and friend, and that the OK button closes the dialog.
 */
package com.mitera.directhires.module.main.fragment.geek.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.monch.lbase.util.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareFinishCallDialogTest {

    @Test
    public void showsTheFriendAndJobOnceForThatFriend() {
        TestSupport.signIn(8, TestSupport.BOSS, "王老板");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ShareFinishCallDialog dialog = new ShareFinishCallDialog(chat);
        // The fields are assigned before show, which is the step that fills the texts and writes
        // the flag.
        dialog.friendId = 900;
        dialog.friendName = "张三";
        dialog.jobTitle = "厨师";
        dialog.show();
        assertEquals("与张三的通话已结束", ((TextView) dialog.findViewById(R.id.tv_finish_call_name)).getText().toString());
        assertEquals("沟通职位：厨师", ((TextView) dialog.findViewById(R.id.tv_finish_call_job)).getText().toString());
        // The flag key joins the signed-in uid 8, the role and friend id 900 as "8_boss_900".
        assertTrue(SP.get().getBoolean("8_boss_900", false));

        dialog.findViewById(R.id.tv_finish_call_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
