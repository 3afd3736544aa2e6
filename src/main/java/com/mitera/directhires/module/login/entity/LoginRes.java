/*
 * Serializable response body read by LoginPresenter for the user-info request. code and message
 * carry the outcome. user, userBoss and userGeek hold the profile parts, and the wap_ and sms_
 * strings hold sharing content. Fields are public and the getters return them as they stand, with
 * no copying and no defaults.
 */
package com.mitera.directhires.module.login.entity;

import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.GeekInfoBean;

import java.io.Serializable;

public class LoginRes implements Serializable {
    /**
     * Fixed, so Java serialization does not derive the identifier from the class shape. Changing
     * it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * LoginPresenter treats 0 as success. Any other value is reported as not online, with message
     * as the reason.
     */
    public int code;
    public int bossFirstCompleteType;
    public int voiceStatus;
    public int parttimeJobStatus;
    public long uid;
    public boolean hasPassword;
    public String message;
    public String loginType;
    public String account;
    public String t;
    public String wt;
    public String secretKey;
    public String sms_share_content;
    public String wap_share_image;
    public String wap_share_url;
    public String wap_share_redirect_url;
    public String wap_share_content_url;
    public String wap_share_title;
    public String wap_share_content;
    /**
     * May be null. The getters pass null through, so callers must check before use.
     */
    public User user;
    public BossInfoBean userBoss;
    public GeekInfoBean userGeek;

    public User getUser() {
        return user;
    }

    public BossInfoBean getUserBoss() {
        return userBoss;
    }

    public GeekInfoBean getUserGeek() {
        return userGeek;
    }

    public String getSms_share_content() {
        return sms_share_content;
    }

    public String getWap_share_image() {
        return wap_share_image;
    }

    public String getWap_share_url() {
        return wap_share_url;
    }

    public String getWap_share_redirect_url() {
        return wap_share_redirect_url;
    }

    public String getWap_share_content_url() {
        return wap_share_content_url;
    }

    public String getWap_share_title() {
        return wap_share_title;
    }

    public String getWap_share_content() {
        return wap_share_content;
    }
}
