/*
 * Lets a shop owner view and edit one recruiting shop: its name, branch name, address, scale and
 * photos. The shop detail is fetched for the logged-in boss and drawn by bindShopDetail, which
 * also decides which approval buttons show. Each edit is saved as soon as it is made, and the
 * route depends on shopId: when shopId is 0 the change is posted as form params through
 * saveShopInfo, which finishes the activity on success; otherwise it goes through submitShopInfo,
 * whose response is drawn again. A photo runs from the picker through onActivityResult, then
 * photoFile, then a background thread, then the main-thread handler, then uploadPhoto, then
 * photoList and the grid. EventBus subscriptions are registered in onCreate and removed in
 * onDestroy.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.AbsRequestCallbackRoot;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.Result;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.ImagePickHelper;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.common.SelectAlbumActivity;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.event.CloseEditEvent;
import com.mitera.directhires.module.main.event.ShopRefreshEvent;
import com.mitera.directhires.module.main.entity.BossDetailRes;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserBoss;
import com.mitera.directhires.module.main.entity.UserBossShop;
import com.mitera.directhires.module.main.entity.UserPicture;
import com.mitera.directhires.module.my.adapter.PhotoGridAdapter;
import com.mitera.directhires.module.my.event.ShopNameChangeEvent;
import com.mitera.directhires.module.my.presenter.EditInfoPresenter;
import com.mitera.directhires.module.my.presenter.EditInfoPresenterImpl;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.PhotoAddBean;
import com.mitera.directhires.module.my.entity.PicBigBean;
import com.mitera.directhires.module.regist.boss.BossEditShoAddressActNew;
import com.mitera.directhires.module.web.event.WebRefreshEvent;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MGridView;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.level.LevelPickerDialog;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.api.ShopAddRequest;
import net.api.ShopDetailRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for view clicks, for the grid's add-photo action (onAction) and for the scale picker's
 * result (onLevelPicked).
 */
public class BossShopEditAct extends BaseActivity implements View.OnClickListener, PhotoGridAdapter.ActionListener, LevelPickerDialog.LevelPickListener {

    /**
     * Shown only when shopId is 0; bindShopDetail hides it for every other shop.
     */
    @BindView
    ImageView ivArrow0;
    @BindView
    TextView tvShopName;
    @BindView
    TextView tvBranchShopName;
    @BindView
    TextView tvShopAddress;
    @BindView
    MTextView tvShopScale;
    @BindView
    TextView tvNext;
    @BindView
    TextView tv_photos_tip;
    /**
     * Visible only for an approved shop (approveStatus 1), together with mTvCancelAuth; tvNext is
     * hidden in that state.
     */
    @BindView
    View mTvChangeShop;
    @BindView
    TextView mTvCancelAuth;
    @BindView
    MGridView gvPhotos;
    /**
     * Fills the scale text and opens the photo picker; created in onCreate before any click can
     * reach it.
     */
    private EditInfoPresenter shopInfoPresenter;
    private UserBean loginUser;
    /**
     * Last shop detail stored by a response; the delayed rebinds after address and name edits draw
     * whatever is stored here when they run.
     */
    private BossDetailRes bossDetail;
    public static final String CLASS_TAG = "BossShopEditAct";
    /**
     * Read from the "from" extra; trackEditShop compares it with fixed page names to pick the
     * analytics source value.
     */
    private String fromPage;//来源页面
    private String companyName = "";
    private String branchName = "";
    /**
     * 0 selects the form-param save path (saveShopInfo) and the name-editing options; any other
     * value selects submitShopInfo. Read from the "shop_id" extra, with 0 as the default.
     */
    private long shopId = 0;
    private UserBoss userBoss;
    @BindView
    TextView tvBranchShopAddressTitle;
    @BindView
    LoadingLayout mLoading;
    @BindView
    LinearLayout ll_top_tip;
    @BindView
    TextView tvTitle;
    /**
     * Backing list of the photo grid: each PicBigBean from photoList with a non-empty url, then at
     * most one PhotoAddBean tile. Grid positions index this list, not photoList.
     */
    private List<Object> photoItems = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;
    /**
     * Shared by onActivityResult, which sets it, UploadPhotoRunnable, which checks it on a
     * background thread, and handler, which uploads it on the main thread.
     */
    private File photoFile;
    /**
     * Address fields returned by the address editor (request 12); the same fields are then
     * normalised in place before submitShopInfo.
     */
    private String extraAddress, extraCity, extraDistrict;
    private String province, cityCode, area, houseNumber;
    private double lat, lng;
    /**
     * Loaded from CommonDataManager on the first scale click and reused after that.
     */
    private List<LevelBean> scaleLevels;
    private PicBigBean currentPhoto;
    private LocationService locationService;
    User user;
    /**
     * Photos of the shop; bindShopDetail rebuilds it from the server, uploadPhoto appends to it
     * and deletePhoto removes from it. The grid is always rebuilt from it.
     */
    public ArrayList<PicBigBean> photoList = new ArrayList<PicBigBean>();

