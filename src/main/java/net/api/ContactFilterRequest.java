/*
 * A request to ApiUrls.URL_CONTACT_FILTER that yields a ContactFilterResponse page; before
 * sending, the caller sets the job, contact and tag ids and the page number on the public fields.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;

public class ContactFilterRequest extends AbsApiRequest<ContactFilterResponse> {

    public long jobId;
    public long contactId;
    public long tagId;
    public int page;

    public ContactFilterRequest(AbsRequestCallback<ContactFilterResponse> callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_CONTACT_FILTER;
    }
}
