package net.http;

import com.mitera.directhires.module.main.fragment.boss.TrackerModel;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;

public abstract class HttpCallback<T> extends AbsRequestCallback<T> {

    /** A callback without a response type gets the answer as it came, also as a TrackerModel. */
    @Override
    public void onSuccess(ApiData<T> data) {
        if (data != null && data.resp instanceof String) {
            onSuccess(TrackerModel.parse((String) data.resp));
        }
        super.onSuccess(data);
    }

    public void onSuccess(TrackerModel model) {
    }
}
