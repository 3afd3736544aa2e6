/*
 * Requests ApiUrls.URL_JOB_TEMPLATE_LIST with an int code and jobKind, both 0 if unset; the answer
 * is a JobTemplateListResponse whose templateList holds Job objects.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

/**
 * 职位模板列表: 职位类型 (code) 下的模板
 */
public class JobTemplateListRequest extends AbsApiRequest<JobTemplateListResponse> {

    public int code;
    public int jobKind;

    public JobTemplateListRequest(AbsRequestCallback<JobTemplateListResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_JOB_TEMPLATE_LIST;
    }
}
