/*
 * Lists the logged-in boss's shops. The cached login user supplies userBossShops to a
 * ShopListAdapter, and tapping a row opens BossShopEditAct for that shop's userBossShopId.
 */
package com.mitera.directhires.module.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.module.my.adapter.ShopListAdapter;

/**
 * 我的门店: 登录店长的店铺列表
 */
public class BossMyShopsAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("我的门店", true);
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        ListView list = (ListView) findViewById(R.id.lv_list);
        // When there is no cached user for the current uid, the adapter gets a null list instead
        // of this line failing.
        final ShopListAdapter adapter = new ShopListAdapter(this, user == null ? null : user.userBossShops, 1);
        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's item at the tapped position is cast to UserBossShop, and a null
                // item opens nothing. The string passed along tells the editor which screen
                // launched it.
                UserBossShop shop = (UserBossShop) adapter.getItem(i);
                if (shop != null)
                    BossShopEditAct.launch(BossMyShopsAct.this, shop.userBossShopId, "BossMyShopsAct");
            }
        });
    }
}
