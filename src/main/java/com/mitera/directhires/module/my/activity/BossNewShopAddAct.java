/*
 * Lets a boss add a new recruiting shop by collecting a branch name, an address, a shop scale and
 * at least three uploaded photos, then submitting them in one add-shop request. Each field is
 * filled from another screen or dialog: branch-name edits arrive as a ShopNameChangeEvent on the
 * EventBus, the address comes back through onActivityResult with request code 12, and the scale
 * comes back through onLevelPicked. Photos go from the picker (request 111/112/113, optionally via
 * SelectAlbumActivity as 969) to CompressTask on a worker thread, then to mainHandler, then to
 * uploadPhoto, and the returned URL lands in picBeans. After every change, updateNextButton
 * re-runs isFormValid so the Next button's look matches whether submission is allowed.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.ImagePickHelper;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.common.SelectAlbumActivity;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.event.ShopNameChangeEvent;
import com.mitera.directhires.module.my.adapter.PhotoGridAdapter;
import com.mitera.directhires.module.my.presenter.EditInfoPresenter;
import com.mitera.directhires.module.my.presenter.EditInfoPresenterImpl;
import com.mitera.directhires.module.regist.boss.ShopAddressPickAct;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.PhotoAddBean;
import com.mitera.directhires.module.my.entity.PicBigBean;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.views.MGridView;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.level.LevelPickerDialog;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.HttpExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.api.ShopAddRequest;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click handler, as the photo grid's add-photo listener and as the listener for
 * the scale picker dialog.
 */
public class BossNewShopAddAct extends BaseActivity implements View.OnClickListener, PhotoGridAdapter.ActionListener, LevelPickerDialog.LevelPickListener {
    /**
     * Loaded in onCreate for the current uid; bossInfo prefills the address picker and the scale
     * dialog and is passed to the presenter.
     */
    private UserBean loginUser;
    private BossInfoBean bossInfo;

    private EditInfoPresenter shopPresenter;
    private PhotoGridAdapter photoAdapter;
    /**
     * Backing list of the photo grid: PicBigBean entries for uploaded photos plus, when there is
     * room, a trailing PhotoAddBean tile; rebuilt by refreshPhotoGrid.
     */
    private List<Object> photoItems = new ArrayList<>();
    private File tempImageFile;
    /**
     * When true, picker results are handed to ImagePickHelper.handleResult; onAction sets it to
     * false so the chosen file is handled here and uploaded instead.
     */
    boolean keepPickerResult = true;


