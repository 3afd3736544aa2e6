/*
 * Locally stored profile of the logged-in user, read and written through the app database. The
 * static helpers fetch the current user via LoginManager.getUid() and derive yes/no flags from
 * that record. Each helper returns false when no record is stored. clearUserInfo removes every
 * stored UserBean, not only the current one.
 */
package com.mitera.directhires.module.login.entity;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseEntity;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.module.my.entity.AuthenticationBean;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.module.my.entity.MemberInfoBean;

import java.util.List;

// 登录用户, kept in the app's database under its uid (id)
public class UserBean extends BaseEntity {
    public long uid;
    public long hometownId;
    public ROLE identity;
    public int gender;
    public int birthday;
    public int age;
    public int bossFirstCompleteType;
    public int voiceStatus;
    public int parttimeJobStatus;
    public int userClass;
    public int flushHelperType;
    public int interviewAssistantStatus;
    public int partView;
    public int buytelPack;
    public int displaytelPack;
    public double distance;
    public boolean goF1BlankPublish;
    public String phone;
    public String name;
    public String genderDesc;
    public String weixin;
    public String hometown;
    public String headerLarge;
    public String headerTiny;
    public String distanceDesc;
    public String bottomUrl;
    public String coverUrl;
    public String sms_share_content;
    public String wap_share_image;
    public String wap_share_url;
    public String wap_share_redirect_url;
    public String wap_share_content_url;
    public String wap_share_title;
    public String wap_share_content;
    public BossInfoBean userBoss;
    public GeekInfoBean userGeek;
    public MemberInfoBean memberInfo;
    public AuthenticationBean authentication;
    public List<UserBossShop> userBossShops;

    public static UserBean getLoginUser(long uid) {
        // A negative uid returns null without touching the database. Zero still runs a query.
        if (uid < 0) {
            return null;
        }
        return App.get().db().queryById(uid, UserBean.class);
    }

    /**
     * Returns the long produced by the database layer's save for this object.
     */
    public long save() {
        return App.get().db().save(this);
    }

    public static void clearUserInfo() {
        // Deletes every row of this type, so records for any other uid are removed too.
        App.get().db().deleteAll(UserBean.class);
    }

    public static boolean isOpenFlashHelper() {
        UserBean user = getLoginUser(LoginManager.getUid());
        // Only the exact value 1 counts as enabled. A missing user, or any other value, gives
        // false.
        return user != null && user.flushHelperType == 1;
    }

    public static boolean isCompletePersonalData() {
        UserBean user = getLoginUser(LoginManager.getUid());
        // A stored user without userGeek counts as incomplete, the same as no stored user.
        if (user == null || user.userGeek == null) {
            return false;
        }
        // The threshold is inclusive: a geekPercent of 80 counts as complete, while 79 does not.
        // The stored hometown is passed in because the percentage method takes it as an input.
        return user.userGeek.geekPercent(user.hometown) >= 80;
    }
}
