/*
 * Shows a shop's location as plain text. start packs the coordinates, address, distance and
 * company name into Intent extras. onCreate reads them back under the same keys and writes the
 * non-empty ones, one per line, into the layout's content TextView.
 */
package com.mitera.directhires.module.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

/**
 * 店铺位置: 显示传入的店铺名、地址、距离和坐标
 */
public class BossMapShow extends BaseActivity {

    /**
     * The keys written here must match the ones onCreate reads. The caller's Context starts the
     * screen directly and expects no result.
     */
    public static void start(Context context, double latitude, double longitude, String address, String distance,
                             String companyName) {
        Intent intent = new Intent(context, BossMapShow.class);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        intent.putExtra("address", address);
        intent.putExtra("distance", distance);
        intent.putExtra("companyName", companyName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("店铺位置", true);
        Intent intent = getIntent();
        StringBuilder text = new StringBuilder();
        append(text, intent.getStringExtra("companyName"));
        append(text, intent.getStringExtra("address"));
        append(text, intent.getStringExtra("distance"));
        // The coordinate line is never empty, so it always appears. Missing extras fall back to 0
        // and give "0.0,0.0"; 31.2 and 121.5 give "31.2,121.5".
        append(text, intent.getDoubleExtra("lat", 0) + "," + intent.getDoubleExtra("lng", 0));
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(text.toString());
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty lines are skipped, and a newline goes only between lines. So "A", null,
     * "1.2km" yields "A\n1.2km", with no blank line and no leading break.
     */
    private static void append(StringBuilder text, String line) {
        if (!TextUtils.isEmpty(line)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
    }
}
