/*
 * Reads the logged-in user id, giving -1 when LoginManager has none.
 */
package com.mitera.directhires.account;

/**
 * 当前登录用户
 */
public class UserManager {

    public static long getUid() {
        Long uid = LoginManager.getUid();
        return uid == null ? -1L : uid;
    }
}
