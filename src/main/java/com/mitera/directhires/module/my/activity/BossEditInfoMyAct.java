/*
 * Shows the logged-in boss's profile and shop list and posts single-field edits back to the
 * server. The screen fills in two ways: refreshHeader reads the locally stored login user on each
 * resume, and LoginPresenter.requestUserInfo reports back through onUserUpdated, which calls
 * refreshData. Edits return from child screens through onActivityResult or the input dialog
 * callback. submitProfile then posts them, writes the returned boss bean into the stored user and
 * redraws. The fields user and bossInfo are shared by all these paths, and each path may replace
 * them. EventBus is registered in onCreate and unregistered in onDestroy; its handlers close the
 * screen, re-request user info or clear the bottom image.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.twl.http.error.ErrorReason;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.SubPubRequestCallback;
import com.mitera.directhires.common.dialog.InputDialogListener;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.login.callback.LoginPresenter;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.module.main.entity.UserShop;
import com.mitera.directhires.module.main.event.AddressSavedEvent;
import com.mitera.directhires.module.main.event.CloseEditEvent;
import com.mitera.directhires.module.my.adapter.ShopListAdapter;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.SaveProfile;
import com.mitera.directhires.module.my.entity.ShopWealType;
import com.mitera.directhires.module.my.event.BottomImageClearedEvent;
import com.mitera.directhires.module.my.presenter.EditInfoPresenter;
import com.mitera.directhires.module.my.presenter.EditInfoPresenterImpl;
import com.mitera.directhires.module.regist.boss.BossSelectShopTypeNewAct;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.techwolf.lib.tlog.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for three rows, the input dialog callback for the declaration text,
 * and the login callback that delivers refreshed user data.
 */
public class BossEditInfoMyAct extends BaseActivity implements View.OnClickListener, InputDialogListener.InputDialogCallback, LoginPresenter.LoginCallback {

    public static final String TAG = "BossEditInfoMyAct";

    private SimpleDraweeView avatarView;

    private SimpleDraweeView authImageView;

    private TextView bossNameView;

    private TextView sexAgeView;

    private TextView jobView;

    private TextView shopNumView;

    private MTextView shopNameView;

    private MTextView descripView;

    private RelativeLayout mainPageLayout;

    private ScrollView scrollView;

    private TextView shopWealView;

    private MListView shopListView;

    private TextView addShopView;

    private MTextView signView;

    private String anchor;

    private EditInfoPresenter presenter;

    private UserBean user;

    private BossInfoBean bossInfo;

    /**
     * Starts at -1 and is set only when a shop type result is posted in updateCompanyKind.
     */
    private int companyKindCode = -1;

    private ShopListAdapter shopAdapter;

