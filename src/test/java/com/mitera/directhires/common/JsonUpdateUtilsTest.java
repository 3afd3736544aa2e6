package com.mitera.directhires.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.entity.LevelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.ApiServer;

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
    public void theServersDegreeListIsKeptAndListedForThePickers() throws Exception {
        api.answer(ApiUrls.URL_DEGREE, "{\"code\":0,\"degreeList\":[{\"code\":\"1\",\"name\":\"本科\"},{\"code\":\"2\",\"name\":\"大专\"}]}");
        JsonUpdateUtils.updateDegreeJson();
        List<LevelBean> degrees = awaitList(new Lister() {
            @Override
            public List<LevelBean> list() {
                return CommonDataManager.getInstance().getDegreeList();
            }
        });
        assertEquals(1, api.requests(ApiUrls.URL_DEGREE).size());
        assertEquals(2, degrees.size());
        assertEquals("大专", degrees.get(1).name);
        assertEquals("2", CommonDataManager.getInstance().getEduList().get(1).code);
    }

    @Test
    public void anErrorAnswerKeepsNothingAndCitiesAreListedUnderTheirProvinces() throws Exception {
        api.answer(ApiUrls.URL_WORK, "{\"code\":5,\"message\":\"busy\",\"list\":[{\"code\":\"1\",\"name\":\"离职\"}]}");
        JsonUpdateUtils.updateWorkJson();
        for (int i = 0; i < 250 && api.requests(ApiUrls.URL_WORK).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, api.requests(ApiUrls.URL_WORK).size());
        assertTrue(CommonDataManager.getInstance().getStatusList().isEmpty());

        CommonDataManager.getInstance().saveJson("city.json", "{\"list\":[{\"code\":\"1\",\"name\":\"北京\",\"subCommonConfigList\":"
                + "[{\"code\":101,\"name\":\"北京\"}]},{\"code\":\"2\",\"name\":\"广东\",\"subCommonConfigList\":"
                + "[{\"code\":201,\"name\":\"广州\"},{\"code\":202,\"name\":\"深圳\"}]}]}");
        assertEquals(2, CommonDataManager.getInstance().getHometownList().size());
        assertEquals(3, CommonDataManager.getInstance().getCityList().size());
        assertEquals("深圳", CommonDataManager.getInstance().getCityList().get(2).name);
    }

    private interface Lister {
        List<LevelBean> list();
    }

    private static List<LevelBean> awaitList(Lister lister) throws InterruptedException {
        for (int i = 0; i < 250 && lister.list().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return lister.list();
    }
}
