package com.mitera.directhires.nbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.my.activity.GeekEduEditAct;
import com.mitera.directhires.module.my.activity.GeekEduExpGuide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NBaseActivityTest {

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Its screen (the geek's "complete your profile" guide) gets its layout, bound views and first data. */
    @Test
    public void theGuideShowsItsLayoutAndItsButtonsWork() {
        TestSupport.signIn(51, TestSupport.GEEK, "小赵");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GeekEduExpGuide.start(from);
        Intent start = shadowOf(from).getNextStartedActivity();
        GeekEduExpGuide guide = Robolectric.buildActivity(GeekEduExpGuide.class, start).setup().get();
        assertEquals("完善资料", ((TextView) guide.findViewById(R.id.title_tv_text)).getText().toString());

        guide.findViewById(R.id.tv_edu).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(GeekEduEditAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        guide.findViewById(R.id.title_iv_btn_2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
