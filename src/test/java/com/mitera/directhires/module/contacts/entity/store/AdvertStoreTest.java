/*
 * Checks through Robolectric that the AdvertStore singleton keeps a single advert. Two adverts are
 * saved in turn, and the app database must then hold exactly one row: the one saved last.
 */
package com.mitera.directhires.module.contacts.entity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitera.directhires.base.App;
import com.mitera.directhires.module.contacts.entity.AdvertBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The advert store: keeps only the last advert saved. */
@RunWith(RobolectricTestRunner.class)
public class AdvertStoreTest {

    @Test
    public void savedAdvertReplacesTheOneBefore() {
        // Both saves are asserted positive before the table is read, so a failed insert fails here
        // instead of showing up later as a wrong row count.
        assertTrue(AdvertStore.getInstance().saveAdvert(advert("http://127.0.0.1/a1")) > 0);
        assertTrue(AdvertStore.getInstance().saveAdvert(advert("http://127.0.0.1/a2")) > 0);
        List<AdvertBean> kept = App.get().db().queryAll(AdvertBean.class);
        assertEquals(1, kept.size());
        assertEquals("http://127.0.0.1/a2", kept.get(0).url);
    }

    /**
     * The img field is derived from the url (a1 gives a1.png), so the two adverts differ in both
     * fields.
     */
    private static AdvertBean advert(String url) {
        AdvertBean bean = new AdvertBean();
        bean.url = url;
        bean.img = url + ".png";
        return bean;
    }
}