    /**
     * While true, picker results for 111 and 112 go straight to ImagePickHelper.handlePickResult;
     * onAction sets it to false so results take the upload path instead.
     */
    boolean directPickMode = true;//true：选图结果直接交给 ImagePickHelper 处理
    /**
     * Code of the scale picked last, stored in onLevelPicked.
     */
    private String selectedScaleCode = "";
    ShopDetailRequest shopDetailRequest;
    ShopAddRequest shopSaveRequest;

    // 在主线程上传压缩线程准备好的图片
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (photoFile != null) {
                uploadPhoto(photoFile);
            }
            return true;
        }
    });

    /**
     * Fetches the detail of shop shopId through the typed request API. The result is stored in
     * every case but drawn only when shopId is positive, and the progress dialog is dismissed
     * whether the call succeeds or fails.
     */
    private void requestShopDetail(long shopId) {
        shopDetailRequest = new ShopDetailRequest(new AbsRequestCallback<BossDetailRes>() {
            protected void onSuccess(BossDetailRes res) {
                bossDetail = res;
                if (shopId > 0)
                    bindShopDetail(bossDetail);
            }

            protected void onComplete() {
                super.onComplete();
                dismissProgressDialog();
            }
        });
        shopDetailRequest.userBossShopId = shopId;
        HttpExecutor.execute(shopDetailRequest);
    }

    /**
     * Loads the boss detail for the given user and shop, sending the last cached device location.
     * When no location is cached, lat and lng go as empty strings; a cached latitude of 31.2 is
     * sent as "31.2".
     */
    private void requestShopWithLocation(long userId, long shopId) {
        if (userId <= 0) {
            T.ss("数据异常");
            return;
        }
        String shopLat = "";
        String shopLong = "";
        LocationService.LocationBean locationBean = LocationService.location;
        if (locationBean != null) {
            shopLat = locationBean.latitude + "";
            shopLong = locationBean.longitude + "";
        }
        String url = ApiUrls.URL_BOSS_DETAIL;
        Params params = new Params();
        params.put("lat", shopLat + "");
        params.put("lng", shopLong + "");
        params.put("id", String.valueOf(userId));
        params.put("userBossShopId", shopId + "");
        // Shown before the post; a successful response with a non-null root replaces bossDetail
        // and redraws the page.
        mLoading.showLoading();
        getRequest().post(url, Request.buildCommonParams(url, params), new AbsRequestCallbackRoot<BossDetailRes>(this,
                BossDetailRes.class) {
            @Override
            protected void onSuccess(Result<BossDetailRes> res) {
                if (res.root != null) {
                    bossDetail = res.root;
                    bindShopDetail(bossDetail);
                }
            }
        });
    }

    /**
     * Entry point for other screens; the "shop_id" and "from" extras are the ones readIntentExtras
     * reads back.
     */
    public static void launch(Context context, long shopId, String from) {
        Intent intent = new Intent();
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an application or service.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, BossShopEditAct.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Draws one detail response into the views and returns without change when the response or its
     * userBoss is null. It also records companyName, branchName, user and userBoss, which later
     * edits and clicks read.
     */
    private void bindShopDetail(BossDetailRes userBossShowDetailBean) {
        if (userBossShowDetailBean == null) {
            return;
        }
        if (userBossShowDetailBean.getUserBoss() == null) {
            return;
        }
        if (shopId == 0) {
            ivArrow0.setVisibility(View.VISIBLE);
        } else {
            ivArrow0.setVisibility(View.GONE);
        }
        //boss数据
        user = userBossShowDetailBean.getUser();
        userBoss = userBossShowDetailBean.getUserBoss();

        companyName = userBoss.getCompanyName();
        tvShopName.setText(userBoss.getCompanyName());
        tvShopName.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        branchName = userBoss.getBranchName();
        tvBranchShopName.setText(branchName);
        tvBranchShopName.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        tvShopAddress.setText(userBoss.getAddress());
        tvShopAddress.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        tvShopScale.setText(userBoss.getCompanyScaleDesc());
        tvShopScale.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        // Approval states: 1 shows the switch-shop and cancel-authentication actions; 3 shows a
        // grey "under review" button that the tv_next handler ignores; any other value shows the
        // "authenticate now" button.
        if (userBoss.approveStatus == 1) {
            tvNext.setVisibility(View.GONE);
            mTvChangeShop.setVisibility(View.VISIBLE);
            mTvCancelAuth.setVisibility(View.VISIBLE);
        } else if (userBoss.approveStatus == 3) {
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setText("审核中");
            tvNext.setBackgroundColor(Color.rgb(197, 197, 197));
            mTvChangeShop.setVisibility(View.GONE);
            mTvCancelAuth.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setText("立即认证");
            mTvChangeShop.setVisibility(View.GONE);
            mTvCancelAuth.setVisibility(View.GONE);
        }

        // photoList is replaced, not merged. The picture url is used for both the full and tiny
        // urls, and pid is kept because deletePhoto sends it to the server.
        List<UserPicture> userPictureList = userBoss.getUserPictureList();
        photoList.clear();
        for (UserPicture picture : userPictureList) {
            PicBigBean picBigBean = new PicBigBean();
            picBigBean.url = picture.getUrl();
            picBigBean.tinyUrl = picture.getUrl();
            picBigBean.pid = picture.pid;
            photoList.add(picBigBean);
        }

        refreshPhotoGrid();
        //注册监听

        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deletePhoto(position);
            }
        });
    }

    /**
     * GETs the shop info with the given params when the network is up, and redraws from a non-null
     * root.
     */
    private void queryShopInfo(Params params) {
        if (!isNetworkConnected(this)) {
            T.ss("请连接网络后重试");
            return;
        }
        String url = ApiUrls.URL_SHOP_INFO;
        getRequest().get(url, Request.buildCommonParams(url, params), new AbsRequestCallbackRoot<BossDetailRes>(this,
                BossDetailRes.class) {
            @Override
            protected void onSuccess(Result<BossDetailRes> res) {
                if (res.root != null) {
                    bossDetail = res.root;
                    bindShopDetail(bossDetail);
                }
            }
        });

    }

    /**
     * POSTs a partial update (only the fields placed in params) and closes the activity once it
     * succeeds. needShowDialog delays the close by 3 seconds; every call in this class passes
     * false, so the close is immediate.
     */
    private void saveShopInfo(Params params, final boolean needShowDialog) {
        if (!isNetworkConnected(this)) {
            T.ss("请连接网络后重试");
            return;
        }

        String url = ApiUrls.URL_SHOP_INFO_UPDATE;
        getRequest().post(url, Request.buildCommonParams(url, params), new AbsRequestCallbackRoot<String>(this, String.class) {
            @Override
            protected void onSuccess(Result<String> res) {
                T.ss("保存成功");
                if (needShowDialog) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                } else {
                    finish();
                }
            }

            @Override
            public void onComplete() {
                // Runs on success and failure alike, so the progress dialog never stays up after
                // the request ends.
                super.onComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Uploads one picked image with type "0" and compress "0". The url returned in root becomes a
     * new PicBigBean, which is appended to photoList and shown by rebuilding the grid.
     */
    private void uploadPhoto(File file) {
        showProgressDialog("大图上传中，请稍候");
        String url = ApiUrls.URL_UPLOAD_FILE;
        Params params = new Params();
        params.put("file", file);
        params.put("type", "0");
        params.put("compress", "0");
        getRequest().post(url, Request.buildCommonParams(url, params), new AbsRequestCallbackRoot<String>(this, String.class) {
            @Override
            protected void onSuccess(Result<String> res) {
                String uploadUrl = res.root;
                currentPhoto = new PicBigBean();
                currentPhoto.url = uploadUrl;
                currentPhoto.tinyUrl = uploadUrl;
                photoList.add(currentPhoto);
                refreshPhotoGrid();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissProgressDialog();
            }
        });
    }


    /**
     * Saves a shop with a non-zero id through ShopAddRequest, with every field set from the
     * arguments. Callers pass "" or 0 for fields they are not changing, and "0" or -1 for
     * coordinates. On success the returned detail replaces bossDetail and is drawn again.
     */
    private void submitShopInfo(String branchName, int companyScale, String shopLng, String shopLat, String extraCity,
                                String extraDistrict, String extraAddress, long shopId, String picUrls,
                                String province, String cityCode, String area, String houseNumber) {

        shopSaveRequest = new ShopAddRequest(new AbsRequestCallback<BossDetailRes>() {
            @Override
            protected void onSuccess(BossDetailRes data) {

                bossDetail = data;
                bindShopDetail(bossDetail);
            }

            @Override
            protected void onComplete() {
                super.onComplete();
            }
        });
        shopSaveRequest.branchName = branchName;
        shopSaveRequest.companyScale = companyScale;
        shopSaveRequest.shopLng = shopLng;
        shopSaveRequest.shopLat = shopLat;
        shopSaveRequest.extraCity = extraCity;
        shopSaveRequest.extraDistrict = extraDistrict;
        shopSaveRequest.extraAddress = extraAddress;
        shopSaveRequest.shopId = shopId;
        shopSaveRequest.picUrls = picUrls;
        shopSaveRequest.province = province;
        shopSaveRequest.area = area;
        shopSaveRequest.cityCode = cityCode;
        shopSaveRequest.houseNumber = houseNumber;
        HttpExecutor.execute(shopSaveRequest);
    }


    /**
     * Needs a logged-in user with a boss profile and returns silently otherwise. The request is
     * keyed by the boss's userId plus the shop id.
     */
    private void loadUserBossShop(long shopId) {
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser == null || loginUser.userBoss == null) {
            return;
        }

        // userId is the boss's user id, not the shop id; requestShopWithLocation rejects values
        // that are 0 or less.
        requestShopWithLocation(loginUser.userBoss.userId, shopId);
    }


    /**
     * Opens the name editor with the current names. The two boolean flags are: whether the loaded
     * shop is approved (approveStatus 1), with false when no detail is loaded, and whether this is
     * the shopId 0 shop.
     */
    private void openBranchNameEditor(int entryType) {//entryType = 0：分店名称，1：店铺名称
        boolean isBranchFlag = false;
        if (shopId == 0) {
            isBranchFlag = true;
        }
        if (bossDetail != null && bossDetail.getUserBoss() != null) {
            if (bossDetail.getUserBoss().approveStatus == 1) {
                BossEditBranchShopNameAct.launch(this, entryType, companyName, branchName, true, isBranchFlag, shopId);
            } else {
                BossEditBranchShopNameAct.launch(this, entryType, companyName, branchName, false, isBranchFlag, shopId);
            }
        } else {
            BossEditBranchShopNameAct.launch(this, entryType, companyName, branchName, false, isBranchFlag, shopId);
        }
    }

    /**
     * position comes from the grid, so it indexes photoItems. Positions past the end and the add
     * tile are ignored.
     */
    private void deletePhoto(int position) {


        if (null == photoItems || photoItems.size() <= position) {
            return;
        }

        if (photoItems.get(position) instanceof PicBigBean) {
            final PicBigBean photo = (PicBigBean) photoItems.get(position);
            showProgressDialog("正在删除");
            String url = ApiUrls.URL_PICTURE_DELETE;
            Params params = new Params();
            // The server deletes the photo by pid. Only after that succeeds is the same PicBigBean
            // instance removed from photoList and the grid rebuilt, so a failed request leaves the
            // grid as it was.
            params.put("id", "" + photo.pid);
            getRequest().post(url, Request.buildCommonParams(url, params), new AbsRequestCallbackRoot<String>(this, String.class) {
                @Override
                protected void onSuccess(Result<String> res) {
                    photoList.remove(photo);
                    refreshPhotoGrid();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Rebuilds photoItems from photoList and sets a new adapter on every call. Photos with an
     * empty url are skipped. The add tile is appended only below nine items: 8 photos give 9 items
     * with the tile, and 9 photos give 9 items without it.
     */
    private void refreshPhotoGrid() {
        if (photoAdapter != null) {
            photoAdapter = null;
            photoItems.clear();
        }
        if (null != photoList && photoList.size() > 0) {
            for (PicBigBean photo : photoList) {
                if (!LText.empty(photo.url)) {
                    photoItems.add(photo);
                }
            }
        }
        if (photoItems.size() < 9) {
            photoItems.add(new PhotoAddBean());
        }
        photoAdapter = new PhotoGridAdapter(this, photoItems, this);
        gvPhotos.setAdapter(photoAdapter);
    }

    //读取店铺id和来源页面
    private void readIntentExtras() {
        // Missing extras leave shopId at 0 and fromPage null, which takes the shopId 0 paths.
        Intent intent = this.getIntent();
        if (intent != null) {
            shopId = intent.getLongExtra("shop_id", 0);
            fromPage = intent.getStringExtra("from");
        }
    }

    /**
     * Sends the edit event with the shop id, its approval status (0 until a detail is loaded) and
     * a source value: 1 for the shop list pages, 2 for the info page, 3 for BossZPUtil. Any other
     * fromPage sends nothing.
     */
    private void trackEditShop() {
        int status = 0;
        if (bossDetail != null && bossDetail.getUserBoss() != null) {
            status = bossDetail.getUserBoss().approveStatus;
        }

        if ("BossMyShopsAct".equals(fromPage) || "BossShopItemUtils".equals(fromPage)) {
            AnalyticsUtils.trackWithExtras("cd_edit_store", shopId + "", status + "", "1");
        } else if ("BossEditInfoMyAct".equals(fromPage)) {
            AnalyticsUtils.trackWithExtras("cd_edit_store", shopId + "", status + "", "2");
        } else if ("BossZPUtil".equals(fromPage)) {
            AnalyticsUtils.trackWithExtras("cd_edit_store", shopId + "", status + "", "3");
        }
    }

    /**
     * When location is required, a LocationService is started and authentication opens on success
     * or on failure alike; the fix is not read here. The service is stopped in both callbacks, and
     * the jump is skipped once the activity is finishing.
     */
    private void checkLocationAndAuth() {
        boolean isOpenLocation = BossAuthUtil.isLocationRequired();
        if (isOpenLocation) {
            locationService = new LocationService(this, true);
            locationService.setOnLocationCallback(new LocationService.OnLocationCallback() {
                @Override
                public void onSuccess(LocationService.LocationBean location) {
                    if (!isFinishing()) {
                        openBossAuth();
                    }
                    locationService.stop();
                }

                @Override
                public void onFailed() {
                    if (!isFinishing()) {
                        openBossAuth();
                    }
                    locationService.stop();
                }
            });
            locationService.start();
        } else {
            openBossAuth();
        }
    }

    /**
     * Hands the current shopId to BossAuthUtil, which decides where authentication continues.
     */
    private void openBossAuth() {
        BossAuthUtil.jumpToAuthenticationOrShop(this, shopId);
    }

    @Override
    public void onLevelPicked(LevelBean levelBean, int index) {
        if (levelBean == null) {
            return;
        }
        if (!isNetworkConnected(this)) {
            T.ss("请连接网络后重试");
            return;
        }
        switch (index) {
            case R.id.rl_branch_shop_scale:// 分店规模

                BossInfoBean bossInfo = new BossInfoBean();

                tvShopScale.setTextColor(Color.rgb(0x66, 0x66, 0x66));
                // A new, empty BossInfoBean is passed each time, so no scale state carries over
                // between picks apart from the text view.
                shopInfoPresenter.applyScaleLevel(bossInfo, levelBean, tvShopScale);
                selectedScaleCode = levelBean.code;
                // For shopId 0 the scale is saved through saveShopInfo, which finishes the
                // activity on success. For other shops the code must be numeric text, e.g. "3" is
                // sent as 3, because it goes through Integer.parseInt.
                if (shopId == 0) {

                    Params params = new Params();
                    params.put("companyScale", levelBean.code);
                    saveShopInfo(params, false);
                } else {
                    submitShopInfo("", Integer.parseInt(levelBean.code)
                            , "0", "0", "", ""
                            , "", shopId
                            , "", "", "", "", "");

                }
                break;
        }

    }

    @Override
    public void onLevelIndexChanged(int index) {

    }

    void initTitle() {
        tvTitle.setText("编辑招聘店铺");
    }

    //编辑时上传图片
    @Override
    public void onAction() {
        AnalyticsUtils.track("comp_adv_store_info_clk", "5");
        AnalyticsUtils.track("rz_store_pic", shopId + "");
        if (photoItems.size() > 9) {
            T.sl(this, "最多选择九张照片");
            return;
        } else {
            // Makes the 111 and 112 results go through the upload path instead of
            // ImagePickHelper.handlePickResult.
            directPickMode = false;
            BossInfoBean bossInfoBean = new BossInfoBean();
            shopInfoPresenter.openPhotoPicker(bossInfoBean);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results are ignored. With no network, every result is dropped before the
        // switch, including picked photos and a chosen address.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (!isNetworkConnected(this)) {
            T.ss("请连接网络后重试");
            return;
        }

        switch (requestCode) {
            // Result 111 sends the picked file to SelectAlbumActivity under the "filePath" extra,
            // and the path it returns comes back as request 969.
            case 111:
                if (directPickMode) {
                    ImagePickHelper.handlePickResult(this, requestCode, intent);
                } else {
                    photoFile = ImagePickHelper.getPickedFile(this, requestCode, intent);
                    if (photoFile != null && photoFile.exists()) {
                        Intent intent1 = new Intent(this, SelectAlbumActivity.class);
                        intent1.putExtra("filePath", photoFile.getAbsolutePath());
                        ActivityNavigator.startForResult(this, intent1, 969);
                    } else {
                        T.ss("选择图片失败");
                    }
                }
                break;
            // Result 112 uploads the picked file directly, without the album screen.
            case 112:
                if (directPickMode) {
                    ImagePickHelper.handlePickResult(this, requestCode, intent);
                } else {
                    photoFile = ImagePickHelper.getPickedFile(this, requestCode, intent);
                    if (photoFile != null && photoFile.exists()) {
                        new Thread(new UploadPhotoRunnable(BossShopEditAct.this)).start();
                    }
                }


                break;
            // Result 969 carries the path returned by SelectAlbumActivity; an empty or missing
            // path stops here without touching the old photoFile.
            case 969:
                String filePath = "";
                if (intent != null) {
                    filePath = intent.getStringExtra("filePath");
                }
                if (LText.empty(filePath)) {
                    return;
                }
                Logger.info(CLASS_TAG, "filePath" + filePath);

                photoFile = new File(filePath);

                if (photoFile != null && photoFile.exists()) {
                    new Thread(new UploadPhotoRunnable(BossShopEditAct.this)).start();
                }

                break;
            // Result 113 uploads like 112, but clears photoFile and shows a failure toast when no
            // readable file came back.
            case 113:
                photoFile = ImagePickHelper.getPickedFile(this, requestCode, intent);
                if (photoFile != null && photoFile.exists()) {
                    new Thread(new UploadPhotoRunnable(BossShopEditAct.this)).start();
                } else {
                    photoFile = null;
                    T.ss("上传头像失败");
                }
                break;
            // Result 12 comes from the address editor opened in onClick. The redraw from
            // bossDetail is delayed 1.5 s and reads bossDetail as it stands then.
            case 12:
                if (intent == null) {
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindShopDetail(bossDetail);
                        AnalyticsUtils.track("comp_adv_store_info_success");
                    }
                }, 1500);

                extraAddress = intent.getStringExtra("extraAddress");
                extraCity = intent.getStringExtra("extraCity");
                extraDistrict = intent.getStringExtra("extraDistrict");
                lat = intent.getDoubleExtra("lat", 0);
                lng = intent.getDoubleExtra("lng", 0);
                province = intent.getStringExtra("province");
                cityCode = intent.getStringExtra("cityCode");
                area = intent.getStringExtra("area");
                houseNumber = intent.getStringExtra("houseNumber");
                tvShopAddress.setText(extraAddress);
                tvShopAddress.setTextColor(Color.rgb(0x66, 0x66, 0x66));

                // For shopId 0, only non-empty strings and positive coordinates are sent, and the
                // address is sent as both "address" and "extraAddress". The activity closes once
                // the save succeeds.
                if (shopId == 0) {

                    Params params = new Params();
                    if (!TextUtils.isEmpty(cityCode)) {
                        params.put("cityCode", cityCode);
                    }
                    if (!TextUtils.isEmpty(province)) {
                        params.put("province", province);
                    }
                    if (!TextUtils.isEmpty(area)) {
                        params.put("area", area);
                    }
                    if (!TextUtils.isEmpty(extraAddress)) {
                        params.put("address", extraAddress);
                    }
                    if (lat > 0) {
                        params.put("lat", lat + "");
                    }
                    if (lng > 0) {
                        params.put("lng", lng + "");
                    }

                    if (!TextUtils.isEmpty(extraCity)) {
                        params.put("extraCity", extraCity);
                    }
                    if (!TextUtils.isEmpty(extraDistrict)) {
                        params.put("extraDistrict", extraDistrict);
                    }
                    if (!TextUtils.isEmpty(extraAddress)) {
                        params.put("extraAddress", extraAddress);
                    }
                    if (!TextUtils.isEmpty(houseNumber)) {
                        params.put("houseNumber", houseNumber);
                    }
                    saveShopInfo(params, false);
                } else {

                    // For other shops every field is sent. A missing or non-positive coordinate
                    // becomes -1 and is sent as the string "-1.0" (31.23 stays "31.23"); null
                    // strings become "". The fields themselves are overwritten with these values.
                    lng = lng > 0 ? lng : -1;
                    lat = lat > 0 ? lat : -1;
                    extraCity = TextUtils.isEmpty(extraCity) ? "" : extraCity;
                    extraDistrict = TextUtils.isEmpty(extraDistrict) ? "" : extraDistrict;
                    extraAddress = TextUtils.isEmpty(extraAddress) ? "" : extraAddress;
                    province = TextUtils.isEmpty(province) ? "" : province;
                    cityCode = TextUtils.isEmpty(cityCode) ? "" : cityCode;
                    area = TextUtils.isEmpty(area) ? "" : area;
                    houseNumber = TextUtils.isEmpty(houseNumber) ? "" : houseNumber;
                    submitShopInfo("", 0, lng + "", lat + "", extraCity, extraDistrict, extraAddress
                            , shopId, "", province, cityCode, area, houseNumber);
                }

                break;


        }
    }

    // 在后台线程检查待上传图片，再交给主线程的 handler 上传
    private static class UploadPhotoRunnable implements Runnable {
        WeakReference<BossShopEditAct> myWeakReference;

        public UploadPhotoRunnable(BossShopEditAct myActivity) {
            this.myWeakReference = new WeakReference<>(myActivity);
        }

        @Override
        public void run() {
            BossShopEditAct r = myWeakReference.get();
            if (r == null) {
                return;
            }
            if (r.photoFile == null) {
                return;
            }
            // The upload itself runs in handler on the main thread; this thread only checks state
            // and posts the message.
            r.handler.sendEmptyMessage(0);
        }
    }


    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // The shop name can be edited only for the shopId 0 shop; for other shops the click is
            // ignored and nothing is tracked.
            case R.id.rl_shop_name:// 点击店铺名称打开名称修改界面
                if (shopId != 0) {
                    return;
                }
                AnalyticsUtils.track("comp_adv_store_info_clk", "1");
                openBranchNameEditor(1);
                break;
            case R.id.rl_branch_shop_name:// 点击分店名称打开名称修改界面
                AnalyticsUtils.track("comp_adv_store_info_clk", "2");
                // Both branches open the editor with entry type 0, so the branch name is edited
                // whatever shopId is.
                if (shopId == 0) {
                    openBranchNameEditor(0);
                } else {
                    openBranchNameEditor(0);
                }
                break;
            case R.id.rl_branch_shop_address://打开地址编辑界面
                AnalyticsUtils.track("comp_adv_store_info_clk", "3");
                // The editor gets the current approval state, coordinates and address
                // (extraAddress when set, otherwise the plain address). Its result returns as
                // request 12; userBoss is null until a detail is drawn, and then only shopId is
                // passed.
                Intent intent = new Intent(this, BossEditShoAddressActNew.class);
                intent.putExtra("from", "BossShopEditAct");

                if (userBoss != null) intent.putExtra("approveStatus", userBoss.approveStatus);
                intent.putExtra("shopId", shopId);
                if (userBoss != null) {
                    intent.putExtra("lat", userBoss.getLat());
                    intent.putExtra("lng", userBoss.getLng());
                    String address = "";
                    if (TextUtils.isEmpty(userBoss.extraAddress)) {
                        address = userBoss.getAddress();
                    } else {
                        address = userBoss.extraAddress;
                    }

                    intent.putExtra("address", address);
                    intent.putExtra("extraCity", userBoss.extraCity);
                    intent.putExtra("extraDistrict", userBoss.extraDistrict);
                    intent.putExtra("houseNumber", userBoss.houseNumber);
                }
                startActivityForResult(intent, 12);
                break;
            case R.id.rl_branch_shop_scale://编辑店铺规模


                AnalyticsUtils.track("comp_adv_store_info_clk", "4");
                if (scaleLevels == null) {
                    scaleLevels = CommonDataManager.getInstance().getCompanyScaleList();
                }
                LevelBean currentLevel = new LevelBean();
                // The current scale is passed as its code text so the dialog can preselect it;
                // before any detail is loaded the code stays unset.
                if (userBoss != null) currentLevel.code = userBoss.getCompanyScale() + "";
                // rl_branch_shop_scale is passed as the dialog's index, and onLevelPicked switches
                // on that value to know which field was picked.
                LevelPickerDialog dialog = new LevelPickerDialog(this, scaleLevels
                        , "店铺规模", 0, R.id.rl_branch_shop_scale, currentLevel);
                dialog.show();

                break;
            case R.id.tv_change_shop: //切换店铺
                AnalyticsUtils.track("alternate_store", shopId + "");
                // The shopId 0 shop opens the shop-name editor (entry 1); any other shop opens the
                // branch-name editor (entry 0).
                if (shopId == 0) {
                    openBranchNameEditor(1);
                } else {
                    openBranchNameEditor(0);
                }

                break;

            case R.id.tv_cancel_auth: //取消认证

                AnalyticsUtils.track("cancel_authentication", shopId + "");
                // Asks for confirmation before cancelling authentication; the confirm and cancel
                // handlers are empty.
                new DialogBtnMax2(this, new DialogBtnMax2.OnBtnListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                        .withTitle("取消店铺认证？")
                        .withContent("取消认证将导致您的店铺认证失效，不能继续招聘，确定要取消么？")
                        .withCancelText("放弃")
                        .withBtnText("确定取消")
                        .showDialog();
                break;

            case R.id.tv_next:
                // A shop under review (approveStatus 3) ignores the button, which is shown grey in
                // that state.
                if (userBoss != null && userBoss.approveStatus == 3) {
                    return;
                }
                AnalyticsUtils.track("goto_authentication", shopId+"");
                // A shop with a non-zero id cannot start authentication while any listed shop with
                // userBossShopId 0 is not approved (approveStatus other than 1); the first such
                // shop shows a toast and stops the click.
                if (shopId != 0) {
                    if (bossDetail != null && bossDetail.userBossShops != null) {
                        for (UserBossShop item : bossDetail.userBossShops) {
                            if (item.userBossShopId == 0
                                    && item.approveStatus != 1) {
                                T.sl("请先认证默认店铺");
                                return;
                            }
                        }
                    }
                }

                AnalyticsUtils.track("comp_adv_store_info_clk", "6");
                checkLocationAndAuth();
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound views exist.
        // readIntentExtras must come before the shopId checks and the load below.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, false);
        setContentView(R.layout.act_boss_new_shops_add);
        AnalyticsUtils.track("comp_adv_store_info_show");
        ButterKnife.bind(this);
        shopInfoPresenter = new EditInfoPresenterImpl(this);
        readIntentExtras();
        initTitle();
        ll_top_tip.setVisibility(View.GONE);
        tv_photos_tip.setText("（最多可上传9张照片）");
        // The address label reads "店铺地址" for the shopId 0 shop and "分店地址" for any other shop.
        if (shopId == 0) {
            tvBranchShopAddressTitle.setText("店铺地址");
        } else {
            tvBranchShopAddressTitle.setText("分店地址");
        }

        // Registered before the first load so that events posted by the editors opened from here
        // are received. Each registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadUserBossShop(shopId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEditEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopRefreshEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopNameChangeEvent event) {
        if (event != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindShopDetail(bossDetail);
                    AnalyticsUtils.track("comp_adv_store_info_success");
                }
            }, 1500);
            if (event.type == 0) {
                branchName = event.name;
                tvBranchShopName.setText(event.name);
                tvBranchShopName.setTextColor(Color.rgb(0x66, 0x66, 0x66));
                // A branch name is saved through saveShopInfo for the shopId 0 shop (closing the
                // activity on success), otherwise through submitShopInfo with every other field
                // left empty or 0.
                if (shopId == 0) {

                    Params params = new Params();

                    params.put("branchName", branchName);
                    saveShopInfo(params, false);
                } else {
                    submitShopInfo(branchName, 0
                            , "0", "0", "", ""
                            , "", shopId
                            , "", "", "", "", "");

                }
            } else {
                companyName = event.name;
                tvShopName.setText(event.name);
                tvShopName.setTextColor(Color.rgb(0x66, 0x66, 0x66));
                // The shop name always goes through saveShopInfo with only companyName set,
                // whatever shopId is.
                Params params = new Params();
                params.put("companyName", companyName);
                saveShopInfo(params, false);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebRefreshEvent event) {
        loadUserBossShop(shopId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
