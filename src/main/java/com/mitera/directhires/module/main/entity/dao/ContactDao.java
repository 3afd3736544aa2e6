/*
 * Singleton gateway between chat contacts and the database returned by App.get().db(). Lookups are
 * scoped to the logged-in user's id and current role. insertOrUpdate reuses the stored row id of
 * the same friend. The update methods fall back to insertOrUpdate for a contact without a positive
 * id, and otherwise write either the whole row or one column.
 */
package com.mitera.directhires.module.main.entity.dao;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.monch.lbase.orm.db.assit.QueryBuilder;
import com.monch.lbase.orm.db.model.ColumnsValue;
import com.monch.lbase.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * 联系人表: the login user's contacts in the app's database.
 */
public class ContactDao {
    private static final ContactDao INSTANCE = new ContactDao();

    private ContactDao() {
    }

    public static ContactDao getInstance() {
        return INSTANCE;
    }

    /** All stored contacts. */
    public List<ContactBean> getContactList() {
        return App.get().db().queryAll(ContactBean.class);
    }

    public void deleteContactList(List<ContactBean> contacts) {
        if (contacts == null) {
            return;
        }
        for (ContactBean contact : contacts) {
            App.get().db().delete(contact);
        }
    }

    /** The login user's contact with this friend, in the login user's current role. */
    public ContactBean findContactBean(long friendId, int friendIdentity) {
        QueryBuilder<ContactBean> qb = new QueryBuilder<ContactBean>(ContactBean.class);
        qb.where("myId=? AND myRole=? AND friendId=? AND friendIdentity=?",
                LoginManager.getUid(), LoginManager.getRole().get(), friendId, friendIdentity);
        List<ContactBean> list = App.get().db().query(qb);
        // A null list and an empty result both give null; when several rows match, only the first
        // one the query returns is used.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public ContactBean queryContactByFriendId(long friendId, int friendIdentity) {
        return findContactBean(friendId, friendIdentity);
    }

    /** Saves the contact, over the stored row of the same friend if there is one. */
    public long insertOrUpdate(ContactBean contact) {
        if (contact == null) {
            return -1;
        }
        ContactBean stored = findContactBean(contact.friendId, contact.friendIdentity);
        if (stored != null) {
            // The incoming bean takes the stored row's id, so save is given the existing row's key
            // instead of a fresh one.
            contact.id = stored.id;
        }
        return App.get().db().save(contact);
    }

    public int updateContact(ContactBean contact) {
        if (contact == null) {
            return 0;
        }
        if (contact.id <= 0) {
            // A contact never saved has no row to update, so it is saved instead; any non-negative
            // save result counts as one updated row.
            return insertOrUpdate(contact) >= 0 ? 1 : 0;
        }
        return App.get().db().update(contact);
    }

    public int updateIsBlack(ContactBean contact) {
        return updateColumn(contact, "isBlack", contact == null ? null : contact.isBlack);
    }

    public int updateNoneReaderCount(ContactBean contact) {
        return updateColumn(contact, "noneReadCount", contact == null ? null : contact.noneReadCount);
    }

    private int updateColumn(ContactBean contact, String column, Object value) {
        if (contact == null) {
            return 0;
        }
        // Without a positive id a single-column update has no row to target, so the whole contact
        // goes through updateContact, which saves it.
        if (contact.id <= 0) {
            return updateContact(contact);
        }
        // Only the named column is written from value; the bean's other fields are not part of
        // this update.
        ColumnsValue cv = new ColumnsValue(new String[]{column}, new Object[]{value});
        return App.get().db().update(contact, cv, ConflictAlgorithm.None);
    }

    /** Copies the fields of source onto target, keeping target's row id and unread count; returns target. */
    public ContactBean cloneBean(ContactBean source, ContactBean target) {
        if (source == null || target == null) {
            return target;
        }
        // getDeclaredFields lists only ContactBean's own fields, so anything inherited from a
        // superclass is not copied.
        for (Field field : ContactBean.class.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Static fields belong to the class, not to a bean; noneReadCount is skipped so the
            // target keeps its own unread count.
            if (Modifier.isStatic(mod) || "noneReadCount".equals(field.getName())) {
                continue;
            }
            try {
                // If reflective access to a field is refused, the IllegalAccessException is
                // swallowed and that field of target stays unchanged.
                field.set(target, field.get(source));
            } catch (IllegalAccessException ignored) {
            }
        }
        return target;
    }
}
