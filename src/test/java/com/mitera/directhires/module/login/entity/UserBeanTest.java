package com.mitera.directhires.module.login.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitera.directhires.TestSupport;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.my.entity.BossInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login user, kept in the app's database (lbase ORM) under its uid. */
@RunWith(RobolectricTestRunner.class)
public class UserBeanTest {

    @Test
    public void signedInUserIsSavedAndReadBackWithItsParts() {
        TestSupport.signIn(7L, TestSupport.BOSS, "王老板");
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        assertEquals("王老板", user.name);
        assertEquals(ROLE.BOSS, user.identity);

        user.userBoss = new BossInfoBean();
        user.userBoss.companyName = "小馆子";
        user.flushHelperType = 1;
        user.save();

        UserBean read = UserBean.getLoginUser(7L);
        assertEquals("小馆子", read.userBoss.companyName);
        assertEquals(true, UserBean.isOpenFlashHelper());
    }

    @Test
    public void clearedOrUnknownUserIsNotFound() {
        TestSupport.signIn(7L, TestSupport.GEEK, "小李");
        assertNull(UserBean.getLoginUser(-1L));
        assertNull(UserBean.getLoginUser(9L));

        UserBean.clearUserInfo();
        assertNull(UserBean.getLoginUser(7L));
        assertEquals(false, UserBean.isOpenFlashHelper());
    }
}
