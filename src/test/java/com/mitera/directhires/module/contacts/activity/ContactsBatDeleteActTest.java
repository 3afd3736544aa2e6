/*
 * Tests ContactsBatDeleteAct, a list of checkable contacts with a delete action, against
 * ApiServer. setUp signs in user 10 in the GEEK role and stores two BOSS contacts, 6001 and 6002,
 * which the list shows in that order. A delete sends FRIEND_DELETE for the checked contact. On
 * code 0 the contact is removed from ContactDao and the screen finishes; on a refusal the contact
 * stays stored and the server's message is shown.
 */
package com.mitera.directhires.module.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.TestSupport;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsBatDeleteActTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        TestSupport.signIn(10L, TestSupport.GEEK, "小李");
        save(6001L, "张老板");
        save(6002L, "刘经理");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Each contact is owned by user 10, so the list for the signed-in user picks it up. The friend
     * identity BOSS is also the key that findContactBean uses later.
     */
    private static void save(long friendId, String name) {
        ContactBean contact = new ContactBean();
        contact.myId = 10L;
        contact.myRole = TestSupport.GEEK;
        contact.friendId = friendId;
        contact.friendIdentity = TestSupport.BOSS;
        contact.friendName = name;
        ContactDao.getInstance().insertOrUpdate(contact);
    }

    @Test
    public void checkedContactIsDeletedOnTheServerAndHere() throws Exception {
        api.answer(ApiUrls.FRIEND_DELETE, "{\"code\":0}");
        Activity activity = Robolectric.buildActivity(ContactsBatDeleteAct.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_contacts);
        // The adapter items are the friend names, in the order they were saved.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张老板", list.getAdapter().getItem(0));
        // Layout gives the rows a real height before the test relies on them.
        TestSupport.layOut(activity.getWindow().getDecorView());
        assertTrue(list.getChildAt(0).getHeight() > 0);

        // With nothing checked, delete only shows a toast, and the server sees no request of any
        // kind.
        activity.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择要删除的联系人", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests().isEmpty());

        // Checking row 0 selects 6001, the only friendId expected in the request.
        list.setItemChecked(0, true);
        activity.findViewById(R.id.tv_delete).performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals(1, api.requests(ApiUrls.FRIEND_DELETE).size());
        assertEquals("6001", api.requests(ApiUrls.FRIEND_DELETE).get(0).params.get("friendId"));
        // Only the checked contact is removed locally; 6002 is left as it was.
        assertNull(ContactDao.getInstance().findContactBean(6001L, TestSupport.BOSS));
        assertNotNull(ContactDao.getInstance().findContactBean(6002L, TestSupport.BOSS));
    }

    @Test
    public void serverRefusalKeepsTheContact() throws Exception {
        api.answer(ApiUrls.FRIEND_DELETE, "{\"code\":1,\"message\":\"删除失败\"}");
        Activity activity = Robolectric.buildActivity(ContactsBatDeleteAct.class).setup().get();
        ((ListView) activity.findViewById(R.id.lv_contacts)).setItemChecked(1, true);
        activity.findViewById(R.id.tv_delete).performClick();
        // A refused delete does not finish the screen, so this loop runs its full five seconds
        // before the toast and the stored contact are checked.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(ContactDao.getInstance().findContactBean(6002L, TestSupport.BOSS));
    }
}
