/*
 * Lets a shop owner confirm or change the shop's located address and house number, starting from
 * values passed in the intent. Choosing a location opens ShopAddressPickAct, and the picked values
 * return through onActivityResult into resitInfo. The next button works only while an address text
 * is shown. On submit, unchanged values simply close the screen, and changed ones are returned as
 * the activity result, after a warning dialog when the shop is approved. A CloseAddressEvent also
 * closes the screen.
 */
package com.mitera.directhires.module.regist.boss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.module.main.event.AddressSavedEvent;
import com.mitera.directhires.module.regist.boss.event.CloseAddressEvent;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoEntity;
import com.monch.lbase.widget.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BossEditShoAddressActNew extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.take_title)
    GCommonTitleBar mTitle;
    @BindView(R.id.tv_shop_address_no_name)
    EditText mEtShopAddressNoName;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * This value is overwritten from the intent, with default 0, in readIntentExtras. Only 1
     * counts as approved.
     */
    int approveStatus = -1;
    String from;
    long shopId;
    float lat;
    float lng;
    String address;
    String houseNumber;

    /**
     * Working copy of the address. It starts from the intent values, is overwritten by the picker,
     * and is compared against address and houseNumber to detect changes.
     */
    private BossResitInfoEntity resitInfo = new BossResitInfoEntity();

    /**
     * Package-level static bridges to the private methods, for use by the helper listener classes
     * in this package.
     */
    static void submitAddress(BossEditShoAddressActNew act) {
        act.submitAddress();
    }

    static void refreshNextButton(BossEditShoAddressActNew act) {
        act.refreshNextButton();
    }

    static void returnResult(BossEditShoAddressActNew act) {
        act.returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_regist_select_shop_address_new);
        ButterKnife.bind(this);
        // readIntentExtras must run before fillAddressViews and refreshNextButton, since both read
        // the fields it sets. The watcher is added last, so filling in the house number does not
        // fire it.
        EventBus.getDefault().register(this);
        readIntentExtras();
        mTitle.getRightTextView().setText("完成");
        this.mTitle.setTitleBarListener(new BossEditShoAddressActNewTitleBarListener(this));
        this.mTvNext.setText("完成");
        fillAddressViews();
        refreshNextButton();
        addHouseNumberWatcher();
    }

    private void setNextEnabled(boolean enable) {
        // Disabling works by removing the click listener rather than disabling the view, and a
        // faded background is the visual cue.
        if (enable) {
            mTvNext.setOnClickListener(this);
            mTvNext.setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c_c5);
        } else {
            mTvNext.setOnClickListener(null);
            mTvNext.setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c_30per);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static boolean isApproved(int approve) {
        if (approve == 1) return true;
        return false;
    }

    private boolean checkAddressSelected(boolean showToast) {
        // Only the shown address text is checked, so an empty house number is allowed.
        if (TextUtils.isEmpty(mTvShopAddress.getText())) {
            if (showToast) {
                T.sl("请选择一个定位地址");
            }
            return false;
        }
        return true;
    }

    private void readIntentExtras() {
        from = getIntent().getStringExtra("from");
        shopId = getIntent().getLongExtra("shopId", 0);
        lat = getIntent().getFloatExtra("lat", 0);
        lng = getIntent().getFloatExtra("lng", 0);
        address = getIntent().getStringExtra("address");
        houseNumber = getIntent().getStringExtra("houseNumber");
        // lat and lng arrive as floats and default to 0 when missing.
        approveStatus = getIntent().getIntExtra("approveStatus", 0);

        resitInfo.address = address;
        resitInfo.lat = lat;
        resitInfo.lng = lng;
    }

    private void fillAddressViews() {
        if (!TextUtils.isEmpty(address)) {
            mTvShopAddress.setText(address);
        }
        if (!TextUtils.isEmpty(houseNumber)) {
            mEtShopAddressNoName.setText(houseNumber);
        }
    }

    private void addHouseNumberWatcher() {
        mEtShopAddressNoName.addTextChangedListener(new BossEditShoAddressActNewHouseNumberWatcher(this));
    }

    private void refreshNextButton() {
        if (checkAddressSelected(false)) {
            setNextEnabled(true);
        } else {
            setNextEnabled(false);
        }
    }

    private void submitAddress() {
        if (checkAddressSelected(true)) {
            // The house number is copied from the edit text only at submit time, so typing alone
            // never changes resitInfo.houseNumber.
            resitInfo.houseNumber = mEtShopAddressNoName.getText().toString();
            // When nothing changed, the screen closes without setting a result.
            if (!checkAndConfirmChanges()) {
                finish();
            }
        }
    }

    // Returns true when the address or house number changed and the result is being handed back
    private boolean checkAndConfirmChanges() {
        // TextUtils.equals treats two nulls as equal but null and an empty string as different.
        // For example, an intent without houseNumber plus an empty field compares null with an
        // empty string, which counts as a change. For an approved shop only the dialog is shown
        // here, and its listener handles what follows.
        if ((TextUtils.isEmpty(address) && !TextUtils.equals(address, resitInfo.address)) ||
                (TextUtils.isEmpty(houseNumber) && !TextUtils.equals(houseNumber, resitInfo.houseNumber)) ||
                !TextUtils.equals(address, resitInfo.address) || !TextUtils.equals(houseNumber, resitInfo.houseNumber)) {
            if (isApproved(approveStatus)) {
                new DialogBtnMax2(this, new BossEditShoAddressActNewAuthWarningListener(this)).withTitle("").withContent("修改店铺地址或门牌号将会导致认证失效！").withCancelText("取消").withBtnText("确定").showDialog();
            } else {
                returnResult();
            }
            return true;
        }
        return false;
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("lat", resitInfo.lat);
        intent.putExtra("lng", resitInfo.lng);
        intent.putExtra("address", resitInfo.address);
        intent.putExtra("extraAddress", resitInfo.extraAddress);
        intent.putExtra("extraCity", resitInfo.extraCity);
        intent.putExtra("extraDistrict", resitInfo.extraDistrict);
        intent.putExtra("province", resitInfo.province);
        intent.putExtra("cityCode", resitInfo.cityCode);
        intent.putExtra("area", resitInfo.area);
        intent.putExtra("houseNumber", resitInfo.houseNumber);
        // The result is set before finish so the caller receives RESULT_OK with the data. The
        // AddressSavedEvent is posted after finish is requested.
        setResult(Activity.RESULT_OK, intent);
        finish();
        EventBus.getDefault().post(new AddressSavedEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves resitInfo and the views untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                // Code 100 matches the value passed to ShopAddressPickAct in onClick. The picked
                // values replace the whole location, then the shown address and the button state
                // are refreshed.
                resitInfo.address = data.getStringExtra("address");
                resitInfo.lat = data.getDoubleExtra("lat", 0);
                resitInfo.lng = data.getDoubleExtra("lng", 0);
                resitInfo.extraAddress = data.getStringExtra("extraAddress");
                resitInfo.extraCity = data.getStringExtra("extraCity");
                resitInfo.extraDistrict = data.getStringExtra("extraDistrict");
                resitInfo.province = data.getStringExtra("province");
                resitInfo.cityCode = data.getStringExtra("cityCode");
                resitInfo.area = data.getStringExtra("area");
                mTvShopAddress.setText(resitInfo.address);
                refreshNextButton();
                break;
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(CloseAddressEvent event) {
        finish();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_select_shop_address:
                refreshNextButton();
                // Without a current address the picker gets zero coordinates and an empty address.
                // Otherwise it receives the current resitInfo coordinates and address.
                if (TextUtils.isEmpty(resitInfo.address)) {
                    ShopAddressPickAct.start(this, "", 100, 0, 0, 0, "");
                } else {
                    ShopAddressPickAct.start(this, "", 100, 0, resitInfo.lat, resitInfo.lng, resitInfo.address);
                }
                break;
            case R.id.tv_next:
                submitAddress();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
