package com.mitera.directhires.module.main.fragment.boss.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/** The poster's three edit dialogs: contact, shop introduction, added review. */
@RunWith(RobolectricTestRunner.class)
public class PosterContactDialogTest {
    private final String[] made = new String[1];

    @Test
    public void bossMyTabPosterRowOpensThePosterWithItsFirstStyleAndAddsAReview() throws Exception {
        ApiServer api = ApiServer.start();
        try {
            TestSupport.signIn(9, TestSupport.BOSS, "李老板");
            api.answer(ApiUrls.URL_BOSS_MY, "{\"code\":0,\"items\":[{\"title\":\"招聘海报\",\"shopUrl\":\"shopzp://open?type=poster\"}]}");
            api.answer(ApiUrls.URL_POSTER_LIST, "{\"code\":0,\"title\":\"招聘服务员\",\"styles\":[{\"backgroundType\":0,"
                    + "\"backgroundUrl\":\"http://127.0.0.1/bg.png\"}]}");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.ll_tab_my).performClick();
            ListView menu = null;
            for (int i = 0; i < 250 && (menu == null || menu.getAdapter() == null || menu.getAdapter().getCount() == 0); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                menu = (ListView) main.findViewById(R.id.slv_list);
            }
            menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(PosterAct.class.getName(), opened.getComponent().getClassName());

            PosterAct poster = Robolectric.buildActivity(PosterAct.class, opened).setup().get();
            for (int i = 0; i < 250 && poster.findViewById(R.id.tv_poster_title) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(poster.getSupportFragmentManager().findFragmentById(R.id.style_fragment) instanceof PosterStyleFirstFragment);
            TextView title = (TextView) poster.findViewById(R.id.tv_poster_title);
            assertEquals("招聘服务员", title.getText().toString());
            TestSupport.layOut(poster.getWindow().getDecorView());
            assertTrue(poster.findViewById(R.id.style_fragment).getHeight() > 0 && title.getHeight() > 0);

            poster.findViewById(R.id.tv_edit_add_click).performClick();
            PosterReviewAddDialog review = (PosterReviewAddDialog) ShadowDialog.getLatestDialog();
            ((EditText) review.findViewById(R.id.et_poster_edit_first)).setText("好吃");
            review.findViewById(R.id.tv_poster_edit_ok).performClick();
            assertEquals("好吃", ((TextView) poster.findViewById(R.id.tv_poster_review)).getText().toString());
        } finally {
            api.stop();
        }
    }

    @Test
    public void contactDialogJoinsNameAndPhone() {
        PosterContactDialog dialog = new PosterContactDialog("王老板", "13800000000", poster(), callback());
        dialog.show();
        assertEquals("王老板", ((EditText) dialog.findViewById(R.id.et_poster_edit_first)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_poster_edit_second)).setText(" 13900000000 ");
        dialog.findViewById(R.id.tv_poster_edit_ok).performClick();
        assertEquals("王老板：13900000000", made[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void companyIntroGivesTheTypedText() {
        PosterCompanyIntroDialog intro = new PosterCompanyIntroDialog("老店", poster(), new PosterCompanyIntroDialog.Callback() {
            @Override
            public void onCreateText(String text) {
                made[0] = text;
            }
        });
        intro.show();
        ((EditText) intro.findViewById(R.id.et_poster_edit_first)).setText("三十年老店");
        intro.findViewById(R.id.tv_poster_edit_ok).performClick();
        assertEquals("三十年老店", made[0]);
    }

    @Test
    public void cancelChangesNothing() {
        made[0] = null;
        PosterReviewAddDialog review = new PosterReviewAddDialog("", poster(), reviewCallback());
        review.show();
        ((EditText) review.findViewById(R.id.et_poster_edit_first)).setText("好吃");
        review.findViewById(R.id.tv_poster_edit_cancel).performClick();
        assertNull(made[0]);
        assertFalse(review.isShowing());
    }

    private static Activity poster() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PosterReviewAddDialog.Callback reviewCallback() {
        return new PosterReviewAddDialog.Callback() {
            @Override
            public void onCreateText(String text) {
                made[0] = text;
            }
        };
    }

    private PosterContactDialog.Callback callback() {
        return new PosterContactDialog.Callback() {
            @Override
            public void onCreateText(String text) {
                made[0] = text;
            }
        };
    }
}
