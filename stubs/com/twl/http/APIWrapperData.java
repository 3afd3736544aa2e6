// Stand-in for the maker's twl http library (com.twl.http): the answer handed to ApiCallBack.
package com.twl.http;

public class APIWrapperData<T> {

    private final ApiData<T> apiData;

    public APIWrapperData(ApiData<T> apiData) {
        this.apiData = apiData;
    }

    public T getData() {
        return apiData == null ? null : apiData.resp;
    }
}
