/*
 * Checks that BroadcastManager delivers a job-list broadcast, with the extras it was given, to a
 * receiver registered for that action, and that nothing arrives after the receiver is
 * unregistered. The test registers through the manager, sends, runs the main looper so delivery
 * can happen, then reads the intents captured in got.
 */
package com.mitera.directhires.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerTest {

    @Test
    public void jobListBroadcastReachesReceiverForItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Intent> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        };
        // The action string has to match the one sendJobListBroadcast uses, or got stays empty and
        // the first assertion fails.
        BroadcastManager.getInstance().registerReceiverForAction(activity, receiver, "com.mitera.directhires.action.type.ijoblist");

        // The arguments come back as JOB_KIND 2 and JOB_SHOPID 77. A job id of 0 puts no JOB_JOBID
        // extra at all.
        BroadcastManager.getInstance().sendJobListBroadcast(activity, 2, 0, 77);
        // Runs queued main-looper work so that any posted delivery reaches onReceive before the
        // asserts.
        ShadowLooper.idleMainLooper();

        assertEquals(1, got.size());
        assertEquals(2, got.get(0).getIntExtra("JOB_KIND", -1));
        assertEquals(77, got.get(0).getLongExtra("JOB_SHOPID", -1));
        assertFalse("no job id is sent when it is not set", got.get(0).hasExtra("JOB_JOBID"));

        BroadcastManager.getInstance().unregisterReceiver(activity, receiver);
        BroadcastManager.getInstance().sendJobListBroadcast(activity, 1, 5, 6);
        ShadowLooper.idleMainLooper();
        // Still 1: the send made after unregistering reached nobody.
        assertEquals(1, got.size());
    }
}