    @BindView(R.id.fl_cancel_auth)
    TextView mTvCancelAuth;
    @BindView(R.id.fl_shop_change)
    View mTvChangeShop;
    @BindView(R.id.tv_branch_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_branch_shop_name)
    TextView tvBranchShopName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.gv_photos)
    MGridView gvPhotos;
    @BindView(R.id.tv_shop_scale)
    MTextView tvShopScale;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Only photos whose upload succeeded are added here; isFormValid counts them and the Next
     * click serialises their URLs.
     */
    public ArrayList<PicBigBean> picBeans = new ArrayList<>(); //最终上传的图片


    private LocationService locationService;

    // 压缩完成后上传图片
    private Handler mainHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the main thread, because the Handler was built without a Looper and so uses
            // the creating (main) thread; a non-File result keeps the previous tempImageFile, and
            // the upload only starts if that file exists.
            if (msg.obj instanceof File) {
                tempImageFile = (File) msg.obj;
            }
            if (tempImageFile != null && tempImageFile.exists()) {
                uploadPhoto(tempImageFile);
            }
            return true;
        }
    });

    /**
     * Class-4 users are located first and the shop is submitted with the given shopId once a
     * location arrives; a null location only shows a toast; every other user is sent to the boss
     * authentication flow instead.
     */
    private void startLocation(final long shopId) {
        if (BossAuthUtil.isClass4User()) {
            locationService = new LocationService(this, true);
            locationService.setOnLocationCallback(new LocationService.OnLocationCallback() {
                @Override
                public void onLocateSuccess(Poi location) {
                    if (location == null) {
                        T.ss("未能获取定位结果!");
                        return;
                    }
                    submitShop(branchShopName, Integer.parseInt(scaleCode), lng + "", lat + "",
                            extraCity, extraDistrict, extraAddress, shopId, uploadedPicUrls, province, cityCode, area);
                }
            });
            locationService.start();
        } else {
            jumpToBossAuth(shopId);
        }
    }

    /**
     * 打开新增店铺页面
     */
    public static void start3(Activity activity, String shopName) {
        Intent it = new Intent();
        it.setClass(activity, BossNewShopAddAct.class);
        // The "shop_name" extra is read back by readShopNameExtra and shown as the parent shop
        // name.
        it.putExtra("shop_name", shopName);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_new_shops_add);
        ButterKnife.bind(this);
        // Must run before initViews, which shows shopName in tvShopName.
        readShopNameExtra();
        initViews();
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        // Without a logged-in user, setup stops here: no presenter, no grid click listener, no
        // EventBus registration.
        if (loginUser == null) {
            return;
        }
        if (loginUser != null) {
            bossInfo = loginUser.userBoss;
        }
        shopPresenter = new EditInfoPresenterImpl(this);
        // The add tile starts photo selection; tapping any other tile deletes that photo
        // immediately.
        gvPhotos.setOnItemClickListener(new GridView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (photoItems.get(position) instanceof PhotoAddBean) {
                    // 点击加号
                    onAction();
                } else {
                    // 点击照片
                    removePhoto(position);
                }
            }
        });

        refreshPhotoGrid();
        // Registration lets onEvent receive branch-name changes made in BossEditBranchShopNameAct.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void jumpToBossAuth(long shopId) {
        BossAuthUtil.jumpToAuthenticationOrShop(this, shopId);
    }

    /**
     * 分店名变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopNameChangeEvent event) {
        // Only type 0 is a branch-name change; the name is stored for submission and shown in the
        // darker filled-in text colour.
        if (event != null && event.type == 0) {
            //分店名变更
            branchShopName = event.value;
            tvBranchShopName.setText(event.value);
            tvBranchShopName.setTextColor(Color.rgb(102, 102, 102));
            updateNextButton();
        }
    }

    private String submitCity;
    private String submitDistrict;
    private String submitAddress;
    private String province;

    private String cityCode;
    private String area;

    /**
     * 读取跳转传来的参数
     */
    private void readShopNameExtra() {
        Intent it = getIntent();
        if (it != null) {
            shopName = it.getStringExtra("shop_name");
        }
    }

    /**
     * 刷新照片属性
     */
    private void refreshPhotoGrid() {
        // Discards the old adapter and rebuilds photoItems from picBeans, skipping entries with an
        // empty URL.
        if (photoAdapter != null) {
            photoAdapter = null;
            photoItems.clear();
        }
        if (picBeans != null && picBeans.size() > 0) {
            for (PicBigBean p : picBeans) {
                if (!LText.empty(p.url))
                    photoItems.add(p);
            }
        }
        // The add tile appears only while there is room; for example, 3 photos give 4 grid items
        // ending with the add tile, while 9 photos give 9 items and no add tile.
        if (photoItems.size() < 9) {
            photoItems.add(new PhotoAddBean());
        }
        photoAdapter = new PhotoGridAdapter(this, photoItems, this);
        gvPhotos.setAdapter(photoAdapter);
    }

    /**
     * 删除照片
     */
    private void removePhoto(int index) {
        // An index past the end is ignored; the tapped photo's URL identifies the matching
        // entries, which are removed from both photoItems and picBeans, walking backwards so
        // removals don't shift unvisited indexes.
        if (photoItems != null) {
            if (photoItems.size() <= index)
                return;
            PicBigBean picBean = (PicBigBean) photoItems.get(index);
            for (int i = photoItems.size() - 1; i >= 0; i--) {
                if (photoItems.get(i) instanceof PicBigBean) {
                    PicBigBean p1 = (PicBigBean) photoItems.get(i);
                    if (p1.url == picBean.url) {
                        photoItems.remove(i);
                    }
                }
            }

            // picBeans must be pruned too, because refreshPhotoGrid rebuilds the grid from it.
            for (int j = picBeans.size() - 1; j >= 0; j--) {
                if (picBeans.get(j).url == picBean.url) {
                    picBeans.remove(j);
                }
            }
            refreshPhotoGrid();
            updateNextButton();
        }
    }

    /**
     * 选择照片
     */
    @Override
    public void onAction() {
        AnalyticsUtils.track("rz_store_pic", "-1");
        // photoItems includes the add tile, so this count is grid items, not photos.
        if (photoItems.size() > 9) {
            T.sl(this, "最多选择九张照片");
            return;
        }
        // Marks the coming picker result as one to upload here rather than pass to
        // ImagePickHelper.handleResult.
        keepPickerResult = false;
        shopPresenter.choosePhoto(bossInfo);
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(File file) {
        showProgressDialog("大图上传中，请稍候");
        // Sends the compressed file as multipart form data with type "0" and compress "0"; the
        // progress dialog stays up until onComplete.
        String url = ApiUrls.UPLOAD_FILE;
        Params params = new Params();
        params.put("file", file);
        params.put("type", "0");
        params.put("compress", "0");
        getHttpClient().post(url, Request.buildParams(url, params), new ApiCallback<UploadPicResponse>() {
            @Override
            public void onSuccess(UploadPicResponse response) {
                // A response without a URL adds nothing, so the photo count and the Next button
                // stay unchanged.
                if (response != null && !LText.empty(response.url)) {
                    PicBigBean pic = new PicBigBean();
                    pic.url = response.url;
                    picBeans.add(pic);
                    refreshPhotoGrid();
                    updateNextButton();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissProgressDialog();
                // Cleared whether the upload succeeded or failed, so the next pick starts fresh.
                tempImageFile = null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the button state when returning from the name, address or photo screens.
        updateNextButton();
    }

    /**
     * 更新【下一步】按钮状态
     */
    private void updateNextButton() {
        // Gradient background when the form is complete, flat grey otherwise; the click handler
        // checks isFormValid again, so the colour alone doesn't gate submission.
        if (isFormValid()) {
            tvNext.setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c);
        } else {
            tvNext.setBackgroundColor(Color.rgb(197, 197, 197));
        }
    }

    private String extraAddress;
    private double lat;
    private double lng;
    private String extraCity;
    private String extraDistrict;
    private String shopName = "";
    private String branchShopName = "";
    private String uploadedPicUrls;
    private String scaleCode = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and any result received while offline are dropped, so the user must
        // redo the pick or the address choice.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (!isNetworkConnected(this)) {
            T.ss("请连接网络后重试");
            return;
        }

        switch (requestCode) {

            // For an upload pick, the chosen image first goes to SelectAlbumActivity with its
            // path, and that screen's result comes back as 969.
            case 111:
                if (keepPickerResult) {
                    ImagePickHelper.handleResult(this, requestCode, data);
                } else {
                    tempImageFile = ImagePickHelper.getResultFile(this, requestCode, data);

                    if (tempImageFile == null || !tempImageFile.exists()) {
                        T.ss("选择图片失败");
                    } else {
                        Intent intent = new Intent(this, SelectAlbumActivity.class);
                        intent.putExtra("filePath", tempImageFile.getAbsolutePath());
                        ActivityNavigator.startForResult(this, intent, 969);
                    }
                }
                break;
            // Address picker result: the location, city, district and codes are stored for
            // submission, and the address text is shown in the filled-in colour.
            case 12:
                if (data == null) {
                    break;
                }
                extraAddress = data.getStringExtra("extraAddress");
                extraCity = data.getStringExtra("extraCity");
                extraDistrict = data.getStringExtra("extraDistrict");
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
                province = data.getStringExtra("province");
                cityCode = data.getStringExtra("cityCode");
                area = data.getStringExtra("area");

                submitCity = extraCity;
                submitAddress = extraAddress;
                submitDistrict = extraDistrict;
                tvShopAddress.setText(extraAddress);
                tvShopAddress.setTextColor(Color.rgb(102, 102, 102));
                updateNextButton();
                break;
            // Here the picked file is compressed and uploaded directly, without the
            // SelectAlbumActivity step.
            case 112:
                if (keepPickerResult) {
                    ImagePickHelper.handleResult(this, requestCode, data);

                } else {
                    tempImageFile = ImagePickHelper.getResultFile(this, requestCode, data);

                    if (tempImageFile == null || !tempImageFile.exists()) {
                        break;
                    } else {
                        new Thread(new CompressTask()).start();
                    }
                }
                break;
            // Result from SelectAlbumActivity; an empty path ends handling with no upload.
            case 969:
                String filePath = "";
                if (data != null) {
                    filePath = data.getStringExtra("filePath");
                }
                if (LText.empty(filePath)) {
                    return;
                }
                Logger.log(TAG, "filePath" + filePath);
                tempImageFile = new File(filePath);
                if (tempImageFile == null || !tempImageFile.exists()) {
                    break;
                } else {
                    new Thread(new CompressTask()).start();
                }
                break;
            // Picked file goes straight to compression; a missing file clears tempImageFile and
            // shows a failure toast.
            case 113:
                tempImageFile = ImagePickHelper.getResultFile(this, requestCode, data);

                if (tempImageFile == null || !tempImageFile.exists()) {
                    tempImageFile = null;
                    T.ss("上传头像失败");
                } else {
                    new Thread(new CompressTask()).start();
                }
                break;
        }

    }

    /**
     * 图片压缩
     */
    class CompressTask implements Runnable {

        @Override
        public void run() {
            // Compression runs off the main thread and reads the shared tempImageFile; the 450x450
            // point is handed to ImagePickHelper.compress, and the result goes to mainHandler for
            // upload.
            Message msg = mainHandler.obtainMessage();
            msg.obj = ImagePickHelper.compress(BossNewShopAddAct.this, tempImageFile,
                    new Point(450, 450));
            mainHandler.sendMessage(msg);
        }
    }

    void initViews() {
        tvTitle.setText("新增招聘店铺");
        tvShopName.setText(shopName);
        mTvCancelAuth.setVisibility(View.GONE);
        mTvChangeShop.setVisibility(View.GONE);
        tvNext.setVisibility(View.VISIBLE);
    }

    private List<LevelBean> levelList;

    /**
     * The parent shop name row has no action; the branch-name, address and scale rows open editors
     * whose results come back through onEvent, onActivityResult(12) and onLevelPicked.
     */
    @OnClick({R.id.rl_shop_name, R.id.rl_branch_shop_address, R.id.rl_branch_shop_name, R.id.rl_branch_shop_scale, R.id.tv_next,
            R.id.iv_back})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_shop_name:
                break;
            case R.id.rl_branch_shop_name:
                // The edited name is not returned here; it comes back as a ShopNameChangeEvent
                // handled in onEvent.
                BossEditBranchShopNameAct.start(this, 0, shopName, false, false, -1L);
                break;
            case R.id.rl_branch_shop_address:
                Intent intent = new Intent(this, ShopAddressPickAct.class);
                intent.putExtra("from", "BossNewShopAddAct");
                // Prefills the picker from the boss's current shop, using the detailed address
                // when present and otherwise the plain address.
                if (bossInfo != null) {
                    intent.putExtra("lat", bossInfo.lat);
                    intent.putExtra("lng", bossInfo.lng);
                    intent.putExtra("address", TextUtils.isEmpty(bossInfo.extraAddress) ? bossInfo.address : bossInfo.extraAddress);
                    intent.putExtra("extraCity", bossInfo.extraCity);
                    intent.putExtra("extraDistrict", bossInfo.extraDistrict);
                }
                // Request code 12 matches the address case in onActivityResult.
                ActivityNavigator.startForResultWithAnim(this, intent, 12, 3);

                break;
            case R.id.rl_branch_shop_scale:
                // The scale list is fetched once and reused; the dialog preselects the boss's
                // current company scale when bossInfo exists.
                if (levelList == null) {
                    levelList = CommonDataManager.getInstance().getShopScaleList();
                }
                LevelBean levelBean = null;
                if (bossInfo != null) {
                    levelBean = new LevelBean();
                    levelBean.code = bossInfo.companyScale + "";
                }
                LevelPickerDialog leverDialog = new LevelPickerDialog(this, levelList, "店铺规模",
                        0, R.id.rl_branch_shop_scale, levelBean);
                leverDialog.show();
                break;
            case R.id.tv_next:
                if (!isFormValid()) {
                    return;
                }
                AnalyticsUtils.track("addnewstore_next_step", "-1");
                //获取图片的地址
                String[] picUrls = new String[picBeans.size()];
                // Collects upload URLs in the order they were added; for example, three photos
                // become a three-element JSON string array.
                for (int i = 0; i < picBeans.size(); i++) {
                    picUrls[i] = picBeans.get(i).url;
                }

                // Submits with shopId -1L, the value used for a new shop, and parses scaleCode,
                // which onLevelPicked set from the picked scale's code.
                uploadedPicUrls = JsonParser.getInstance().toJson(picUrls);

                //提交
                submitShop(branchShopName, Integer.parseInt(scaleCode), lng + "",
                        lat + "", submitCity, submitDistrict, submitAddress, -1L, uploadedPicUrls, province, cityCode, area);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Copies every argument onto a ShopAddRequest and executes it; on success it posts a
     * shop-added event and closes, and on failure it shows the server's reason.
     */
    private void submitShop(String branchShopName, int scale, String lng, String lat,
                            String extraCity, String extraDistrict, String extraAddress,
                            long shopId, String picUrls, String province, String cityCode, String area) {
        shopRequest = new ShopAddRequest(new ApiCallback<GCommonBooleanResponse>() {
            @Override
            public void onSuccess(GCommonBooleanResponse response) {
                // A response whose result is false closes nothing and shows no message.
                if (response != null && response.result) {
                    T.ss("新增成功");
                    EventBus.getDefault().post(new MyShopListEvent.MyShopAddSuccEvent());
                    finish();
                }
            }

            @Override
            public void onFail(Throwable exceptionLite, int errorCode, String errReason) {
                super.onFail(exceptionLite, errorCode, errReason);
                T.ss(errReason);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
        shopRequest.branchName = branchShopName;
        shopRequest.companyScale = scale;
        shopRequest.shopLng = lng;
        shopRequest.shopLat = lat;
        shopRequest.extraCity = extraCity;
        shopRequest.extraDistrict = extraDistrict;
        shopRequest.extraAddress = extraAddress;
        shopRequest.shopId = shopId;
        shopRequest.picUrls = picUrls;
        shopRequest.province = province;
        shopRequest.area = area;
        shopRequest.cityCode = cityCode;
        HttpExecutor.execute(shopRequest);
    }

    ShopAddRequest shopRequest;

    /**
     * The four rows must show real values rather than empty text or the "请填写" placeholder, and at
     * least 3 photos must be uploaded; for example, all fields set with 2 photos gives false.
     */
    private boolean isFormValid() {
        if (
                TextUtils.isEmpty(tvShopName.getText())
                        || tvShopName.getText().equals("请填写")
                        || TextUtils.isEmpty(tvBranchShopName.getText())
                        || tvBranchShopName.getText().equals("请填写")
                        || TextUtils.isEmpty(tvShopAddress.getText())
                        || tvShopAddress.getText().equals("请填写")
                        || TextUtils.isEmpty(tvShopScale.getText())
                        || tvShopScale.getText().equals("请填写")
                        || picBeans == null
                        || picBeans.size() < 3) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * 等级页面回调
     */
    @Override
    public void onLevelPicked(LevelBean data, int rightId) {
        // A null pick or no network leaves the scale unchanged.
        if (data == null) {
            return;
        }
        if (!isNetworkConnected(this)) {
            T.ss("请连接网络后重试");
            return;
        }
        switch (rightId) {
            case R.id.rl_branch_shop_scale:
                tvShopScale.setTextColor(Color.rgb(102, 102, 102));
                // The presenter writes the chosen scale into tvShopScale, which isFormValid then
                // reads; scaleCode keeps the code for submission.
                shopPresenter.setShopScale(bossInfo, data, tvShopScale);
                scaleCode = data.code;
                updateNextButton();
                break;
        }

    }

    /**
     * Index changes in the dialog need no handling here.
     */
    @Override
    public void onLevelIndexChanged(int rightId) {

    }
}
