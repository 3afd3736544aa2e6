/*
 * Collects a shop name, an optional branch name and a shop scale as one step of boss registration.
 * Each resume restores these from a per-user JSON cache in SP, re-evaluates the Next button and
 * registers the input listeners. Edits and scale picks call refreshNextButton, which validates
 * silently and switches Next on or off. Next, or the title bar's right icon, validates with
 * toasts, copies the inputs into the shared BossResitInfoUtil entity, persists it and opens the
 * address screen. A CloseAddressEvent, or back, finishes the screen, and finish persists the
 * entity too.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.common.widget.GCommonTitleBarListener;
import com.mitera.directhires.module.common.dialog.RadioDialog;
import com.mitera.directhires.module.common.dialog.entity.SelectBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoEntity;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoUtil;
import com.mitera.directhires.module.regist.boss.event.CloseAddressEvent;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BossRegistShopInfoAct extends BaseActivity implements OnClickListener {
    /**
     * Set in onCreate, so the total_time analytics value is the milliseconds since this screen was
     * created.
     */
    private long startTime;
    /**
     * Set only by the scale dialog. When it is null, saveAndNext leaves companyScale unchanged, so
     * a scale restored from the cache is kept.
     */
    private SelectBean selectedScale;

    @BindView
    EditText mEtShopName;
    @BindView
    EditText mEtBranchShopName;
    @BindView
    GCommonTitleBar mTitle;
    @BindView
    RelativeLayout mRlShopScale;
    @BindView
    TextView mTvShopScaleName;
    @BindView
    TextView mTvNext;

    /**
     * Disabling removes the click listener as well as dimming the background, so a disabled Next
     * ignores taps.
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
     * Only the shop name and the scale label are required. With both empty, only the name toast
     * shows. Scale is judged by the label text, so a cached scale passes even when selectedScale
     * is null.
     */
    private boolean checkInput(boolean showToast) {
        if (TextUtils.isEmpty(mEtShopName.getText())) {
            if (showToast) {
                T.sl("请填写店铺名称");
            }
            return false;
        } else if (TextUtils.isEmpty(mTvShopScaleName.getText())) {
            if (showToast) {
                T.sl("请选择店铺规模");
            }
            return false;
        }
        return true;
    }


    private void initData() {
    }


    /**
     * Reads the same "regist_boss_info_" + uid key that saveAndNext and finish write. If nothing
     * is stored, Gson returns null and nothing is restored.
     */
    private void loadSavedInfo() {
        String cache = SP.get().getString("regist_boss_info_" + LoginManager.getUid());
        BossResitInfoEntity cachedEntity = new Gson().fromJson(cache, BossResitInfoEntity.class);
        if (cachedEntity != null) {
            if (!TextUtils.isEmpty(cachedEntity.companyName)) {
                mEtShopName.setText(cachedEntity.companyName);
            }
            if (!TextUtils.isEmpty(cachedEntity.branchName)) {
                mEtBranchShopName.setText(cachedEntity.branchName);
            }
            // A companyScale of zero or less counts as unset. Codes must parse as integers. If
            // several entries match, the last one sets the label.
            if (cachedEntity.companyScale > 0) {
                List<LevelBean> scales = CommonDataManager.getInstance().getShopScaleList();
                for (LevelBean bean : scales) {
                    if (Integer.parseInt(bean.code) == cachedEntity.companyScale) {
                        mTvShopScaleName.setText(bean.name);
                    }
                }
            }
        }
    }

    private void addListeners() {
        mEtShopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-validates after every edit, so Next turns on or off as the user types.
                refreshNextButton();
            }
        });
        mEtBranchShopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Branch name is not validated, but editing it still re-evaluates the button.
                refreshNextButton();
            }
        });
        mRlShopScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LevelBean> shopTypeNames = CommonDataManager.getInstance().getShopScaleList();
                List<String> names = new ArrayList<>();
                for (LevelBean bean : shopTypeNames) {
                    names.add(bean.name);
                }
                RadioDialog dialog = new RadioDialog(BossRegistShopInfoAct.this, new RadioDialog.OnReasonListener() {
                    @Override
                    public void onReason(ArrayList<SelectBean> reason) {
                        // Only the first selection is used. A null or empty result leaves the
                        // current scale and label as they are.
                        if (reason != null && reason.size() > 0) {
                            selectedScale = reason.get(0);
                            mTvShopScaleName.setText(reason.get(0).getContent());
                            refreshNextButton();
                        }
                    }
                });
                dialog.setCancelable(false);
                dialog.show("店铺规模", BossRegistShopInfoAct.this, names, 1);
            }
        });
    }

    /**
     * Runs checkInput without toasts, so typing never pops messages. Toasts appear only through
     * saveAndNext.
     */
    private void refreshNextButton() {
        if (checkInput(false)) {
            setNextButtonEnabled(true);
        } else {
            setNextButtonEnabled(false);
        }
    }

    /**
     * Called from both Next and the title bar's right icon. Nothing is saved or opened unless
     * validation passes.
     */
    private void saveAndNext() {
        if (checkInput(true)) {
            BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyName = mEtShopName.getText().toString();
            // An empty branch is stored as "", which overwrites any branch saved earlier.
            if (!TextUtils.isEmpty(mEtBranchShopName.getText())) {
                BossResitInfoUtil.getInstance().getBossResitInfoEntity().branchName = mEtBranchShopName.getText().toString();
            } else {
                BossResitInfoUtil.getInstance().getBossResitInfoEntity().branchName = "";
            }
            if (selectedScale != null) {
                BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyScale = Integer.parseInt(selectedScale.getCode());
            }
            // Persisted before navigating, so a later loadSavedInfo on this screen sees the new
            // values.
            SP.get().putString("regist_boss_info_" + LoginManager.getUid(), new Gson().toJson(BossResitInfoUtil
                    .getInstance().getBossResitInfoEntity()));
            Intent i = new Intent(BossRegistShopInfoAct.this, BossRegistSelectShoAddressActNew.class);
            startActivity(i);
        }
    }


    @Override
    public void finish() {
        // Stores the shared entity as it is, without copying the current field text, so edits made
        // since the last Next are not saved here.
        SP.get().putString("regist_boss_info_" + LoginManager.getUid(), new Gson().toJson(BossResitInfoUtil
                .getInstance().getBossResitInfoEntity()));
        super.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only tv_next is handled. Two analytics events are sent before saving.
            case R.id.tv_next:
                AnalyticsUtils.track("storename_clk", "bottom_nextep");
                AnalyticsUtils.track("total_time", "storename",String.valueOf(System.currentTimeMillis() - startTime));
                saveAndNext();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_regist_shop_info);
        ButterKnife.bind(this);

        startTime = System.currentTimeMillis();
        initData();

        // Registered so that a CloseAddressEvent can close this screen. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(BossRegistShopInfoAct.this);

        mTitle.setTitleBarListener(new GCommonTitleBarListener() {
            @Override
            public void onLeftDrawableClick() {
                finish();
            }

            @Override
            public void onRightDrawableClick() {
                // This path skips the analytics sent by the Next button.
                saveAndNext();
            }
        });

        AnalyticsUtils.track("storename_show", "storename");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(BossRegistShopInfoAct.this);
        AnalyticsUtils.track("jumpout", "storename");
    }

    @Subscribe
    public void onEvent(CloseAddressEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume, listeners are not yet attached, so the restored setText calls do
        // not refresh the button. The explicit refresh after the restore covers that case.
        loadSavedInfo();
        refreshNextButton();
        addListeners();
    }
}
