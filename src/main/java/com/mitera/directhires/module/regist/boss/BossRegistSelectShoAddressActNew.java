/*
 * Lets a boss who is registering choose a shop location and type a house number, then moves on to
 * choosing lure keywords. The registration data lives in the entity held by BossResitInfoUtil.
 * This screen writes the picked location and house number into it and saves it as JSON in SP under
 * "regist_boss_info_" plus the user id. It saves on next, on finish and after lures come back. The
 * location comes back from ShopAddressPickAct as request 100 and the lures from LureKeywordsAct as
 * request 8, and the lure result posts CloseAddressEvent, which finishes this screen and every
 * other subscriber to it.
 */
package com.mitera.directhires.module.regist.boss;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.common.widget.GCommonTitleBarListener;
import com.mitera.directhires.module.my.activity.LureKeywordsAct;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoEntity;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoUtil;
import com.mitera.directhires.module.regist.boss.event.CloseAddressEvent;
import com.mitera.directhires.module.regist.boss.event.LureSelectedEvent;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.JsonParser;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BossRegistSelectShoAddressActNew extends BaseActivity implements OnClickListener {
    /**
     * Set in onCreate; the next-button click reports the time spent on this screen as now minus
     * this value, in milliseconds.
     */
    private long startTime;

    @BindView
    GCommonTitleBar mTitle;
    @BindView
    TextView mTvShopAddress;
    @BindView
    EditText mEtShopAddressNoName;
    @BindView
    TextView mTvNext;

    /**
     * Enabling and disabling work by attaching or removing this activity as the click listener,
     * not with setEnabled, so a disabled button still takes touches but does nothing; the
     * background swaps between the two gradient drawables to show the state.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            mTvNext.setOnClickListener(this);
            mTvNext.setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c_c5);
        } else {
            mTvNext.setOnClickListener(null);
            mTvNext.setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c_30per);
        }
    }

    /**
     * Passes only when the shown address text is non-empty; the house number is optional and not
     * checked here. With shouldToast false it is a silent check used only to set the button state.
     */
    private boolean checkAddress(boolean shouldToast) {
        if (TextUtils.isEmpty(mTvShopAddress.getText())) {
            if (shouldToast) {
                T.sl("请选择一个定位地址");
            }
            return false;
        }
        return true;
    }


    private void initData() {
    }


    // Cleared after an address was picked so the cached one does not overwrite it
    private boolean useSavedAddress = true;

    /**
     * Restores the cached registration JSON for the current user into the views. Gson returns null
     * for a missing or empty cache string, so a first visit leaves the views untouched. Only the
     * views are filled; the entity in BossResitInfoUtil is not changed here.
     */
    private void loadSavedInfo() {
        String cache = SP.get().getString("regist_boss_info_" + LoginManager.getUid());
        BossResitInfoEntity cachedEntity = new Gson().fromJson(cache, BossResitInfoEntity.class);
        if (cachedEntity != null) {
            if (useSavedAddress && !TextUtils.isEmpty(cachedEntity.address)) {
                mTvShopAddress.setText(cachedEntity.address);
            }
            // onActivityResult runs before onResume, and a freshly picked address is only in
            // memory, not yet in SP, so the cached address would overwrite it; the flag skips that
            // one restore and is set back so later resumes restore again.
            useSavedAddress = true;
            // An empty cached house number keeps whatever the field already holds.
            if (!TextUtils.isEmpty(cachedEntity.houseNumber)) {
                mEtShopAddressNoName.setText(cachedEntity.houseNumber);
            }
        }
    }

    /**
     * Each edit of the house number re-runs the address check, though the button state depends
     * only on the address.
     */
    private void addListeners() {
        mEtShopAddressNoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextButton();
            }
        });
    }

    /**
     * With no address shown it only toasts. Otherwise it stores the house number, saves the entity
     * to SP and opens LureKeywordsAct, passing the current lure string and shop lure list.
     */
    private void submitAndNext() {
        if (checkAddress(true)) {
            // An empty field leaves the entity's previous houseNumber in place instead of clearing
            // it.
            if (!TextUtils.isEmpty(mEtShopAddressNoName.getText())) {
                BossResitInfoUtil.getInstance().getBossResitInfoEntity().houseNumber = mEtShopAddressNoName.getText().toString();
            }
            SP.get().putString("regist_boss_info_" + LoginManager.getUid(), new Gson().toJson(BossResitInfoUtil
                    .getInstance().getBossResitInfoEntity()));
            Intent intent = new Intent(this, LureKeywordsAct.class);
            intent.putExtra("com.mitera.directhires.DATA_BOOLEAN", false);
            if (!LText.empty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().lure)) {
                intent.putExtra("com.mitera.directhires.DATA_STRING", BossResitInfoUtil.getInstance().getBossResitInfoEntity().lure);
            }
            intent.putExtra("shopLures", BossResitInfoUtil.getInstance().getBossResitInfoEntity().shopLures);
            // Request code 8 is the one handled in onActivityResult.
            ActivityNavigator.startActivityForResult(this, intent, 8, 3);
        }
    }

    private void refreshNextButton() {
        if (checkAddress(false)) {
            setNextButtonEnabled(true);
        } else {
            setNextButtonEnabled(false);
        }
    }


    /**
     * Saves the entity on every finish, including the back icon and the finish triggered by
     * CloseAddressEvent, so values held only in memory reach SP.
     */
    @Override
    public void finish() {
        SP.get().putString("regist_boss_info_" + LoginManager.getUid(), new Gson().toJson(BossResitInfoUtil
                .getInstance().getBossResitInfoEntity()));
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Copies each location field from the picker's result into the entity; a
                    // missing lat or lng defaults to 0.
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().address = data.getStringExtra("address");
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().lat = data.getDoubleExtra
                            ("lat", 0);
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().lng = data.getDoubleExtra
                            ("lng", 0);
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().extraAddress = data.getStringExtra(
                            "extraAddress");
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().extraCity = data.getStringExtra(
                            "extraCity");
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().extraDistrict = data.getStringExtra(
                            "extraDistrict");
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().province = data.getStringExtra(
                            "province");
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().cityCode = data.getStringExtra(
                            "cityCode");
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().area = data.getStringExtra(
                            "area");
                    // Keeps the onResume that follows from putting the cached address back over
                    // this one.
                    useSavedAddress = false;
                    mTvShopAddress.setText(BossResitInfoUtil.getInstance().getBossResitInfoEntity().address);
                    refreshNextButton();
                    break;
                // Lure keywords chosen in LureKeywordsAct; a result with no data is ignored.
                case 8:
                    if (data == null) {
                        return;
                    }
                    String showText = data.getStringExtra("com.mitera.directhires.DATA_STRING");
                    String[] showTexts = data.getStringExtra("sb1").split("#");
                    String resultNames = data.getStringExtra("RESULT_NAMES");
                    String resultCodes = data.getStringExtra("RESULT_CODES");
                    // Names and codes arrive as "#"-joined strings and are paired by index, so
                    // codes needs at least as many parts as names; for example names "A#B" and
                    // codes "1#2" give two LevelBeans, A with 1 and B with 2, and lure becomes the
                    // JSON array of the codes.
                    String[] names = resultNames.split("#");
                    String[] codes = resultCodes.split("#");
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().lure = JsonParser.getInstance().toJson(codes);
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().lureName = JsonParser.getInstance().toJson(names);
                    ArrayList<LevelBean> beans = new ArrayList<>();
                    for (int i = 0; i < names.length; i++) {
                        LevelBean bean = new LevelBean();
                        bean.name = names[i];
                        bean.code = codes[i];
                        beans.add(bean);
                    }
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().shopLures = beans;
                    // Saved before the events are posted, because CloseAddressEvent finishes this
                    // activity too.
                    SP.get().putString("regist_boss_info_" + LoginManager.getUid(), new Gson().toJson(BossResitInfoUtil.getInstance
                            ().getBossResitInfoEntity()));
                    // This activity is itself registered for the event, so posting it finishes
                    // this screen along with the other subscribers.
                    EventBus.getDefault().post(new CloseAddressEvent());
                    EventBus.getDefault().post(new LureSelectedEvent());
                    break;
            }
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {
        // Opens the picker with request 100, passing the stored coordinates and address when an
        // address exists, otherwise zeros and an empty string.
        switch (view.getId()) {
            case R.id.cl_select_shop_address:
                refreshNextButton();
                if (TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().address)) {
                    ShopAddressPickAct.start(this, "", 100, 0L, 0.0, 0.0, "");
                } else {
                    ShopAddressPickAct.start(this, "", 100, 0L, BossResitInfoUtil.getInstance()
                            .getBossResitInfoEntity().lat, BossResitInfoUtil.getInstance()
                            .getBossResitInfoEntity().lng, BossResitInfoUtil.getInstance()
                            .getBossResitInfoEntity().address);
                }
                break;
            case R.id.tv_next:
                AnalyticsUtils.track("storeaddr_clk", "bottom_nextep");
                // Elapsed milliseconds since onCreate, for example 12000 after twelve seconds on
                // the screen.
                AnalyticsUtils.track("total_time", "storeaddr",String.valueOf(System.currentTimeMillis() - startTime));
                submitAndNext();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();

        setContentView(R.layout.activity_boss_regist_select_shop_address_new);
        ButterKnife.bind(this);
        // Stays registered until onDestroy so CloseAddressEvent reaches onEvent.
        EventBus.getDefault().register(BossRegistSelectShoAddressActNew.this);
        initData();

        mTitle.setTitleBarListener(new GCommonTitleBarListener() {
            @Override
            public void onLeftDrawableClick() {
                // Goes through the overridden finish, so leaving by the back icon also saves the
                // entity.
                finish();
            }

            @Override
            public void onRightDrawableClick() {
                submitAndNext();
            }
        });
        AnalyticsUtils.track("storeaddr_show", "storeaddr");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(BossRegistSelectShoAddressActNew.this);
        AnalyticsUtils.track("jumpout", "storeaddr");
    }

    @Subscribe
    public void onEvent(CloseAddressEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores cached values before checking the button, so the button reflects a restored
        // address.
        loadSavedInfo();
        refreshNextButton();
        addListeners();
    }
}
