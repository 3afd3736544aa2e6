/*
 * Exercises the boss recruiting-poster screen under Robolectric, with a local ApiServer started
 * and stopped inside each test. The first test follows the my-tab menu row into the poster and
 * edits its review, contact and introduction through their dialogs, checking the poster text after
 * each OK or cancel. The others check which background the first style receives and that share
 * does nothing before the poster has loaded. Replies arrive asynchronously, so the tests poll by
 * sleeping 20 ms and idling the main looper, for at most 250 rounds, until the awaited view or
 * adapter appears.
 */
package com.mitera.directhires.module.main.fragment.boss.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.EditText;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.fragment.boss.PosterAct;
import com.mitera.directhires.module.main.fragment.boss.PosterStyleFirstFragment;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The boss's my-tab row 招聘海报 opens the poster; its three edit dialogs change the review, contact and shop introduction. */
@RunWith(RobolectricTestRunner.class)
public class PosterContactDialogTest {
    @Test
    public void bossMyTabPosterRowOpensThePosterAndItsDialogsEditIt() throws Exception {
        ApiServer api = ApiServer.start();
        try {
            TestSupport.signIn(9, TestSupport.BOSS, "李老板");
            // The only menu item carries a poster-type URL, and clicking its row must start
            // PosterAct.
            api.answer(ApiUrls.URL_BOSS_MY, "{\"code\":0,\"items\":[{\"title\":\"招聘海报\",\"shopUrl\":\"shopzp://open?type=poster\"}]}");
            api.answer(ApiUrls.URL_POSTER_LIST, "{\"code\":0,\"title\":\"招聘服务员\",\"styles\":[{\"backgroundType\":0,"
                    + "\"backgroundUrl\":\"http://127.0.0.1/bg.png\"}]}");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.ll_tab_my).performClick();
            ListView menu = null;
            // Loops until the menu list exists and its adapter holds at least one row, since the
            // my-tab data arrives asynchronously; that is about 5 seconds at most.
            for (int i = 0; i < 250 && (menu == null || menu.getAdapter() == null || menu.getAdapter().getCount() == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                menu = (ListView) main.findViewById(R.id.slv_list);
            }
            // Using the adapter's view for position 0 fires the list's item listener without
            // needing the row to be laid out.
            menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(PosterAct.class.getName(), opened.getComponent().getClassName());

            PosterAct poster = Robolectric.buildActivity(PosterAct.class, opened).setup().get();
            // Polls until tv_poster_title can be found before reading the served poster title.
            for (int i = 0; i < 250 && poster.findViewById(R.id.tv_poster_title) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(poster.getSupportFragmentManager().findFragmentById(R.id.style_fragment) instanceof PosterStyleFirstFragment);
            TextView title = (TextView) poster.findViewById(R.id.tv_poster_title);
            assertEquals("招聘服务员", title.getText().toString());
            TestSupport.layOut(poster.getWindow().getDecorView());
            // After a layout pass both the style fragment container and the title must have a
            // nonzero height, so a view that is present but collapsed fails here.
            assertTrue(poster.findViewById(R.id.style_fragment).getHeight() > 0 && title.getHeight() > 0);

            click(poster, R.id.tv_edit_add_click);
            PosterReviewAddDialog review = (PosterReviewAddDialog) ShadowDialog.getLatestDialog();
            ((EditText) review.findViewById(R.id.et_poster_edit_first)).setText("好吃");
            review.findViewById(R.id.tv_poster_edit_ok).performClick();
            // OK copies the typed review onto the poster.
            assertEquals("好吃", text(poster, R.id.tv_poster_review));
            // click idles the main looper after every click, so this second click on the same
            // button opens a new review dialog.
            click(poster, R.id.tv_edit_add_click);
            review = (PosterReviewAddDialog) ShadowDialog.getLatestDialog();
            ((EditText) review.findViewById(R.id.et_poster_edit_first)).setText("难吃");
            review.findViewById(R.id.tv_poster_edit_cancel).performClick();
            // Cancel dismisses the dialog and leaves the earlier review on the poster.
            assertFalse(review.isShowing());
            assertEquals("好吃", text(poster, R.id.tv_poster_review));

            click(poster, R.id.tv_contact_click);
            PosterContactDialog contact = (PosterContactDialog) ShadowDialog.getLatestDialog();
            // The contact dialog starts prefilled with the boss name given to signIn.
            assertEquals("李老板", ((EditText) contact.findViewById(R.id.et_poster_edit_first)).getText().toString());
            ((EditText) contact.findViewById(R.id.et_poster_edit_second)).setText(" 13900000000 ");
            contact.findViewById(R.id.tv_poster_edit_ok).performClick();
            assertFalse(contact.isShowing());
            // The number typed with surrounding spaces is trimmed and joined to the name with a
            // full-width colon.
            assertEquals("李老板：13900000000", text(poster, R.id.tv_poster_contact));

            click(poster, R.id.tv_shop_desc_click);
            PosterCompanyIntroDialog intro = (PosterCompanyIntroDialog) ShadowDialog.getLatestDialog();
            ((EditText) intro.findViewById(R.id.et_poster_edit_first)).setText("三十年老店");
            intro.findViewById(R.id.tv_poster_edit_ok).performClick();
            assertEquals("三十年老店", text(poster, R.id.tv_poster_intro));
        } finally {
            api.stop();
        }
    }

    @Test
    public void theFirstStyleShowsTheFirstNormalBackground() throws Exception {
        ApiServer api = ApiServer.start();
        try {
            TestSupport.signIn(9, TestSupport.BOSS, "李老板");
            api.answer(ApiUrls.URL_POSTER_LIST, "{\"code\":0,\"title\":\"招聘服务员\",\"styles\":["
                    + "{\"backgroundType\":1,\"backgroundUrl\":\"http://127.0.0.1/beauty.png\"},"
                    + "{\"backgroundType\":0,\"backgroundUrl\":\"http://127.0.0.1/normal.png\"}]}");
            PosterAct poster = Robolectric.buildActivity(PosterAct.class).setup().get();
            for (int i = 0; i < 250 && poster.findViewById(R.id.tv_poster_title) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            PosterStyleFirstFragment first = (PosterStyleFirstFragment) poster.getSupportFragmentManager().findFragmentById(R.id.style_fragment);
            // The first style skips the type 1 entry and receives the URL of the first type 0
            // entry, which is second in the served list.
            assertEquals("http://127.0.0.1/normal.png", first.getArguments().getString("backgroundUrl"));
        } finally {
            api.stop();
        }
    }

    @Test
    public void shareBeforeThePosterHasLoadedDoesNothing() throws Exception {
        ApiServer api = ApiServer.start();
        try {
            TestSupport.signIn(9, TestSupport.BOSS, "李老板");
            PosterAct poster = Robolectric.buildActivity(PosterAct.class).setup().get();
            // No poster list is answered, so share is pressed before any poster data exists and
            // the screen must stay open.
            click(poster, R.id.tv_share);
            assertFalse(poster.isFinishing());
        } finally {
            api.stop();
        }
    }

    /** The poster's buttons take one click at a time (ButterKnife's debouncing ends on the main looper). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
