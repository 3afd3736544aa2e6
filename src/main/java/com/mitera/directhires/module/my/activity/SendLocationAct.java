/*
 * Locates the device and returns the fix to the caller. A LocationService started in onCreate
 * reports a Poi to its callback, which stores it in location and shows it. The send button returns
 * it with RESULT_OK as addr (the city), lat and lng. The service is stopped in onDestroy.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.service.LocationService;
import com.monch.lbase.widget.T;

/**
 * 发送位置: 定位当前位置并显示, "发送" 把它 (addr、lat、lng) 交回
 */
public class SendLocationAct extends BaseActivity {

    private LocationService locationService;
    /**
     * Null until the first location callback, and null again if a callback reports no Poi.
     */
    private LocationService.OnLocationCallback.Poi location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("发送位置", true);
        final TextView content = (TextView) findViewById(R.id.tv_content);
        content.setVisibility(View.VISIBLE);
        content.setText("正在定位...");
        TextView send = (TextView) findViewById(R.id.tv_confirm);
        send.setText("发送");
        send.setVisibility(View.VISIBLE);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending before a fix arrives only shows a toast; nothing is returned and the
                // screen stays open.
                if (location == null) {
                    T.ss("未能获取定位结果!");
                    return;
                }
                Intent result = new Intent();
                // addr carries only the Poi's city, not a full street address.
                result.putExtra("addr", location.city);
                result.putExtra("lat", location.latitude);
                result.putExtra("lng", location.longitude);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
        locationService = new LocationService(this, true);
        locationService.setOnLocationCallback(new LocationService.OnLocationCallback() {
            @Override
            public void onLocateSuccess(Poi poi) {
                location = poi;
                // Shows the city on its own line when present, followed by "latitude,longitude".
                content.setText(poi == null ? "未能获取定位结果!"
                        : (poi.city == null ? "" : poi.city + "\n") + poi.latitude + "," + poi.longitude);
            }
        });
        locationService.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationService != null) {
            locationService.stop();
        }
    }
}
