package net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

/** The API layer: a screen's request (the interview tab counts) through HttpExecutor to the API server and back. */
@RunWith(RobolectricTestRunner.class)
public class InterviewCountRequestTest {
    private ApiServer api;
    private InterviewCountResponse answer;
    private ErrorReason failure;
    private boolean completed;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void answerIsParsedIntoTheResponseClass() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_COUNT, "{\"code\":0,\"waitConfirmTotal\":3,\"evalutesTotal\":2,"
                + "\"notInterviewedCount\":5,\"notEvaluatedCount\":1}");
        HttpExecutor.execute(new InterviewCountRequest(callback()));
        awaitCompleted();

        assertNull(failure);
        assertEquals(3, answer.waitConfirmTotal);
        assertEquals(2, answer.evalutesTotal);
        assertEquals(5, answer.notInterviewedCount);
        assertEquals(1, answer.notEvaluatedCount);
        assertEquals(1, api.requests(ApiUrls.URL_INTERVIEW_COUNT).size());
        assertEquals("GET", api.requests(ApiUrls.URL_INTERVIEW_COUNT).get(0).method);
    }

    @Test
    public void serverErrorCodeGoesToOnFailedWithItsMessage() throws Exception {
        api.answer(ApiUrls.URL_INTERVIEW_COUNT, "{\"code\":7,\"message\":\"请先登录\"}");
        HttpExecutor.execute(new InterviewCountRequest(callback()));
        awaitCompleted();

        assertNull(answer);
        assertEquals(7, failure.getErrCode());
        assertEquals("请先登录", failure.getErrReason());
    }

    @Test
    public void postRequestSendsItsFieldsAsForm() throws Exception {
        api.answer(ApiUrls.URL_CHAT_EVALUATE, "{\"code\":0}");
        ChatEvaluateRequest request = new ChatEvaluateRequest(new AbsRequestCallback<net.base.CommonResponse>() {
            @Override
            protected void onComplete() {
                completed = true;
            }
        });
        request.star = 4;
        request.textEvaluation = "准时";
        request.bossId = 99L;
        HttpExecutor.execute(request);
        awaitCompleted();

        assertEquals("POST", api.requests(ApiUrls.URL_CHAT_EVALUATE).get(0).method);
        assertEquals("4", api.requests(ApiUrls.URL_CHAT_EVALUATE).get(0).params.get("star"));
        assertEquals("准时", api.requests(ApiUrls.URL_CHAT_EVALUATE).get(0).params.get("textEvaluation"));
        assertEquals("99", api.requests(ApiUrls.URL_CHAT_EVALUATE).get(0).params.get("bossId"));
    }

    private AbsRequestCallback<InterviewCountResponse> callback() {
        return new AbsRequestCallback<InterviewCountResponse>() {
            @Override
            public void onSuccess(ApiData<InterviewCountResponse> data) {
                answer = data.resp;
            }

            @Override
            public void onFailed(ErrorReason reason) {
                failure = reason;
            }

            @Override
            protected void onComplete() {
                completed = true;
            }
        };
    }

    private void awaitCompleted() throws InterruptedException {
        for (int i = 0; i < 250 && !completed; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(true, completed);
    }
}
