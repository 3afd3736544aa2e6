/*
 * Checks that CommonDataManager's config lists start from the data shipped with the app. A good
 * server answer fetched when MainActivity starts replaces a list, and an error answer leaves the
 * shipped entries in place. The test answers the degree and work URLs, signs in a boss and starts
 * MainActivity. It then polls until the degree list has two items and the work URL has been
 * requested, tears the screen down, and reads the lists.
 */
package com.mitera.directhires.common;

import static org.junit.Assert.assertEquals;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.my.entity.LevelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.ApiServer;

/** The config lists: shipped with the app, refreshed from the server when the main screen starts. */
@RunWith(RobolectricTestRunner.class)
public class JsonUpdateUtilsTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void theServersListReplacesTheShippedOneAndAnErrorKeepsIt() throws Exception {
        // Before any fetch, the first shipped degree entry is read.
        assertEquals("学历不限", CommonDataManager.getInstance().getDegreeList().get(0).name);
        api.answer(ApiUrls.URL_DEGREE, "{\"code\":0,\"degreeList\":[{\"code\":\"1\",\"name\":\"本科\"},{\"code\":\"2\",\"name\":\"大专\"}]}");
        // Code 5 is an error answer, so its one-item list must not be taken even though it carries
        // one.
        api.answer(ApiUrls.URL_WORK, "{\"code\":5,\"message\":\"busy\",\"list\":[{\"code\":\"1\",\"name\":\"离职\"}]}");
        TestSupport.signIn(7, TestSupport.BOSS, "王店长");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<LevelBean> degrees = CommonDataManager.getInstance().getDegreeList();
        for (int i = 0; i < 250 && (degrees.size() != 2 || api.requests(ApiUrls.URL_WORK).isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // getDegreeList is called again each round so the loop and the asserts see the latest
            // list.
            degrees = CommonDataManager.getInstance().getDegreeList();
        }
        // Tears the screen down before asserting so it does not outlive the test.
        main.pause().stop().destroy();
        assertEquals("大专", degrees.get(1).name);
        // The education list follows the same degree answer: its second code is 2.
        assertEquals("2", CommonDataManager.getInstance().getEduList().get(1).code);
        // The status list keeps its shipped first entry, not the bare name carried by the error
        // answer.
        assertEquals("离职-随时到岗", CommonDataManager.getInstance().getStatusList().get(0).name);
    }
}
