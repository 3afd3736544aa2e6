/*
 * Screen for one boss's profile. start packs the ids into the Intent, and onCreate reads back the
 * boss and shop ids. It posts them, with the last known location, to the boss-detail endpoint. A
 * successful response fills the avatar, name, title, company and address views. Each group is
 * skipped when its part of the response is null.
 */
package com.mitera.directhires.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.AbsRequestCallbackRoot;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.Result;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.BossDetailRes;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserBoss;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.monch.lbase.net.Params;

/**
 * 老板详情: 按给的老板 (DATA_BOSS_ID) 和店铺读出老板的资料, 显示头像、名字、职务、店铺和地址
 */
public class BossDetailNewAct extends BaseActivity {

    public static final String DATA_BOSS_ID = "com.mitera.directhires.DATA_BOSS_ID";

    private long bossId;
    private long shopId;

    public static void start(Context context, long bossId, long jobId, String lid, String from) {
        // Overload that passes shopId 0. That is also the value onCreate reads when the extra is
        // absent.
        start(context, bossId, jobId, lid, from, 0L);
    }

    public static void start(Context context, long bossId, long jobId, String lid, String from, long shopId) {
        Intent intent = new Intent(context, BossDetailNewAct.class);
        intent.putExtra(DATA_BOSS_ID, bossId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("lid", lid);
        intent.putExtra("from", from);
        intent.putExtra("userBossShopId", shopId);
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws. An Activity context
        // keeps the new screen in the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_detail_new);
        setTitleWithBack("老板详情", true);
        // A missing extra gives 0, and that is still sent to the server as the id "0".
        bossId = getIntent().getLongExtra(DATA_BOSS_ID, 0L);
        shopId = getIntent().getLongExtra("userBossShopId", 0L);
        // Runs on every creation, including recreation after a configuration change, so the detail
        // is fetched again each time.
        requestBossDetail();
    }

    private void requestBossDetail() {
        // Empty strings are sent for lat and lng when no location has been recorded yet, so the
        // request still goes out without coordinates.
        String lat = "";
        String lng = "";
        LocationService.LocationBean location = LocationService.location;
        if (location != null) {
            // Concatenating with "" gives the plain text of the double. For example, 31.5 becomes
            // "31.5".
            lat = location.latitude + "";
            lng = location.longitude + "";
        }
        String url = ApiUrls.URL_BOSS_DETAIL;
        Params params = new Params();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("id", String.valueOf(bossId));
        params.put("userBossShopId", String.valueOf(shopId));
        // buildCommonParams wraps the four parameters for this url before the post.
        getRequest().post(url, Request.buildCommonParams(url, params),
                new AbsRequestCallbackRoot<BossDetailRes>(this, BossDetailRes.class) {
                    @Override
                    protected void onSuccess(Result<BossDetailRes> res) {
                        // Skips the update while the activity is finishing, so views of a closing
                        // screen are not touched. A null root leaves the screen blank, with no
                        // error shown.
                        if (res.root != null && !isFinishing()) {
                            showBossDetail(res.root);
                        }
                    }
                });
    }

    private void showBossDetail(BossDetailRes detail) {
        User user = detail.getUser();
        UserBoss userBoss = detail.getUserBoss();
        // Avatar and name are shown only when user is present. Otherwise the layout's defaults
        // stay.
        if (user != null) {
            ((SimpleDraweeView) findViewById(R.id.iv_boss_detail_avatar)).setImageURI(ImageUrlHelper.toUri(user.headerTiny));
            ((TextView) findViewById(R.id.tv_boss_detail_name)).setText(user.name);
        }
        if (userBoss != null) {
            ((TextView) findViewById(R.id.tv_boss_detail_title)).setText(userBoss.jobTitle);
            // With an empty or null branchName, companyName is shown as is, even if it is null.
            String company = userBoss.companyName;
            if (!TextUtils.isEmpty(userBoss.branchName)) {
                // The branch is appended after a space. For example, company "Tea House" with
                // branch "North" gives "Tea House North". A null company with branch "North" gives
                // " North", with a leading space.
                company = (company == null ? "" : company) + " " + userBoss.branchName;
            }
            ((TextView) findViewById(R.id.tv_boss_detail_company)).setText(company);
            ((TextView) findViewById(R.id.tv_boss_detail_address)).setText(userBoss.address);
        }
    }
}
