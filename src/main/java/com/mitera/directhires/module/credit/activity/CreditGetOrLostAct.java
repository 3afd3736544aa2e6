/*
 * Lists every kept-credit (type 1) or broken-credit (type other than 1) record. launch passes the
 * type. onCreate sets the title, attaches a CreditGetOrLostAdapter and sends a
 * BossCreditRecordRequest for that type. Each returned record becomes a CreditGetOrLostEntity with
 * the type's icon and observeCredit flag. The empty view is shown when no records come back.
 */
package com.mitera.directhires.module.credit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.credit.adapter.CreditGetOrLostAdapter;
import com.mitera.directhires.module.credit.entity.CreditGetOrLostEntity;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import net.api.BossCreditRecordRequest;
import net.api.BossCreditRecordResponse;
import net.api.BossCreditUpgradeResponse;
import net.callback.ApiCallback;

import java.util.ArrayList;

/**
 * 全部守信 (type 1) 或失信 (type 2) 行为
 */
public class CreditGetOrLostAct extends BaseActivity {

    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, CreditGetOrLostAct.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_list);
        // A missing extra defaults to 1. Every value other than 1 takes the broken-credit title,
        // icon and flag.
        final int type = getIntent().getIntExtra("type", 1);
        // For example, type 2 gives the title "失信行为".
        setTitleWithBack(type == 1 ? "守信行为" : "失信行为", true);
        final CreditGetOrLostAdapter adapter = new CreditGetOrLostAdapter();
        ((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
        BossCreditRecordRequest request = new BossCreditRecordRequest(new ApiCallback<BossCreditRecordResponse>() {
            @Override
            public void onSuccess(BossCreditRecordResponse response) {
                ArrayList<CreditGetOrLostEntity> entities = new ArrayList<>();
                // Null records give an empty list, which shows tv_empty.
                if (response.records != null) {
                    for (BossCreditUpgradeResponse.CreditRecord record : response.records) {
                        CreditGetOrLostEntity entity = new CreditGetOrLostEntity();
                        entity.setTime(record.getTimeStr());
                        // The icon depends on the page type, not on the record.
                        entity.setImgResId(type == 1 ? R.drawable.credit_get_ico : R.drawable.credit_lost_ico);
                        entity.setName(record.getTitle());
                        entity.setDescribe(record.getBehaviorDesc());
                        entity.setCreditBehaviorDes(record.getResult());
                        // The adapter sends this flag back as the trust of a CreditBehaviorEvent.
                        entity.setObserveCredit(type == 1);
                        entities.add(entity);
                    }
                }
                // setData replaces the rows and refreshes the list.
                adapter.setData(entities);
                findViewById(R.id.tv_empty).setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                T.ss(msg);
            }
        });
        // The type is set after construction but before execute, so it goes with the request.
        request.type = type;
        HttpExecutor.execute(request);
    }
}
