/*
 * Shows one group of gift packs fetched by type and id, lets the user pick a pack from a list, and
 * buys the chosen pack through WeChat Pay. onCreate reads the intent extras, sets the title by
 * type, and builds the list with a header showing the selected pack's details and a footer of
 * intro images. It then fires the detail request, whose response fills the adapter and binds the
 * pack flagged as selected. Buying takes two WxPayManager steps: creating an order, whose id is
 * kept in orderId, and then paying it. A later CouponChooseEvent pays the same orderId with or
 * without a coupon. A payment-finished broadcast closes the screen, and onDestroy removes the
 * receiver and the EventBus registration and cancels the request.
 */
package com.mitera.directhires.module.giftpacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.module.giftpacks.adapter.TelGiftPackAdapter;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.Params;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;

import java.util.ArrayList;
import java.util.List;

import net.api.GiftPackDetailRequest;
import net.api.GiftPackDetailResponse;
import net.api.GiftPackDetailResponse.GiftPackItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftPacksDetailAct extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra keys. When an extra is missing, readIntent falls back to -1, which
     * requestGiftPack treats as invalid.
     */
    public static String EXTRA_PACK_TYPE = "PACK_TYPE";
    public static String EXTRA_PACK_ID = "PACK_ID";
    @BindView(R.id.lin_empty)
    LinearLayout mLinEmpty;
    @BindView(R.id.rel_pack)
    RelativeLayout mRelPack;
    @BindView(R.id.tv_2_buy)
    TextView mTv2Buy;
    @BindView(R.id.lv_pack)
    ListView mListView;
    /**
     * Holds the header row's views, which bindPackDetail fills from the selected pack.
     */
    private HeaderHolder headerHolder;
    /**
     * Footer images. Type 1 sets all four, type 2 sets only the first two, and other types set
     * none.
     */
    SimpleDraweeView ivIntro1, ivIntro2, ivIntro3, ivIntro4;
    private TelGiftPackAdapter adapter;
    /**
     * -1 means the extra was absent; with either value at -1, the empty layout is shown and no
     * request is sent.
     */
    private int packType = -1;
    private long packId = -1;
    /**
     * Sold-out flag of the currently bound pack, checked before an order is created.
     */
    private boolean currentSoldOut = false;
    private boolean isRequesting = false;
    /**
     * Replaced by the response list on success, and read by isAllSoldOut to decide the buy button
     * state.
     */
    private List<GiftPackItem> packList = new ArrayList<>();
    /**
     * Stays -1 until a pack is bound, and onClick refuses to pay while it is -1.
     */
    private long selectedPackId = -1;
    private int screenWidth = 0;
    GiftPackDetailRequest giftPackRequest;

    /**
     * Order id from a successful order creation, reused when a coupon choice arrives later.
     */
    private String orderId;
    private int pendingSort;

    /**
     * Closes the screen only for the payment-finished action and ignores any other intent.
     */
    BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "action.wx.pay.result.ok.finish".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the title is set, because the title depends on packType;
        // other types get no title.
        readIntent();
        setContentView(R.layout.activity_gift_packs_detail);
        if (packType == 1) {
            setTitleWithBack("电话超值礼包", true);
        } else if (packType == 2) {
            setTitleWithBack("小秘书电话收割机", true);
        }
        ButterKnife.bind(this);
        adapter = new TelGiftPackAdapter();

        // The header and footer are inflated against the list without being attached, so they get
        // list layout params. They are added before setAdapter, which older Android versions
        // require for header and footer views.
        View headerView = getLayoutInflater().inflate(R.layout.fragment_tel_gift_packs_header, mListView, false);
        View footerView = getLayoutInflater().inflate(R.layout.fragment_tel_gift_packs_footer, mListView, false);
        ivIntro1 = (SimpleDraweeView) footerView.findViewById(R.id.iv_intro1);
        ivIntro2 = (SimpleDraweeView) footerView.findViewById(R.id.iv_intro2);
        ivIntro3 = (SimpleDraweeView) footerView.findViewById(R.id.iv_intro3);
        ivIntro4 = (SimpleDraweeView) footerView.findViewById(R.id.iv_intro4);

        headerHolder = new HeaderHolder(headerView);
        mListView.addHeaderView(headerView);
        mListView.addFooterView(footerView);

        mListView.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
        // The request is asynchronous, so the header is bound later in the callback, while the
        // footer images below load on their own.
        requestGiftPack();

        if (packType == 1) {
            initFourFooterImages();
        } else if (packType == 2) {
            initTwoFooterImages();
        }

        BroadcastManager.getInstance().registerReceiverForAction(GiftPacksDetailAct.this, wxPayReceiver, "action.wx.pay.result.ok.finish");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().unregisterReceiver(GiftPacksDetailAct.this, wxPayReceiver);
        // The pending detail request is cancelled so its result is not applied after the screen is
        // gone.
        if (giftPackRequest != null) {
            giftPackRequest.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without an intent, packType and packId keep their -1 defaults.
        if (intent == null)
            return;
        packType = intent.getIntExtra(EXTRA_PACK_TYPE, -1);
        packId = intent.getLongExtra(EXTRA_PACK_ID, -1);
    }

    private void requestGiftPack() {
        if (packType == -1 || packId == -1) {
            mRelPack.setVisibility(View.GONE);
            mLinEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // On success, the response list replaces packList and feeds the adapter, and the first
        // item with selected == 1 fills the header. If no item is flagged, nothing is bound and
        // selectedPackId stays -1, so tapping buy shows the id error toast.
        giftPackRequest = new GiftPackDetailRequest(new AbsRequestCallback<GiftPackDetailResponse>() {
            @Override
            public void onSuccess(GiftPackDetailResponse response) {
                packList = response.messages;
                if (packList == null || packList.size() == 0) {
                    mRelPack.setVisibility(View.GONE);
                    mLinEmpty.setVisibility(View.VISIBLE);
                    return;
                }

                adapter.setItems(packList);
                for (GiftPackItem item : packList) {
                    if (item.selected == 1) {
                        bindPackDetail(item);
                        break;
                    }
                }
            }
        });

        // Type and pack id are set on the request fields before it is executed.
        giftPackRequest.type = packType;
        giftPackRequest.packId = packId;
        HttpExecutor.execute(giftPackRequest);
    }

    private void bindPackDetail(GiftPackItem item) {
        // The id and sold-out flag are remembered here because onClick reads them instead of the
        // list.
        selectedPackId = item.id;
        currentSoldOut = item.isSellOut;
        if (packType == 1) {
            headerHolder.mIvLeftTop.setBackgroundResource(R.mipmap.icon_limit_time);
        } else if (packType == 2) {
            headerHolder.mIvLeftTop.setBackgroundResource(R.mipmap.icon_favourable);
        }
        headerHolder.mTvTitle.setText(item.name);
        headerHolder.mIvGift.setImageURI(ImageUrlHelper.getUrl(item.pic));
        headerHolder.mTvTitleTip.setText(item.typeStr + "-");
        headerHolder.mTvPrice.setText("单价:" + item.unitPrice + "元/个");
        // Only the amount is wrapped in a red font tag. For amount 10, the line reads "(含10个…)"
        // with "10个" in red once Html.fromHtml parses it.
        String amout = "<font color=#ff5151>" + item.amount + "个</font>";
        Spanned title = Html.fromHtml("(含" + amout + item.contentStr + ")");
        headerHolder.mTvTitleDesc.setText(title);
        headerHolder.mTvPackIntroInfo.setText(item.subscribe);
        headerHolder.mTvShortPrice.setText(item.discountoffStr);
        // Sort 1, 2 and 3 pick a badge background; any other value keeps whatever background the
        // view already had.
        switch (item.sort) {
            case 1:
                headerHolder.mTvShortPrice.setBackgroundResource(R.drawable.shape_pack_gold);
                break;
            case 2:
                headerHolder.mTvShortPrice.setBackgroundResource(R.drawable.shape_pack_plat);
                break;
            case 3:
                headerHolder.mTvShortPrice.setBackgroundResource(R.drawable.shape_pack_diam);
                break;
        }
        // &yen; is an HTML entity that Html.fromHtml renders as the yen sign in front of the
        // original price.
        headerHolder.mTvOriginPrice.setText(Html.fromHtml(String.format("原价&yen;:%s", item.originPrice)));
        MTextView.setMiddleLine(headerHolder.mTvOriginPrice);
        headerHolder.mTvNowPrice.setText(String.valueOf(item.currentPrice));
        String str2Buy = String.format("马上抢（微信支付%s元）", item.currentPrice);
        mTv2Buy.setText(str2Buy);
        mTv2Buy.setTag(item.id);
        // The button is reset to orange on every bind. It turns grey with sold-out text only when
        // every pack in the list is sold out; a single sold-out pack keeps the orange button and
        // is blocked in onClick instead.
        mTv2Buy.setBackgroundColor(Color.rgb(255, 92, 12));
        if (isAllSoldOut()) {
            mTv2Buy.setText("已售完");
            mTv2Buy.setBackgroundColor(Color.rgb(187, 187, 187));
        }
    }

    /**
     * Gives each of the four footer images a Fresco controller for a bundled resource URI. The
     * listener resizes each view once its final image is known.
     */
    private void initFourFooterImages() {
        updateScreenWidth();
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder().setUri(ImageUrlHelper.getUrl("res:///2130903804")).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                ViewGroup.LayoutParams params = ivIntro1.getLayoutParams();
                params.width = screenWidth;
                // The height keeps the image's aspect ratio at full screen width. For example, on
                // a 1080 px screen a 750×1000 image gives a ratio of 0.75 and a height of 1440.
                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                params.height = (int) (screenWidth / ratio);
                ivIntro1.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        }).build();
        ivIntro1.setController(controller1);

        AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder().setUri(ImageUrlHelper.getUrl("res:///2130903805")).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                ViewGroup.LayoutParams params = ivIntro2.getLayoutParams();
                params.width = screenWidth;
                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                params.height = (int) (screenWidth / ratio);
                ivIntro2.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }

        }).build();
        ivIntro2.setController(controller2);

        AbstractDraweeController controller3 = Fresco.newDraweeControllerBuilder().setUri(ImageUrlHelper.getUrl("res:///2130903806")).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                ViewGroup.LayoutParams params = ivIntro3.getLayoutParams();
                params.width = screenWidth;
                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                params.height = (int) (screenWidth / ratio);
                ivIntro3.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        }).build();
        ivIntro3.setController(controller3);

        AbstractDraweeController controller4 = Fresco.newDraweeControllerBuilder().setUri(ImageUrlHelper.getUrl("res:///2130903807")).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                ViewGroup.LayoutParams params = ivIntro4.getLayoutParams();
                params.width = screenWidth;
                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                params.height = (int) (screenWidth / ratio);
                ivIntro4.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        }).build();
        ivIntro4.setController(controller4);
    }

    /**
     * Same sizing as the four-image version, but only the first two footer views get a controller.
     */
    private void initTwoFooterImages() {
        updateScreenWidth();
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder().setUri(ImageUrlHelper.getUrl("res:///2130903808")).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                ViewGroup.LayoutParams params = ivIntro1.getLayoutParams();
                params.width = screenWidth;
                // The height follows width/height of the decoded image. For example, 1080 px width
                // and a 2:1 image give a height of 540.
                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                params.height = (int) (screenWidth / ratio);
                ivIntro1.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        }).build();
        ivIntro1.setController(controller1);

        AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder().setUri(ImageUrlHelper.getUrl("res:///2130903809")).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                ViewGroup.LayoutParams params = ivIntro2.getLayoutParams();
                params.width = screenWidth;
                float ratio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
                params.height = (int) (screenWidth / ratio);
                ivIntro2.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }

        }).build();
        ivIntro2.setController(controller2);
    }

    /**
     * Must run before the controllers are built, because their callbacks size the views from
     * screenWidth, which holds the default display's width in pixels.
     */
    private void updateScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    @OnClick(R.id.tv_2_buy)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_2_buy:
                // Checks run in order: missing id, then the selected pack sold out, and only then
                // is an order created.
                if (selectedPackId == -1) {
                    Toast.makeText(this, "无法支付，礼包id错误！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (currentSoldOut) {
                    Toast.makeText(this, "套餐已售完，无法下单购买", Toast.LENGTH_LONG).show();
                    return;
                }
                requestPackDetail(selectedPackId);
                break;
        }
    }

    /**
     * Returns true for a null or empty list, or when every item is sold out. For example, three
     * packs with two sold out return false.
     */
    private boolean isAllSoldOut() {
        if (packList == null)
            return true;
        if (packList.size() == 0)
            return true;
        int count = 0;
        for (GiftPackItem item : packList) {
            if (item.isSellOut)
                count++;
        }
        if (count == packList.size())
            return true;
        return false;
    }

    /**
     * Creates an order for the pack id. On success it stores the returned order id and pays it at
     * once with no coupon. A failure at either step shows the message in a dialog.
     */
    private void requestPackDetail(long id) {
        isRequesting = true;
        Params params = new Params();
        params.put("packId", String.valueOf(id));
        WxPayManager.getInstance(this).request(3, params, new WxPayManager.StatusCallback<String>() {
            @Override
            public void onSuccess(String data) {
                isRequesting = false;
                orderId = data;
                WxPayManager.getInstance(GiftPacksDetailAct.this).pay(orderId, "", 1, new WxPayManager.StatusCallback<String>() {
                    @Override
                    public void onSuccess(String entity) {
                    }

                    @Override
                    public void onFail(String msg) {
                        showMessageDialog(msg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                isRequesting = false;
                showMessageDialog(msg);
            }
        });
    }

    private void showMessageDialog(String msg) {
        // Skipped while the activity is finishing, so no dialog is shown on a closing window.
        if (isFinishing()) // 退出界面
            return;

        // All three button callbacks are empty; the dialog only shows the message with one button
        // labelled by setButtonText.
        ConfirmDialog cd = new ConfirmDialog(GiftPacksDetailAct.this, new ConfirmDialog.IConfirmDialogFace() {
            @Override
            public void clickMiddleButton() {

            }

            @Override
            public void clickLeftButton() {

            }

            @Override
            public void clickRightButton() {

            }
        });
        cd.setButtonText("确定");
        cd.setMessage(msg);
        cd.show();
    }

    /**
     * Delivered on the main thread. It pays the order stored in orderId, so it depends on an
     * earlier successful order creation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        // With no event or no coupon, the order is paid without a coupon id and with flag 1; with
        // a coupon, the choice is tracked and the order is paid with the coupon id and flag 0.
        if (event == null || event.coupon == null) {
            WxPayManager.getInstance(GiftPacksDetailAct.this).pay(orderId, "", 1, new WxPayManager.StatusCallback<String>() {
                @Override
                public void onSuccess(String entity) {
                }

                @Override
                public void onFail(String msg) {
                    showMessageDialog(msg);
                }
            });
        } else {
            AnalyticsUtils.track("order_coupoin_choose");
            WxPayManager.getInstance(GiftPacksDetailAct.this).pay(orderId, event.coupon.getCouponId(), 0, new WxPayManager.StatusCallback<String>() {
                @Override
                public void onSuccess(String entity) {
                }

                @Override
                public void onFail(String msg) {
                    showMessageDialog(msg);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, where positions include the header. Header
        // and footer were added without data, so their item is null and the click is ignored.
        GiftPackItem item = (GiftPackItem) parent.getAdapter().getItem(position);
        if (item == null)
            return;

        // Only a default branch exists, so every sort value takes the same path: clear selection
        // on all items, select the clicked one, redraw, then rebind the header.
        switch (item.sort) {
            default:
                for (GiftPackItem gpItem : ((List<GiftPackItem>) adapter.getItems())) {
                    gpItem.selected = 0;
                }
                item.selected = 1;
                adapter.notifyDataSetChanged();
                bindPackDetail(item);
                break;
        }
    }
}
