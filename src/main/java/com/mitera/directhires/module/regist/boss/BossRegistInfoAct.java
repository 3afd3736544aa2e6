/*
 * Drives the boss-side registration form, where the user gives an avatar, a name,
 * gender/birthday/hometown, a shop and a job title before submitting the shop. All form state
 * lives in the singleton entity returned by BossResitInfoUtil, which pickers, dialogs and the
 * LureSelectedEvent handler write into and which isInfoValid reads. After each change
 * updateCompleteButton re-runs validation to turn the complete button on or off. The entity is
 * saved as JSON in SP under "regist_boss_info_" plus the uid whenever the page finishes without
 * submitting, so a draft survives leaving the page. Submitting clears that cache, sends a
 * ShopAddRequest and moves on to BossPubFirstJobAct.
 */
package com.mitera.directhires.module.regist.boss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.twl.http.error.ErrorReason;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.SubScriberCallBack;
import com.mitera.directhires.base._BaseRespose;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.dialog.DialogUtils;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.common.widget.GCommonTitleBarListener;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.common.dialog.SelectGridBottomDialog;
import com.mitera.directhires.module.common.dialog.entity.SelectBean;
import com.mitera.directhires.module.common.jobinfo.BaseInfoPicker;
import com.mitera.directhires.module.job.activity.BossPubFirstJobAct;
import com.mitera.directhires.module.my.activity.GCommonBooleanResponse;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.presenter.EditInfoPresenter;
import com.mitera.directhires.module.my.presenter.EditInfoPresenterImpl;
import com.mitera.directhires.module.regist.boss.event.LureSelectedEvent;
import com.mitera.directhires.module.regist.boss.dialog.MoreOperateDialog;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoEntity;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoUtil;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ColorUtils;
import com.mitera.directhires.utils.PhotoUploader;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.views.MScrollView;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.api.ShopAddRequest;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BossRegistInfoAct extends BossRegistBaseAct implements View.OnClickListener, ConfirmDialog.ConfirmDialogListener {

    public static final String TAG = "BossRegistInfoAct";

    //region 控件
    @BindView
    GCommonTitleBar mTitle;
    @BindView
    MScrollView mScrollView;
    @BindView
    SimpleDraweeView mAvatar;
    /**
     * Doubles as the submit control: updateCompleteButton sets its alpha to 1 or 0.3 and attaches
     * or removes its click listener, so it only responds while the form is valid.
     */
    @BindView
    View mTvComplete;
    @BindView
    EditText mEtName;

    @BindView
    TextView mTvBaseInfo;
    @BindView
    TextView mTvShop;
    @BindView
    TextView mTvPosition;

    //endregion
    @BindView
    View mTvTip;
    @BindView
    View mTvTipSub;

    /**
     * Hint under the avatar; it switches to the "uploaded, tap to change" text once headerTiny is
     * set, either after an upload or from cached data.
     */
    @BindView
    TextView mTvAvatarHit;

    /**
     * Created once on the first position click and reused; the dialog it builds is rebuilt on
     * every click so it shows the current jobTitle as selected.
     */
    SelectGridBottomDialog.Builder positionBuilder;
    private List<SelectBean> positionOptions;
    private Dialog positionDialog;

    /**
     * Created lazily on the first base-info click, and its completion listener is attached only
     * then; later clicks just reload its data from the entity.
     */
    BaseInfoPicker baseInfoPicker;
    private MoreOperateDialog moreDialog;

    private EditInfoPresenter presenter;

    /**
     * Set in onCreate; the complete click reports the time since then as "total_time".
     */
    private long startTime;
    /**
     * Set by onSubmit so finish() does not write the draft back into SP after the cache was
     * cleared for submission.
     */
    private boolean cleared = false;

    //region 埋点用的
    private static long shopStartTime = 0;
    /**
     * Static start stamps, one per sub-step (shop, base info, position). Each is set when its
     * picker opens and read in that picker's callback to report elapsed milliseconds. Being
     * static, they are shared by every instance of this page.
     */
    private static long baseInfoStartTime = 0;
    private static long positionStartTime = 0;
    //endregion

    private void uploadAvatarFile(File file) {
        // On success the returned file id becomes headerTiny, which is what the avatar check in
        // isInfoValid looks at. A failed upload changes nothing, so the previous avatar and hint
        // stay.
        PhotoUploader.upload(file, new PhotoUploader.UploadListener() {
            @Override
            public void onSuccess(String fileId) {
                mAvatar.setImageURI(AvatarUrlHelper.getUrl(fileId));
                BossResitInfoUtil.getInstance().getBossResitInfoEntity().headerTiny = fileId;
                // The avatar is one of the required fields, so the button state is recomputed
                // right after headerTiny changes.
                updateCompleteButton();
                mTvAvatarHit.setText("已上传，点击可修改");
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void onAvatarPicked(String filePath) {
        // Both gallery and camera results come through here; an empty path or a path whose file no
        // longer exists only shows the "image failed" toast and uploads nothing.
        if (TextUtils.isEmpty(filePath)) {
            T.ss("图片获取失败");
            return;
        }

        File file = new File(filePath);
        if (file.exists()) {
            uploadAvatarFile(file);
        }else {
            T.ss("图片获取失败");
        }
    }

    /**
     * Static entry points that forward a gallery pick or a camera shot to the same avatar handler.
     */
    static void handleSelect(BossRegistInfoAct act, String selectedPath) {
        act.onAvatarPicked(selectedPath);
    }

    static void handleTake(BossRegistInfoAct act, String imagePath) {
        act.onAvatarPicked(imagePath);
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap: avatar, name present, name
     * valid, gender/birthday/hometownId non-zero, shop fields (companyKind and companyScale above
     * 0, companyName, address and lure non-empty), then jobTitle. With showToast set, only that
     * first failure's message is shown. When the name checks pass, it also copies the typed name
     * into the entity, so even the silent calls from updateCompleteButton keep the entity's name
     * in step with the field.
     */
    private boolean isInfoValid(boolean showToast) {
        if (BossResitInfoUtil.getInstance().getBossResitInfoEntity() == null) {
            return false;
        }

        if (TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().headerTiny)) {
            if (showToast) {
                T.ss("请上传真实头像");
            }
            return false;
        }
        if (TextUtils.isEmpty(mEtName.getText())) {
            if (showToast) {
                T.ss("请填写姓名");
            }
            return false;
        }
        //检验姓名
        if (!ColorUtils.isValidName(mEtName.getText().toString())) {
            if (showToast) {
                T.ss("姓名不能为纯数字或标点");
            }
            return false;
        }

        //把输入的姓名设置到实体
        BossResitInfoUtil.getInstance().getBossResitInfoEntity().name = mEtName.getText().toString();

        if (BossResitInfoUtil.getInstance().getBossResitInfoEntity().gender == 0
                || BossResitInfoUtil.getInstance().getBossResitInfoEntity().birthday == 0
                || BossResitInfoUtil.getInstance().getBossResitInfoEntity().hometownId == 0) {
            if (showToast) {
                T.ss("请填写性别/生日/家乡");
            }
            return false;
        }
        // A shop counts as complete only when all five values the shop picker supplies are
        // present; branchName is optional and is not checked.
        if (BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyKind <= 0
                || TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyName)
                || BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyScale <= 0
                || TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().address)
                || TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().lure)
                ) {
            if (showToast) {
                T.ss("请完善您的店铺信息");
            }
            return false;
        }
        if (TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().jobTitle)) {
            if (showToast) {
                T.ss("请填写职位");
            }
            return false;
        }


        return true;
    }

    /**
     * 20171115 -> 2017-11-15
     */
    private String formatBirthday(int birthDay) {
        // Zero or negative means no birthday was chosen and yields an empty string. Otherwise the
        // int is read as yyyyMMdd text and printed as yyyy-MM-dd, e.g. 19900305 gives
        // "1990-03-05". SimpleDateFormat is lenient by default, so out-of-range parts roll over
        // instead of throwing.
        if (birthDay > 0) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
            try {
                return sdf1.format(sdf2.parse(birthDay + ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Opens the page with no extras; everything shown comes from the cached entity.
     */
    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, BossRegistInfoAct.class);
        context.startActivity(intent);
    }

    //region 绑定数据

    private void initTitleBar() {
        // The complete button starts dimmed and has no click listener until updateCompleteButton
        // finds the form valid.
        mTvComplete.setAlpha(0.3f);

        // The centre title starts invisible and fades in as the page scrolls.
        mTitle.getCenterTextView().setAlpha(0f);
        mTitle.setTitleBarListener(new GCommonTitleBarListener() {
            @Override
            public void onClickLeftView(View v) {
                AnalyticsUtils.trackWithValue("comp_clk", "comp", "back");
                onBackPressed();
            }

            @Override
            public void onClickRightView(View v) {
            }
        });
        if (mTitle.getButtomLine() != null) {
            mTitle.getButtomLine().setVisibility(View.GONE);
        }

        mScrollView.setOnScrollListener(new MScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Alpha is the scroll offset divided by the distance from the tip view's top to
                // half the title bar height. For example, with the tip at 400 px and a 100 px
                // title bar the divisor is 350, so scrolling 175 px gives an alpha of 0.5.
                mTitle.getCenterTextView().setAlpha(t / (float) (mTvTip.getTop() - mTitle.getMeasuredHeight() / 2));
            }
        });
    }

    /**
     * 姓名输入框设置：过滤特殊字符
     */
    private void initNameInput() {

        // If the inserted text contains any whitespace or any of the listed ASCII or full-width
        // punctuation marks, the whole insertion is dropped (returning "" replaces it). Returning
        // null keeps it. So pasting "张 三" inserts nothing at all, rather than "张三".
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[\\s`~!@#$%^&*()+=|{}':;',\\[\\].<>/~@#￥%……&*（）—+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces every filter already on the EditText, including any length limit set
        // in the layout.
        mEtName.setFilters(new InputFilter[]{filter});

        mEtName.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Each edit re-runs validation, which also copies the name into the entity once it
                // passes.
                updateCompleteButton();
            }
        });
    }

    /**
     * 从缓存读取注册信息
     */
    private void loadCachedInfo() {
        SP.get().getString("regist_boss_info_" + LoginManager.getUid());
        // Fills the shared entity from preferences; it must run before fillViews, which reads the
        // entity.
        BossResitInfoUtil.getInstance().initBossResitInfoEntityFromSp();
    }

    /**
     * 根据缓存的数据填充 View
     */
    private void fillViews() {

        if (!TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().headerTiny)) {
            mTvAvatarHit.setText("已上传，点击可修改");
        }

        mAvatar.setImageURI(AvatarUrlHelper.getUrl(BossResitInfoUtil.getInstance().getBossResitInfoEntity().headerTiny));
        mEtName.setText(BossResitInfoUtil.getInstance().getBossResitInfoEntity().name);

        // Gender 1 shows as female and any other value as male. The summary is written only when
        // both birthday and hometown are set, e.g. "男/1990-03-05/<hometown>".
        String gender = BossResitInfoUtil.getInstance().getBossResitInfoEntity().gender == 1 ? "女" : "男";
        if (BossResitInfoUtil.getInstance().getBossResitInfoEntity().birthday > 0
                && !TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().hometown)) {
            mTvBaseInfo.setText(
                    String.format("%s/%s/%s",
                            gender,
                            formatBirthday(BossResitInfoUtil.getInstance().getBossResitInfoEntity().birthday),
                            BossResitInfoUtil.getInstance().getBossResitInfoEntity().hometown
                    ));
        }
        // Shows the company name alone, or "company（branch）" with full-width brackets when a
        // branch name exists. The same rule appears again in onEvent and onResume.
        String storeName = "";
        if (TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().branchName)) {
            storeName = BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyName;
        } else {
            storeName = String.format("%s（%s）",
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyName,
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().branchName);
        }
        mTvShop.setText(storeName);
        mTvPosition.setText(BossResitInfoUtil.getInstance().getBossResitInfoEntity().jobTitle);
    }

    private void updateCompleteButton() {
        // isInfoValid(false) runs twice here: once for the alpha and once for the listener. Both
        // calls give the same answer and show no toast.
        mTvComplete.setAlpha(isInfoValid(false) ? 1f : 0.3f);
        mTvComplete.setOnClickListener(isInfoValid(false) ? BossRegistInfoAct.this : null);
    }

    private void requestLogout() {
        // The request is sent with the user's current identity as "curidentity", or "0" when the
        // identity is unset.
        showProgressDialog("正在登出，请稍候");

        UserBean curUser = UserBean.getLoginUser(LoginManager.getUid());
        if (curUser == null) {
            return;
        }
        String url = ApiUrls.URL_LOGOUT;
        Params params = new Params();
        if (curUser.identity != null) {
            params.put("curidentity", curUser.identity.get() + "");
        } else {
            params.put("curidentity", "0");
        }

        getRequest()
                .get(url, Request.buildBaseParams(url, params), new SubScriberCallBack<String>() {
                    @Override
                    protected void onSerializableSuccess(_BaseRespose res) {
                        // A non-zero code means the server refused the logout; its message is
                        // shown and the user stays logged in.
                        if (res.code != 0) {
                            T.ss(res.message);
                            dismissProgressDialog();
                            return;
                        }

                        dismissProgressDialog();

                        // Drops the cached temporary user before handing off to the base class
                        // logout with its receiver.
                        mTempUserBean = null;
                        BossRegistInfoAct.super.logout(mLogoutReceiver);
                    }

                    @Override
                    protected void onError(ErrorReason reason) {
                        dismissProgressDialog();
                    }

                    // onEnd also dismisses the dialog, so the spinner is hidden on every ending
                    // path.
                    @Override
                    protected void onEnd() {
                        dismissProgressDialog();
                    }
                });
    }
    //endregion

    @Override
    public void onConfirm() {
        // Called by the logout confirm dialog that the "more" menu opens with this activity as its
        // listener.
        requestLogout();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Exposes the shared singleton entity to the base class, and onSubmit reads it from here too.
     */
    @Override
    public BossResitInfoEntity getRegistInfo() {
        return BossResitInfoUtil.getInstance().getBossResitInfoEntity();
    }

    @Override
    public void onSubmit() {
        // Clears the saved draft and sets the flag first, so neither this submit nor the finish()
        // after it restores the cached draft.
        SP.get().putString("regist_boss_info_" + LoginManager.getUid(), "");
        cleared = true;
        BossResitInfoEntity info = getRegistInfo();
        // Only a success callback is handled. On success the page opens the first-job screen with
        // "jump" set to true and closes.
        ShopAddRequest shop = new ShopAddRequest(new ApiCallback<GCommonBooleanResponse>() {
            @Override
            public void onSuccess(GCommonBooleanResponse response) {
                startActivity(new Intent(BossRegistInfoAct.this, BossPubFirstJobAct.class).putExtra("jump", true));
                finish();
            }
        });
        shop.companyName = info.companyName;
        shop.companyKind = info.companyKind;
        shop.branchName = info.branchName;
        shop.companyScale = info.companyScale;
        shop.lure = info.lure;
        shop.shopLat = String.valueOf(info.lat);
        shop.shopLng = String.valueOf(info.lng);
        shop.province = info.province;
        shop.cityCode = info.cityCode;
        shop.area = info.area;
        shop.extraCity = info.extraCity;
        shop.extraDistrict = info.extraDistrict;
        shop.extraAddress = info.extraAddress;
        shop.houseNumber = info.houseNumber;
        // -1 is sent as the shop id for this add request, while the other values are copied field
        // by field from the entity.
        shop.shopId = -1L;
        HttpExecutor.execute(shop);
    }

    @Override
    public void finish() {
        // Unless a submit already cleared it, the current entity is saved as JSON under the same
        // per-uid key that loadCachedInfo reads, so reopening the page restores the draft.
        if (!cleared) {
            if (BossResitInfoUtil.getInstance().getBossResitInfoEntity() != null) {
                SP.get().putString("regist_boss_info_" + LoginManager.getUid(),
                        new Gson().toJson(BossResitInfoUtil.getInstance().getBossResitInfoEntity()));
            }
        }
        super.finish();
    }

    //region 回调

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                AnalyticsUtils.trackWithValue("comp_clk", "comp", "bottom_complete");
                // Validates again, this time with toasts, so the first missing field is named.
                // loadConfig comes from the base class and runs only for a valid form.
                if (isInfoValid(true)) {
                    AnalyticsUtils.trackWithValue("total_time", "comp", String.valueOf(System.currentTimeMillis() - startTime));

                    loadConfig();
                }

                break;

            case R.id.btn_avatar:
                AnalyticsUtils.trackWithValue("comp_clk", "comp", "headshot");
                // Both the gallery and camera callbacks go to onAvatarPicked.
                presenter.pickAvatar(mAvatar, this::onAvatarPicked, this::onAvatarPicked);
                break;

            case R.id.et_name:
                AnalyticsUtils.trackWithValue("comp_clk", "comp", "name");
                break;

            case R.id.btn_baseInfo:
                baseInfoStartTime = System.currentTimeMillis();
                AnalyticsUtils.trackWithValue("comp_clk", "comp", "synparts");
                if (baseInfoPicker == null) {
                    baseInfoPicker = new BaseInfoPicker(this);
                    baseInfoPicker.setOnPickCompletedListener(new BaseInfoPicker.OnPickCompletedListener() {
                        @Override
                        public void onCompleted(int gender, int birthDay, String hometown, long hometownId) {
                            // Stores the picked values, redraws the summary with the same format
                            // as fillViews and refreshes the button.
                            AnalyticsUtils.trackWithValues("total_time", "comp_clk", "synparts",
                                    String.valueOf(System.currentTimeMillis() - baseInfoStartTime));

                            BossResitInfoUtil.getInstance().getBossResitInfoEntity().gender = gender;
                            BossResitInfoUtil.getInstance().getBossResitInfoEntity().birthday = birthDay;
                            BossResitInfoUtil.getInstance().getBossResitInfoEntity().hometown = hometown;
                            BossResitInfoUtil.getInstance().getBossResitInfoEntity().hometownId = hometownId;

                            mTvBaseInfo.setText(
                                    String.format("%s/%s/%s",
                                            gender == 1 ? "女" : "男",
                                            formatBirthday(birthDay),
                                            hometown));

                            updateCompleteButton();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // The picker is fed the entity's current values each time. It starts from its own
                // defaults unless gender, birthday and hometown are all already set.
                baseInfoPicker.setData(
                        BossResitInfoUtil.getInstance().getBossResitInfoEntity().gender,
                        BossResitInfoUtil.getInstance().getBossResitInfoEntity().birthday,
                        BossResitInfoUtil.getInstance().getBossResitInfoEntity().hometownId
                );

                if (BossResitInfoUtil.getInstance().getBossResitInfoEntity().gender > 0
                        && BossResitInfoUtil.getInstance().getBossResitInfoEntity().birthday > 0
                        && !TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().hometown)) {
                    baseInfoPicker.setUseDefault(false);
                } else {
                    baseInfoPicker.setUseDefault(true);
                }
                baseInfoPicker.showPicker();
                break;

            case R.id.btn_shop:
                shopStartTime = System.currentTimeMillis();
                AnalyticsUtils.trackWithValue("comp_clk", "comp", "my_store");
                BossSelectShopTypeNewAct.start(this, -1);
                break;

            case R.id.btn_position:
                positionStartTime = System.currentTimeMillis();
                AnalyticsUtils.trackWithValue("comp_clk", "comp", "my_store_post");
                // Ten preset titles are built once. With setShowCustom the dialog also takes free
                // text, so jobTitle may be any string that getContent returns.
                if (positionOptions == null) {
                    positionOptions = new ArrayList<>();
                    positionOptions.add(new SelectBean("店长", false));
                    positionOptions.add(new SelectBean("经理", false));
                    positionOptions.add(new SelectBean("老板", false));
                    positionOptions.add(new SelectBean("总经理", false));
                    positionOptions.add(new SelectBean("主管", false));
                    positionOptions.add(new SelectBean("领班", false));
                    positionOptions.add(new SelectBean("厨师长", false));
                    positionOptions.add(new SelectBean("店副理", false));
                    positionOptions.add(new SelectBean("值班经理", false));
                    positionOptions.add(new SelectBean("人事经理", false));

                    positionBuilder = new SelectGridBottomDialog.Builder(this);
                }

                // The dialog is rebuilt on every click, so the current jobTitle is passed in as
                // the selected item each time.
                positionDialog = positionBuilder.setTitle("请选择或输入您在店铺的职位")
                        .setCustomHint("自定义您的职位")
                        .setItems(positionOptions)
                        .setShowCustom(true)
                        .setOnItemClickListener(new SelectGridBottomDialog.OnItemClickListener() {
                            @Override
                            public void onGridItemClick(Dialog dialog, SelectBean selectBean, int position, String type) {
                                AnalyticsUtils.trackWithValues("total_time", "comp_clk", "my_store_post",
                                        String.valueOf(System.currentTimeMillis() - positionStartTime));

                                dialog.dismiss();
                                BossResitInfoUtil.getInstance().getBossResitInfoEntity().jobTitle = selectBean.getContent();
                                mTvPosition.setText(BossResitInfoUtil.getInstance().getBossResitInfoEntity().jobTitle);

                                updateCompleteButton();
                            }
                        })
                        .setSelectedContent(BossResitInfoUtil.getInstance().getBossResitInfoEntity().jobTitle)
                        .setCanceledOnTouchOutside(true)
                        .build();
                positionDialog.show();

                break;

            case R.id.tv_more:
                AnalyticsUtils.trackWithValue("comp_clk", "comp", "more_operate");
                // The menu dialog and its listener are created once. The isShowing check keeps a
                // quick second tap from showing it again.
                if (moreDialog == null) {
                    moreDialog = new MoreOperateDialog(this);
                    moreDialog.setOnBtnClickListener(new MoreOperateDialog.OnBtnClickListener() {
                        @Override
                        public void onSwitchClick(LinearLayout layoutSwitchIdentity) {
                            //切换身份

                            AnalyticsUtils.trackWithValue("comp_clk", "comp", "flash_role");
                            switchIdentity(layoutSwitchIdentity);
                            moreDialog.dismiss();
                        }

                        @Override
                        public void onLogoutClick() {
                            //退出登录
                            AnalyticsUtils.trackWithValue("comp_clk", "comp", "quit");
                            // Passes this activity as the listener, so confirming leads to
                            // onConfirm and then requestLogout.
                            DialogUtils.confirm(BossRegistInfoAct.this, "确定要登出当前账户么？", "确定要登出当前账户么？", "确定要登出当前账户么？", "确定", "取消", BossRegistInfoAct.this).show();
                            moreDialog.dismiss();
                        }
                    });

                }

                if (!moreDialog.isShowing()) {
                    moreDialog.show();
                }
                break;
        }
    }

    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_regist_info);
        // Views must be bound before any init step below touches them.
        ButterKnife.bind(this);

        startTime = System.currentTimeMillis();

        presenter = new EditInfoPresenterImpl(this);

        // Registers for LureSelectedEvent, which the shop selection flow posts; the unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar();
        loadCachedInfo();
        // fillViews sets the cached name before initNameInput attaches the filter and watcher, so
        // the restored text is neither filtered nor re-validated at this point. onResume then
        // refreshes the button.
        fillViews();
        initNameInput();

        AnalyticsUtils.track("comp_show", "comp");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when a shop selection finishes. It reports the time since the shop step opened, redraws
     * the shop label from the entity, and re-checks the form because the shop fields are part of
     * validation.
     */
    @Subscribe
    public void onEvent(LureSelectedEvent event) {
        AnalyticsUtils.trackWithValue("total_time", "my_store", String.valueOf(System.currentTimeMillis() - shopStartTime));

        String storeName = "";
        if (TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().branchName)) {
            storeName = BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyName;
        } else {
            storeName = String.format("%s（%s）",
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyName,
                    BossResitInfoUtil.getInstance().getBossResitInfoEntity().branchName);
        }
        mTvShop.setText(storeName);

        updateCompleteButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The shop label is rebuilt from the entity only when it already shows something, so an
        // empty label stays empty until a shop is chosen.
        if (!TextUtils.isEmpty(mTvShop.getText())) {
            String storeName = "";
            if (TextUtils.isEmpty(BossResitInfoUtil.getInstance().getBossResitInfoEntity().branchName)) {
                storeName = BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyName;
            } else {
                storeName = String.format("%s（%s）",
                        BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyName,
                        BossResitInfoUtil.getInstance().getBossResitInfoEntity().branchName);
            }
            mTvShop.setText(storeName);
        }

        // Re-validates on every return to the page, which covers changes made by screens opened
        // from here.
        updateCompleteButton();
    }
    //endregion
}
