/*
 * Role-choice screen. The BOSS button saves identity 2 and opens BossRegistInfoAct. Any other
 * click saves identity 1 and opens GeekEduExpGuide. Either way this screen then finishes.
 */
package com.mitera.directhires.module.login.activity;

import android.os.Bundle;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.my.activity.GeekEduExpGuide;
import com.mitera.directhires.module.regist.boss.BossRegistInfoAct;

/**
 * 登录或注册后资料不全时打开的身份选择页: BOSS 去填注册资料, 求职者去完善经历
 */
public class IdentityChangeAct extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_identity_change);
        setTitleWithBack("选择身份", true);
        findViewById(R.id.tv_identity_boss).setOnClickListener(this);
        findViewById(R.id.tv_identity_geek).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Anything other than the BOSS button falls into the job-seeker branch. A new clickable
        // view with this listener would therefore count as that choice.
        if (v.getId() == R.id.tv_identity_boss) {
            LoginManager.saveRoleByIdentity(2);
            BossRegistInfoAct.start(this);
        } else {
            LoginManager.saveRoleByIdentity(1);
            GeekEduExpGuide.start(this);
        }
        // Finishing after starting the next screen means back does not return to this choice.
        finish();
    }
}
