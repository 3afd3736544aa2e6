/*
 * Posts one education entry to ApiUrls.URL_GEEK_EDU_SAVE; the getMethod override makes it a POST,
 * and the reply is typed as a CommonResponse.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

/**
 * 牛人保存一段教育经历: 学校、专业、起止时间
 */
public class GeekEduSaveRequest extends AbsApiRequest<CommonResponse> {

    public String school;
    public String major;
    /**
     * The class applies no format or order check to the date strings, so a startDate later than
     * endDate is accepted as is.
     */
    public String startDate;
    public String endDate;

    public GeekEduSaveRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_GEEK_EDU_SAVE;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