    /**
     * refreshData replaces this with the stored user's own shop list, so the adapter and the user
     * bean share one list.
     */
    private List<UserBossShop> shops = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // The three ids dispatched here are the rows registered with this listener in initViews.
        switch (v.getId()) {
            case R.id.rl_sign:
                presenter.editDeclaration(bossInfo, signView);
                break;
            case R.id.rl_baseinfo:
                BossBaseInfoAct.start((Context) this);
                EventLogger.log("F3_b_profile_basic", null , null);
                break;
            case R.id.rl_shop_descrip:
                // bossInfo can still be null when no user load has finished, so it is looked up
                // lazily; with no logged-in user the row does nothing.
                if (bossInfo == null) ensureBossInfo();
                if (bossInfo == null) break;
                // Request code 13 is handled in onActivityResult, which reads the chosen type from
                // the returned intent.
                BossSelectShopTypeNewAct.startForResult(this, bossInfo.companyKind, 13);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarMode(this, false, false);
        // The anchor is read before the views exist; scrollToAnchor uses it only after initViews
        // has bound them.
        anchor = getIntent().getStringExtra("anchor");
        super.onCreate(savedInstanceState);
        presenter = new EditInfoPresenterImpl(this);
        setContentView(R.layout.act_boss_edit_info_my_new);
        ButterKnife.bind(this);
        initViews();
        // Asynchronous; the shop list, declaration and shop fields stay at their layout defaults
        // until onUserUpdated calls refreshData.
        new LoginPresenter(this).requestUserInfo();
        scrollToAnchor();
        // Registered only after the views are bound, since the event handlers touch authImageView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored user each time the screen returns, so the header shows whatever is
        // stored at that moment.
        refreshHeader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the new kind through the presenter, then posts its code; Integer.parseInt throws
     * NumberFormatException if the code is not numeric.
     */
    private void updateCompanyKind(LevelBean levelBean) {
        presenter.showCompanyKind(bossInfo, levelBean, descripView);
        Params params = new Params();
        params.put("companyKind", levelBean.code);
        companyKindCode = Integer.parseInt(levelBean.code);
        postProfile(params);
    }

    private void postProfile(Params params) {
        submitProfile(params, false);
    }

    /**
     * When offline it shows a toast and sends nothing. Otherwise it posts to the profile save
     * endpoint with a loading view. On success the returned boss bean replaces bossInfo, is copied
     * into the stored user and saved, and refreshData redraws from storage. Failure changes
     * nothing locally, so any value shown before the call stays on screen.
     */
    private void submitProfile(Params params, boolean isCreateShop) {
        if (!isNetworkConnected(this)) {
            com.monch.lbase.widget.T.ss("请连接网络后重试");
            return;
        }
        String url = ApiUrls.BOSS_PROFILE_SAVE;
        Request request = getRequest();
        request.post(url,  Request.buildCommonParams(url, params),new SubPubRequestCallback<SaveProfile>(SaveProfile.class,getNetworkLoadingView(true, "请稍后...")) {
            @Override
            protected void onSuccess(SaveProfile t) {
                // Even if the response carries no boss bean, refreshData next reloads bossInfo
                // from the stored user or creates an empty one.
                bossInfo = t.userBoss;
                if (user != null && t.userBoss != null) {
                    user.userBoss = t.userBoss;
                    user.save();
                }
                refreshData();
            }

            @Override
            protected void onFailure(ErrorReason reason) {
            }
        });
    }

    @Override
    public boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo[] netinfo = cm.getAllNetworkInfo();
        if (netinfo != null && netinfo.length > 0) {
            for (int i = 0; i < netinfo.length; i++) {
                System.out.println(i + "===状态===" + netinfo[i].getState());
                System.out.println(i + "===类型===" + netinfo[i].getTypeName());
                if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    // Scrolls to the section named by the "anchor" extra.
    private void scrollToAnchor() {
        // Posting defers the scroll until after layout, when shopWealView.getBottom() holds its
        // real position.
        if ("23".equals(anchor)) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, shopWealView.getBottom());
                }
            });
        } else if ("21".equals(anchor)) {
            // Scrolls smoothly to the sign row, then starts that view's colour animation on it.
            signView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, signView.getBottom());
                    signView.setAnimatorColor(Color.WHITE, Color.parseColor("#33feaa40"));
                    signView.setAnimatorDuration(500, 1200, 2000);
                    signView.setTextWithAnimator(signView.getBottom());

                }
            });
        }
    }

    /**
     * Starts the screen without an anchor extra, so scrollToAnchor does nothing.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, BossEditInfoMyAct.class);
        activity.startActivity(intent);
    }

    /**
     * Reloads the user from storage and returns if nobody is logged in. With no boss bean it
     * attaches a new empty one to the user, without saving it. It then redraws the declaration,
     * shop type, shop name, benefits, shop list and shop count from that bean.
     */
    private void refreshData() {
        user = UserBean.getLoginUser(LoginManager.getUid());
        if (user == null)
            return;
        if (user != null)
            bossInfo = user.userBoss;
        if (bossInfo == null) {
            bossInfo = new BossInfoBean();
            user.userBoss = bossInfo;
        }
        refreshDeclaration();
        if (!LText.empty(bossInfo.companyKindDesc)) {
            descripView.setText(bossInfo.companyKindDesc);
        }
        if (!LText.empty(bossInfo.companyName)) {
            if (TextUtils.isEmpty(bossInfo.branchName)) {
                shopNameView.setText(bossInfo.companyName);

            } else {
                shopNameView.setText(bossInfo.companyName);
            }
        }
        refreshShopWeal();
        // The benefits row becomes clickable only once a benefits list exists; its request code 8
        // is handled in onActivityResult.
        if (bossInfo != null && bossInfo.shopLures != null) {
            shopWealView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BossEditInfoMyAct.this, LureKeywordsAct.class);
                    intent.putExtra("shopLures", bossInfo.shopLures);
                    startActivityForResult(intent, 8);
                }
            });
        }
        shops = user.userBossShops;
        // A new adapter is built on every refresh, wrapping the user's current list.
        shopAdapter = new ShopListAdapter(this, shops, 1);
        shopListView.setAdapter(shopAdapter);
        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the shop editor with the shop's id and this screen's tag as the source.
                UserBossShop shop = (UserBossShop) shopAdapter.getItem(i);
                if (shop != null)
                    BossShopEditAct.launch(BossEditInfoMyAct.this, shop.userBossShopId, "BossEditInfoMyAct");
            }
        });
        // With a null list the count text keeps its previous value.
        if (shops != null) {
            shopNumView.setText("(" + shops.size() + ")");
        }
    }

    /**
     * Returns without touching any view when there is no user or no boss bean. Otherwise it also
     * resets bossInfo to the stored user's bean, which discards any unsaved local bean.
     */
    private void refreshHeader() {
        user = UserBean.getLoginUser(LoginManager.getUid());
        if (user == null)
            return;
        if (user == null || user.userBoss == null)
            return;
        bossInfo = user.userBoss;
        avatarView.setImageURI(AvatarUrlHelper.getUri(user.headerTiny));
        refreshBottomImage();
        if (!LText.empty(user.name))
            bossNameView.setText(user.name);
        sexAgeView.setText(user.genderDesc + "  |  " + user.age + "岁  |  家乡: " + user.hometown);
        if (!LText.empty(bossInfo.jobTitle))
            jobView.setText("职位：" + bossInfo.jobTitle);
        else
            jobView.setText("");
    }

    /**
     * The bottom image shows only when the stored user has a non-empty bottomUrl; otherwise it is
     * hidden.
     */
    private void refreshBottomImage(){
        if(user!=null && !TextUtils.isEmpty(user.bottomUrl)){
            authImageView.setVisibility(View.VISIBLE);
            authImageView.setImageURI(AvatarUrlHelper.getUri(user.bottomUrl));
        }else{
            authImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same lookup and empty-bean fallback as refreshData, without redrawing, for click
     * handlers that need bossInfo.
     */
    private void ensureBossInfo() {
        user = UserBean.getLoginUser(LoginManager.getUid());
        if (user == null)
            return;
        if (user != null)
            bossInfo = user.userBoss;
        if (bossInfo == null) {
            bossInfo = new BossInfoBean();
            user.userBoss = bossInfo;
        }
    }

    private void refreshShopWeal() {
        // For example, three selected benefits put the count 3 into the label; a null list leaves
        // the label unchanged.
        if (bossInfo.shopLures != null){
            shopWealView.setText("已选择" + bossInfo.shopLures.size() + "个店铺福利");
        }
    }

    private void refreshDeclaration() {

        // An empty declaration shows a fixed prompt instead of blank text.
        if (!LText.empty(bossInfo.declaration)) {
            signView.setText(bossInfo.declaration);
        }else {
            signView.setText("填写店铺描述，增加招人成功率");
        }
    }

    /**
     * Must run before scrollToAnchor, refreshHeader and refreshData, which all dereference these
     * fields.
     */
    private void initViews() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("个人/店铺资料");
        findViewById(R.id.rl_baseinfo).setOnClickListener(this);
        findViewById(R.id.rl_sign).setOnClickListener(this);
        findViewById(R.id.rl_shop_descrip).setOnClickListener(this);
        avatarView = (SimpleDraweeView)findViewById(R.id.iv_avatar);
        authImageView =  (SimpleDraweeView)findViewById(R.id.iv_authentication);
        bossNameView =  (TextView)findViewById(R.id.tv_boss_name);
        sexAgeView =  (TextView)findViewById(R.id.tv_sex_age_like);
        signView =  (MTextView)findViewById(R.id.tv_sign);
        descripView =  (MTextView)findViewById(R.id.tv_descrip);
        shopNameView =  (MTextView)findViewById(R.id.tv_shopname);
        jobView =  (TextView)findViewById(R.id.tv_boss_job);
        scrollView =  (ScrollView)findViewById(R.id.sv_boss_edit_info);
        shopListView =  (MListView)findViewById(R.id.lv_shops);
        addShopView =  (TextView)findViewById(R.id.tv_add_new_shop);
        addShopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bossInfo == null) ensureBossInfo();
                if (bossInfo == null) return;
                BossNewShopAddAct.start3(BossEditInfoMyAct.this, bossInfo.companyName);
            }
        });
        shopWealView =  (TextView)findViewById(R.id.tv_shop_weal);
        mainPageLayout =  (RelativeLayout)findViewById(R.id.rl_shop_main_page);
        mainPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bossInfo == null) ensureBossInfo();
                if (bossInfo == null) return;
                // Opens the shop description editor with the current description.
                BossShopDescribeAct.startForResult(BossEditInfoMyAct.this,bossInfo.shopDesc,
                        1,100);
                EventLogger.log("F3_b_profile_shor_page", null , null);
            }
        });
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shopNumView = (TextView)findViewById(R.id.tv_shop_num);
    }

    /**
     * Posts the text as field f1 with type "1" to the declaration endpoint. On success it replaces
     * bossInfo and shows the returned declaration, but it does not write the stored user, so the
     * next refreshHeader resets bossInfo from storage.
     */
    public void saveDeclaration(final String content){
        String url = ApiUrls.BOSS_DECLARATION_SAVE;
        Params params = new Params();
        params.put("type", "1");
        params.put("f1", content);
        getRequest().post(url, Request.buildCommonParams(url, params), new SubPubRequestCallback<SaveProfile>(SaveProfile.class,getNetworkLoadingView(true, "请稍后...")) {
            @Override
            protected void onSuccess(SaveProfile t) {
                bossInfo = t.userBoss;
                signView.setText(bossInfo.declaration);
            }

            @Override
            protected void onFailure(ErrorReason reason) {
            }
        });
    }

    @Override
    public void onContentConfirmed(String content, String extra) {
        Logger.d(TAG, "content" + content);
        saveDeclaration(content);
    }

    @Override
    public void onDialogResult(boolean resultCode, String content) {
    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void onUserUpdated() {
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and a missing network discards any result with a toast
        // before the switch runs.
        if (resultCode == Activity.RESULT_OK) {
            if (!isNetworkConnected(this)) {
                com.monch.lbase.widget.T.ss("请连接网络后重试");
                return;
            }
            switch (requestCode) {

                // The new text is shown and written to the local bean at once, then posted; the
                // server's response later replaces bossInfo.
                case 2:
                    if (data == null) {
                        return;
                    }
                    EventLogger.log("F3_b_profile_sig", null , null);
                    String saveText = data.getStringExtra("INPUT_DATA");
                    signView.setText(saveText);
                    if (bossInfo != null) {
                        bossInfo.declaration = saveText;
                    }
                    refreshDeclaration();
                    Params params = new Params();
                    params.put("declaration", saveText);
                    postProfile(params);
                    break;
                case 13:
                    if (data == null) {
                        return;
                    }
                    // The shop type arrives as a serialized LevelBean under SHOP_TYPE_SELECTED.
                    final LevelBean shopType = (LevelBean) data.getSerializableExtra("SHOP_TYPE_SELECTED");
                    // Sets approveStatus to 4 on the local bean before the new kind is posted.
                    bossInfo.approveStatus = 4;
                    updateCompanyKind(shopType);
                    break;
                case 8:
                    if (data == null) {
                        return;
                    }
                    String str_costum_weal = data.getStringExtra("com.mitera.directhires.DATA_STRING");
                    String store_weal_code = data.getStringExtra("RESULT_CODES");
                    String store_weal_name = data.getStringExtra("RESULT_NAMES");
                    // Codes and names are parallel '#'-joined lists paired by index. For example,
                    // codes "a#b" and names "x#y" give the beans (x,a) and (y,b). The loop follows
                    // the names, so codes needs at least as many entries, and both extras must be
                    // present.
                    String[] codes = store_weal_code.split("#");
                    String[] names = store_weal_name.split("#");

                    ArrayList<LevelBean> houseLureLevels = new ArrayList<>();
                    List<String> lureNameList = new ArrayList<>();
                    for (int i = 0; i < names.length; i++) {
                        LevelBean lureLevel = new LevelBean();
                        lureLevel.name = names[i];
                        lureLevel.code = codes[i];
                        houseLureLevels.add(lureLevel);
                        lureNameList.add(names[i]);
                    }
                    // The local bean is updated and the user saved before the request, so the
                    // benefit count shows at once.
                    bossInfo.shopLures = houseLureLevels;
                    bossInfo.lure = str_costum_weal;
                    user.save();
                    refreshShopWeal();
                    Params p = new Params();
                    // Both arrays are sent as JSON arrays in the lure and lureName fields.
                    String code_json = JsonParser.getInstance().toJson(codes);
                    String name_json = JsonParser.getInstance().toJson(names);
                    p.put("lure", code_json);
                    p.put("lureName", name_json);
                    postProfile(p);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEditEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressSavedEvent event) {
        // Waits 1500 ms on the main thread, then re-requests user info; the result comes back
        // through onUserUpdated.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new LoginPresenter(BossEditInfoMyAct.this).requestUserInfo();
            }
        }, 1500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottomImageClearedEvent event) {
        // Hides the image at once, then clears bottomUrl in storage so refreshBottomImage keeps it
        // hidden on later resumes.
        authImageView.setVisibility(View.GONE);
        user = UserBean.getLoginUser(LoginManager.getUid());
        if (user == null)
            return;
        user.bottomUrl = "";
        user.save();
    }
}
