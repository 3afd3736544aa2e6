package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.monch.lbase.widget.T;

/**
 * 店铺地址: 显示传入的城市、区和地址 (address), 可改地址; "确定" 交回 extraAddress、extraCity、extraDistrict、
 * lat、lng (传入的坐标)
 */
public class ChoosePlaceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("店铺地址", true);
        final Intent intent = getIntent();
        final String city = intent.getStringExtra("extraCity");
        final String district = intent.getStringExtra("extraDistrict");
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setVisibility(View.VISIBLE);
        content.setText((city == null ? "" : city) + (district == null ? "" : district));
        final EditText address = (EditText) findViewById(R.id.et_input);
        address.setVisibility(View.VISIBLE);
        address.setSingleLine(true);
        address.setText(intent.getStringExtra("address"));
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = address.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    T.ss("请填写店铺地址");
                    return;
                }
                Intent result = new Intent();
                result.putExtra("extraAddress", text);
                result.putExtra("extraCity", city);
                result.putExtra("extraDistrict", district);
                result.putExtra("lat", number(intent, "lat"));
                result.putExtra("lng", number(intent, "lng"));
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
    }

    /** 传入的坐标 (float 或 double) */
    private static double number(Intent intent, String key) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
