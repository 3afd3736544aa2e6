/*
 * Drives the ContactObserverManager singleton against the test's ApiServer, which serves answers
 * registered by path and records requests. fetchNoticeCount requests the counts for the signed-in
 * user and hands the parsed NoticeCount to the boss or candidate listeners according to the user's
 * role. refresh dispatches without a request. A server error code is shown as a toast and reaches
 * no listener. Both listeners are added before each test and removed after it, since the singleton
 * outlives a test. Each listener records the message it gets and bumps a shared call counter.
 */
package com.mitera.directhires.module.contacts.entity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.NoticeCount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The notice counts of the contacts page: fetched from the server and handed to the listeners of the user's role. */
@RunWith(RobolectricTestRunner.class)
public class ContactObserverManagerTest {
    private ApiServer api;
    private NoticeCount bossNotice;
    private NoticeCount geekNotice;
    /**
     * Bumped by either listener. The tests use it both to wait for an asynchronous dispatch and to
     * prove that no dispatch happened.
     */
    private int calls;
    private final ContactObserverManager.BossListener bossListener = new ContactObserverManager.BossListener() {
        @Override
        public void onBossNoticeCount(boolean success, NoticeCount message) {
            bossNotice = message;
            calls++;
        }
    };
    private final ContactObserverManager.CandidateListener geekListener = new ContactObserverManager.CandidateListener() {
        @Override
        public void onCandidateNoticeCount(boolean success, NoticeCount message) {
            geekNotice = message;
            calls++;
        }
    };

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        ContactObserverManager.getInstance().addBossListener(bossListener);
        ContactObserverManager.getInstance().addCandidateListener(geekListener);
    }

    @After
    public void tearDown() throws Exception {
        ContactObserverManager.getInstance().removeBossListener(bossListener);
        ContactObserverManager.getInstance().removeCandidateListener(geekListener);
        api.stop();
    }

    @Test
    public void bossGetsTheFetchedCounts() throws Exception {
        TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
        // Only the boss listener may receive this answer, and the request must carry the signed-in
        // id 7 as uid.
        api.answer(ApiUrls.NOTICE_COUNT, "{\"code\":0,\"followImgs\":[\"a.png\",\"b.png\"],\"viewImgs\":[\"c.png\"]}");
        ContactObserverManager.getInstance().fetchNoticeCount();
        awaitCalls();

        assertEquals(2, bossNotice.followImgs.size());
        assertEquals("c.png", bossNotice.viewImgs.get(0));
        assertNull(geekNotice);
        assertEquals("7", api.requests(ApiUrls.NOTICE_COUNT).get(0).params.get("uid"));
    }

    @Test
    public void geekGetsAPushedRefresh() throws Exception {
        TestSupport.signIn(8L, TestSupport.GEEK, "小李");
        // refresh(null) is expected to reach the candidate listener exactly once, with a
        // NoticeCount whose followImgs is null, once the main looper has run.
        ContactObserverManager.getInstance().refresh(null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, calls);
        assertNull(bossNotice);
        assertNull(geekNotice.followImgs);
    }

    @Test
    public void serverErrorIsShownAndNotDispatched() throws Exception {
        TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
        api.answer(ApiUrls.NOTICE_COUNT, "{\"code\":5,\"message\":\"登录已过期\"}");
        ContactObserverManager.getInstance().fetchNoticeCount();
        // Polls up to 250 times at 20 ms (about five seconds) until the server's message is the
        // latest toast, since the answer arrives asynchronously.
        for (int i = 0; i < 250 && !"登录已过期".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        // A calls count of zero proves the error code stopped the dispatch to both listeners.
        assertEquals(0, calls);
    }

    /**
     * Runs queued main-thread work on each pass so a posted dispatch can reach the listeners. It
     * fails if none arrived within about five seconds.
     */
    private void awaitCalls() throws InterruptedException {
        for (int i = 0; i < 250 && calls == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(calls > 0);
    }
}
