/*
 * Tests the profile guide a signed-in job seeker (uid 9) sees. Its education and work entries each
 * open an editor; saving posts the entered fields to that editor's API path and marks the entry as
 * added on the guide. The title's second button starts MainActivity and finishes the guide. Every
 * screen is built from the intent recorded by the screen before it.
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GeekEduExpGuideTest {

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(9, TestSupport.GEEK, "小李");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private GeekEduExpGuide open() {
        // A plain Activity acts as the caller, so the guide's intent is exactly what
        // GeekEduExpGuide.start builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GeekEduExpGuide.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(GeekEduExpGuide.class, intent).setup().get();
    }

    @Test
    public void theEditorsSaveWhatIsEnteredAndMarkItDone() throws Exception {
        GeekEduExpGuide guide = open();
        assertEquals("完善资料", ((TextView) guide.findViewById(R.id.title_tv_text)).getText().toString());
        // Answers are registered after the guide opens but before either editor is confirmed.
        api.answer(ApiUrls.URL_GEEK_EDU_SAVE, "{\"code\":0}");
        api.answer(ApiUrls.URL_GEEK_WORK_SAVE, "{\"code\":0}");
        guide.findViewById(R.id.tv_edu).performClick();
        Intent edu = shadowOf(guide).getNextStartedActivity();
        // Both editors use the ids et_name, et_desc and et_start, so one helper fills either. The
        // name and description go out as school/major for education, and the description as
        // positionName for work.
        save(Robolectric.buildActivity(GeekEduEditAct.class, edu).setup().get(), "复旦大学", "会计", ApiUrls.URL_GEEK_EDU_SAVE);
        assertEquals("复旦大学", api.requests(ApiUrls.URL_GEEK_EDU_SAVE).get(0).params.get("school"));
        assertEquals("会计", api.requests(ApiUrls.URL_GEEK_EDU_SAVE).get(0).params.get("major"));
        TextView eduView = (TextView) guide.findViewById(R.id.tv_edu);
        assertEquals("已添加教育经历", eduView.getText().toString());
        // Once education has been added, its row shows the done text and icon and no longer
        // accepts clicks.
        assertFalse(eduView.isClickable());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_edu_done).getVisibility());

        guide.findViewById(R.id.tv_expirence).performClick();
        Intent work = shadowOf(guide).getNextStartedActivity();
        save(Robolectric.buildActivity(GeekJobEditAct.class, work).setup().get(), "王记餐厅", "服务员", ApiUrls.URL_GEEK_WORK_SAVE);
        assertEquals("服务员", api.requests(ApiUrls.URL_GEEK_WORK_SAVE).get(0).params.get("positionName"));
        assertEquals("已添加工作经历", ((TextView) guide.findViewById(R.id.tv_expirence)).getText().toString());
    }

    /**
     * Fills all three fields, confirms, and polls for about 5 s until the editor finishes. It then
     * checks that the start date was sent exactly as typed. It reads request 0, so it expects that
     * save to be the first request on the path.
     */
    private void save(Activity editor, String name, String desc, String path) throws Exception {
        ((EditText) editor.findViewById(R.id.et_name)).setText(name);
        ((EditText) editor.findViewById(R.id.et_desc)).setText(desc);
        ((EditText) editor.findViewById(R.id.et_start)).setText("2015.09");
        editor.findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 250 && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("2015.09", api.requests(path).get(0).params.get("startDate"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void nextStepGoesToTheMainScreen() {
        GeekEduExpGuide guide = open();
        guide.findViewById(R.id.title_iv_btn_2).performClick();
        // Runs anything the click posted to the main looper before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
