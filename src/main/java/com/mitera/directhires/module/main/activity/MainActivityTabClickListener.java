package com.mitera.directhires.module.main.activity;

import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.main.fragment.boss.BFindFragment;
import com.mitera.directhires.module.main.fragment.boss.BPartJobFragment;

/**
 * 底部 tab 的点击: 老板 发现 / 兼职 / 消息 / 我的, 求职者 全职 / 兼职 / 精选 / 消息 / 我的. 换到那一页, 换图标,
 * 点开 "我的" 时清掉它的提醒; 再点已选中的老板首页或兼职页时刷新它
 */
public final class MainActivityTabClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public MainActivityTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean boss = LoginManager.getRole() == ROLE.BOSS;
        int id = v.getId();
        int index;
        if (id == R.id.ll_tab_find) {
            index = 0;
        } else if (id == R.id.ll_tab_part) {
            index = 1;
        } else if (id == R.id.ll_tab_choice) {
            index = 2;
        } else if (id == R.id.ll_tab_contacts) {
            index = boss ? 2 : 3;
        } else if (id == R.id.ll_tab_my) {
            index = boss ? 3 : 4;
        } else {
            return;
        }
        if (index == activity.tabIndex) {
            if (boss && index == 0) {
                BFindFragment findFragment = MainActivity.getBossFindFragment(activity);
                if (findFragment != null) {
                    findFragment.onLoadMore();
                }
            } else if (boss && index == 1) {
                BPartJobFragment partJobFragment = MainActivity.getBossPartJobFragment(activity);
                if (partJobFragment != null) {
                    partJobFragment.reloadJobsDefault();
                }
            }
            return;
        }
        activity.tabIndex = index;
        MainActivity.showTabFragment(activity, index);
        MainActivity.updateTabIcons(activity, index);
        if (boss && index == 3) {
            MainActivity.clearBossActionFlags(activity);
        } else if (!boss && index == 4) {
            MainActivity.clearGeekActionFlags(activity);
        } else {
            MainActivity.updateTabPointVisibility(activity);
        }
    }
}
