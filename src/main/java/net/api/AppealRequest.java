/*
 * Posts an appeal holding a phone and a reason to ApiUrls.URL_USER_APPEAL, answered by a
 * CommonResponse.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

import net.base.CommonResponse;

public class AppealRequest extends AbsApiRequest<CommonResponse> {

    public String phone;
    public String reason;

    public AppealRequest(AbsRequestCallback<CommonResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_USER_APPEAL;
    }

    /**
     * Switches the method to POST; requests without this override keep the base class's method.
     */
    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
