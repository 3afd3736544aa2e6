/*
 * Starts SelectPositionAct from a plain host activity with three jobs, then builds it from the
 * intent the host recorded. It checks which rows appear, taps one and reads the ChatNewActivity
 * intent that the tap starts.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.main.entity.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The job choice GeekDetailNewAct opens before a boss chats with a geek; only open jobs (status 0 or 5) are offered. */
@RunWith(RobolectricTestRunner.class)
public class SelectPositionActTest {

    /**
     * Only id, title and status vary between jobs; every job gets jobCount 2.
     */
    private static Job job(long id, String title, int status) {
        Job job = new Job();
        job.jobId = id;
        job.title = title;
        job.status = status;
        job.jobCount = 2;
        return job;
    }

    @Test
    public void pickedOpenJobStartsTheChatForIt() {
        TestSupport.signIn(10L, TestSupport.BOSS, "王老板");
        ArrayList<Job> jobs = new ArrayList<>();
        jobs.add(job(300L, "服务员", 0));
        jobs.add(job(301L, "已关闭的职位", 1));
        jobs.add(job(302L, "厨师", 5));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPositionAct.start(host, 5001L, "lid-9", "boss-geek-detail", jobs);
        SelectPositionAct select = Robolectric.buildActivity(SelectPositionAct.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ViewGroup positions = (ViewGroup) select.findViewById(R.id.ll_positions);
        // The status-1 job is left out, so two rows remain, in list order: 300, then 302.
        assertEquals(2, positions.getChildCount());
        assertEquals("服务员", ((TextView) positions.getChildAt(0).findViewById(R.id.tv_codedec)).getText().toString());
        assertEquals("厨师", ((TextView) positions.getChildAt(1).findViewById(R.id.tv_codedec)).getText().toString());
        // Layout before the click gives the row a measured height.
        TestSupport.layOut(select.getWindow().getDecorView());
        assertTrue(positions.getChildAt(1).getHeight() > 0);

        // Tapping the second row picks job 302, which becomes DATA_JOB_ID. The friend id 5001,
        // GEEK identity and lid are passed on, and the picker finishes.
        positions.getChildAt(1).performClick();
        Intent chat = shadowOf(select).getNextStartedActivity();
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(5001L, chat.getLongExtra("com.mitera.directhires.DATA_ID", 0));
        assertEquals(302L, chat.getLongExtra("com.mitera.directhires.DATA_JOB_ID", 0));
        assertEquals(TestSupport.GEEK, chat.getIntExtra("com.mitera.directhires.DATA_FRIEND_INDENTITY", 0));
        assertEquals("lid-9", chat.getStringExtra("lid"));
        assertTrue(select.isFinishing());
    }
}
