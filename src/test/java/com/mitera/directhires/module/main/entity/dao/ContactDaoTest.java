/*
 * Runs ContactDao against a boss signed in as uid 7. Saving the same friend twice keeps one row
 * with the newer name, and updating the unread count leaves that name alone. Switching the saved
 * role hides the row. The contact helper fills myId and myRole from LoginManager when a contact is
 * built, so each row belongs to whoever is signed in at that moment.
 */
package com.mitera.directhires.module.main.entity.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.main.entity.ContactBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts table: one row per friend of the login user's role. */
@RunWith(RobolectricTestRunner.class)
public class ContactDaoTest {

    @Before
    public void setUp() {
        TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
    }

    @Test
    public void savingAFriendAgainUpdatesItsRow() {
        ContactDao dao = ContactDao.getInstance();
        dao.insertOrUpdate(contact(8L, "小李"));
        // The second save uses friend 8 again, so three saves leave two rows, for friends 8 and 9.
        dao.insertOrUpdate(contact(8L, "李师傅"));
        dao.insertOrUpdate(contact(9L, "小张"));

        assertEquals(2, dao.getContactList().size());
        // The identity argument 1 matches the friendIdentity the helper sets on every contact.
        ContactBean found = dao.findContactBean(8L, 1);
        assertEquals("李师傅", found.friendName);

        found.noneReadCount = 3;
        dao.updateNoneReaderCount(found);
        assertEquals(3, dao.findContactBean(8L, 1).noneReadCount);
        // Reads the row back after the count update to show that updateNoneReaderCount did not
        // overwrite the name.
        assertEquals("李师傅", dao.findContactBean(8L, 1).friendName);
    }

    @Test
    public void anotherRoleDoesNotSeeTheContact() {
        ContactDao dao = ContactDao.getInstance();
        dao.insertOrUpdate(contact(8L, "小李"));
        // Only the stored role changes and the uid stays 7, so the null lookup shows the role is
        // part of what finds the row.
        LoginManager.saveRoleByIdentity(TestSupport.GEEK);

        assertNull(dao.findContactBean(8L, 1));
        // Whatever list the current role gets back is deleted, and a second read must then be
        // empty.
        dao.deleteContactList(dao.getContactList());
        assertEquals(0, dao.getContactList().size());
    }

    private static ContactBean contact(long friendId, String name) {
        ContactBean contact = new ContactBean();
        contact.myId = LoginManager.getUid();
        contact.myRole = LoginManager.getRole().get();
        contact.friendId = friendId;
        contact.friendIdentity = 1;
        contact.friendName = name;
        return contact;
    }
}
