/*
 * Shows the boss's shops as a list so one can be picked as a work location. onCreate sets up the
 * item click first, then requests job options and fills the list from userBossShops once the
 * response arrives. A tap posts the chosen shop in a ShopAddressEvent on the default EventBus and
 * closes the screen.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.module.my.adapter.ShopListAdapter;
import com.mitera.directhires.module.my.event.ShopAddressEvent;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.JobOptionsRequest;
import net.api.JobOptionsResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布职位时选择工作地点(店铺地址)的界面: 列出店长的店铺, 选中的以 ShopAddressEvent 交回
 */
public class BossAllShopAddressAct extends BaseActivity {

    /**
     * Packs the caller's values into intent extras and opens the screen through ActivityNavigator.
     */
    public static void start(Activity activity, int type, long userBossShopId, int from, String lid) {
        Intent intent = new Intent(activity, BossAllShopAddressAct.class);
        intent.putExtra("type", type);
        intent.putExtra("userBossShopId", userBossShopId);
        intent.putExtra("from", from);
        intent.putExtra("lid", lid);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("工作地点", true);
        // Declared final so both anonymous callbacks below can reach the list.
        final ListView list = (ListView) findViewById(R.id.lv_list);
        list.setVisibility(View.VISIBLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShopAddressEvent event = new ShopAddressEvent();
                // The adapter's items are UserBossShop objects, so the cast yields the tapped
                // shop. Until the response sets an adapter, the list has no rows to tap.
                event.shop = (UserBossShop) adapterView.getAdapter().getItem(i);
                // Subscribers get the event on the default bus and the screen then closes, so one
                // tap ends the selection.
                EventBus.getDefault().post(event);
                finish();
            }
        });
        JobOptionsRequest request = new JobOptionsRequest(new ApiCallback<JobOptionsResponse>() {
            @Override
            public void onSuccess(ApiData<JobOptionsResponse> data) {
                // A null response leaves the list without an adapter, so the screen stays empty
                // and shows no message.
                if (data.resp != null) {
                    list.setAdapter(new ShopListAdapter(BossAllShopAddressAct.this, data.resp.userBossShops, 1));
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // On failure a toast shows the error text. No retry is made and the list stays
                // empty.
                T.ss(reason.getErrReason());
            }
        });
        HttpExecutor.execute(request);
    }
}
