/*
 * Serializable page of Users with a hasNext flag; the getters return the fields as they are, so a
 * missing list comes back null.
 */
package com.mitera.directhires.module.my.entity;

import com.mitera.directhires.module.main.entity.User;

import java.io.Serializable;
import java.util.List;

public class GeekFollowBossResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean hasNext;
    public List<User> bossList;

    public List<User> getBossList() {
        return bossList;
    }

    public boolean hasNext() {
        return hasNext;
    }
}
