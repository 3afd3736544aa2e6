/*
 * Posts one work entry to ApiUrls.URL_GEEK_WORK_SAVE; the getMethod override makes it a POST, and
 * the reply is typed as a CommonResponse.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

/**
 * 牛人保存一段工作经历: 公司、职位、起止时间
 */
public class GeekWorkSaveRequest extends AbsApiRequest<CommonResponse> {

    public String company;
    public String positionName;
    public String startDate;
    /**
     * The class applies no format or order check to the date strings, so a startDate later than
     * endDate is accepted as is.
     */
    public String endDate;

    public GeekWorkSaveRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_GEEK_WORK_SAVE;
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
