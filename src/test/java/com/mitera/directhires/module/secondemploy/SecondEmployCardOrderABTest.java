/*
 * Opens SecondEmployCardOrderAB through startWithSource. One order-info answer with buyType 1 and
 * everBought 1 must show card view B, its title and one flashEmployList row, while view A stays
 * hidden. Ordering from it must start JobSelectAct carrying the coupon id, source and lid given to
 * startWithSource.
 */
package com.mitera.directhires.module.secondemploy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SecondEmployCardOrderABTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(7, TestSupport.BOSS, "老板");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void theTopCardOrdersShowAndOrderingGoesToChooseAJob() throws Exception {
        // With this answer, view B is the one expected to show, and its list gets the single
        // flashEmployList entry.
        api.answer(ApiUrls.URL_SECOND_EMPLOY_ORDER, "{\"buyType\":1,\"everBought\":1,\"title\":\"秒聘置顶卡\","
                + "\"flashEmployList\":[\"服务员 已置顶\"]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SecondEmployCardOrderAB.startWithSource(caller, "C9", 2, "lid-9");
        SecondEmployCardOrderAB act = Robolectric.buildActivity(SecondEmployCardOrderAB.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView title = act.titleView;
        // The title stays empty until the answer is handled on the main looper.
        for (int i = 0; i < 250 && title.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one order-info request, made on creation.
        assertEquals(1, api.requests(ApiUrls.URL_SECOND_EMPLOY_ORDER).size());
        assertEquals("秒聘置顶卡", title.getText().toString());
        assertEquals(View.VISIBLE, act.cardViewB.getVisibility());
        assertEquals(View.GONE, act.cardViewA.getVisibility());
        assertEquals(1, act.adapter.getCount());

        // tv_order moves on to choosing a job rather than paying here.
        act.findViewById(R.id.tv_order).performClick();
        Intent choose = shadowOf(act).getNextStartedActivity();
        assertEquals(JobSelectAct.class.getName(), choose.getComponent().getClassName());
        assertEquals("C9", choose.getStringExtra("couponId"));
        assertEquals(2, choose.getIntExtra("source", 0));
        assertEquals("lid-9", choose.getStringExtra("lid"));
    }
}
