package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.module.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GeekEduExpGuideTest {

    @Before
    public void setUp() {
        TestSupport.signIn(9, TestSupport.GEEK, "小李");
    }

    private GeekEduExpGuide open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GeekEduExpGuide.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(GeekEduExpGuide.class, intent).setup().get();
    }

    @Test
    public void opensTheEditorsAndMarksAnAddedEducationDone() {
        GeekEduExpGuide guide = open();
        assertEquals("完善资料", ((TextView) guide.findViewById(R.id.title_tv_text)).getText().toString());
        guide.findViewById(R.id.tv_edu).performClick();
        assertEquals(GeekEduEditAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.tv_expirence).performClick();
        assertEquals(GeekJobEditAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();

        EventBus.getDefault().post(new GeekEduExpGuide.EducationDoneEvent());
        TextView edu = (TextView) guide.findViewById(R.id.tv_edu);
        assertEquals("已添加教育经历", edu.getText().toString());
        assertFalse(edu.isClickable());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_edu_done).getVisibility());
    }

    @Test
    public void nextStepGoesToTheMainScreen() {
        GeekEduExpGuide guide = open();
        guide.findViewById(R.id.title_iv_btn_2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
