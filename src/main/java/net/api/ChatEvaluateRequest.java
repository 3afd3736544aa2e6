/*
 * Posts a chat evaluation to ApiUrls.URL_CHAT_EVALUATE, answered by a CommonResponse. The star,
 * cryptonym state, text, type, job id and boss id are held in public fields.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

public class ChatEvaluateRequest extends AbsApiRequest<CommonResponse> {

    public int star;
    public int cryptonymState;
    public String textEvaluation;
    public int type;
    public long jobId;
    public long bossId;

    public ChatEvaluateRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_CHAT_EVALUATE;
    }

    /**
     * POST rather than the base class's method, as in AppealRequest.
     */
    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
