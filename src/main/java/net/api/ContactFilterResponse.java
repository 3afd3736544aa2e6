/*
 * Holds one page of ContactFilterResultBean results; isHasNextPage reports whether the server says
 * more pages follow this one.
 */
package net.api;

import com.mitera.directhires.module.contactFilter.entity.ContactFilterResultBean;

import java.util.List;

/** One page of filtered contacts. */
public class ContactFilterResponse {
    private List<ContactFilterResultBean> result;
    private boolean hasNextPage;

    public List<ContactFilterResultBean> getResult() {
        return result;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
