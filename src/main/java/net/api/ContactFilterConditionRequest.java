/*
 * A parameterless request to ApiUrls.URL_CONTACT_FILTER_CONDITION, typed to yield
 * ContactFilterConditionResponse, which holds the job, contact-way and mark option lists.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class ContactFilterConditionRequest extends AbsApiRequest<ContactFilterConditionResponse> {

    public ContactFilterConditionRequest(AbsRequestCallback<ContactFilterConditionResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_CONTACT_FILTER_CONDITION;
    }
}
