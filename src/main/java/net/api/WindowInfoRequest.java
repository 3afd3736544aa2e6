/*
 * Asks ApiUrls.URL_PART_JOB_WINDOW which prompt to show, answered as a PartJobWindowInfo that the
 * tab reads through getWindowType.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class WindowInfoRequest extends AbsApiRequest<PartJobWindowInfo> {

    public WindowInfoRequest(AbsRequestCallback<PartJobWindowInfo> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_PART_JOB_WINDOW;
    }
}
