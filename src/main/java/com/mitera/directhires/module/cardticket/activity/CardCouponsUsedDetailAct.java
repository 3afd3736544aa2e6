/*
 * Shows how a purchased card or gift pack has been used: it reads a pack id from the launching
 * intent, fetches the pack's detail, fills a header with counts and lists the job seekers the pack
 * was used on. The response is parsed on a worker thread inside loadOrderDetail, which copies the
 * pack's figures into the activity's fields. onComplete then calls bindHeader, which reads those
 * fields, and passes the returned rows to refreshList through the shared dataList. Tapping a row
 * opens that seeker's detail page, while the intro and use links open a web page or return to the
 * main screen.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.giftpacks.entity.OrderPackResponse;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.module.main.activity.MainActivity;
import com.mitera.directhires.module.main.adapter.UsedGiftPackAdapter;
import com.mitera.directhires.module.main.entity.FindBossGeekUsedGiftPackV2;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardCouponsUsedDetailAct extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Backing list handed to the adapter when it is first created; it is filled only with
     * FindBossGeekUsedGiftPackV2 items, which onItemClick relies on when casting.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Created lazily by refreshList on the first non-empty result and reused after that.
     */
    private UsedGiftPackAdapter adapter;

    @BindView(R.id.lv_data)
    ListView listView;
    @BindView(R.id.ll_no_use_data)
    LinearLayout llNoUseData;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_unused_num)
    TextView tvUnusedNum;
    @BindView(R.id.iv_phone_gift_pack_left)
    SimpleDraweeView ivPhoneGiftPackLeft;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_use_tip)
    TextView tvUseTip;
    @BindView(R.id.tv_intro)
    MTextView tvIntro;

    /**
     * These -1 and empty defaults stay until a response carrying an orderPack arrives; bindHeader
     * changes no header text for a packType outside 1 to 3, such as this -1.
     */
    private int packType = -1;
    private long cardCouponsId = -1L;//卡券Id
    private int totalAmount = -1;//总数量
    private int usedAmount = -1;//已使用数量
    private int surplusAmount = -1;//卡券剩余的次数
    private String packName = "";//礼包名称
    private String packPicUrl = "";//礼包图片的URL
    private String packTypeName = "";//礼包类型的名字
    private String packContent = "";//礼包内容介绍
    public OrderPackResponse.OrderPack orderPack;

    /**
     * A negative id, including the -1 left when the intent lacks the extra, makes no request and
     * leaves the screen unfilled. The worker-thread step returns a two-element array of message
     * and row list, which onComplete unpacks.
     */
    private void loadOrderDetail(long orderPackId) {
        if (orderPackId < 0) {
            return;
        }
        showProgressDialog("加载中，请稍后");
        String url = ApiUrls.URL_ORDER_PACK_USED_DETAIL;
        Params params = new Params();
        params.put("orderPackId", orderPackId + "");
        getRequest().get(url, Request.buildCommonParams(url, params),
                new ParsingRequestCallback() {
                    @Override
                    protected Object[] onParseByChildThread(final JSONObject completedJson,
                                                            final String responseStr) throws JSONException, AutoLoginException, MException {
                        // Returning null instead of a two-element array makes onComplete show the
                        // network error toast.
                        if (completedJson == null) {
                            return null;
                        }
                        final Request.RequestMessage requestMessage = Request.parseMessage(completedJson);
                        // When parseMessage yields a message, it is passed on with no list and the
                        // body is not parsed.
                        if (requestMessage != null) {
                            return new Object[]{requestMessage, null};
                        }
                        final OrderPackResponse response = JsonParser.getInstance().fromJson(
                                responseStr, OrderPackResponse.class);
                        // Fields are written here, off the main thread, and read later by
                        // bindHeader in onComplete; without an orderPack they keep their earlier
                        // values. usedAmount is derived: amount 10 with surplusAmount 3 gives 7
                        // used.
                        if (response.orderPack != null) {
                            orderPack = response.orderPack;
                            totalAmount = response.orderPack.amount;
                            surplusAmount = response.orderPack.surplusAmount;
                            usedAmount =
                                    totalAmount - response.orderPack.surplusAmount;
                            packName = response.orderPack.name;
                            packPicUrl = response.orderPack.picV2;
                            packTypeName = response.orderPack.packTypeStr;
                            packContent = response.orderPack.contentStr;
                            packType = response.orderPack.packType;
                        }
                        return new Object[]{requestMessage, response.result};
                    }

                    @Override
                    protected void onComplete(Object... objects) {
                        dismissProgressDialog();
                        // Any result other than exactly a message plus a list is treated as a
                        // network failure.
                        if (objects == null || objects.length != 2) {
                            T.ss("网络连接异常，数据提交失败");
                            return;
                        }
                        // The header is bound before the message check, so the pack figures show
                        // even when the list part is not accepted.
                        bindHeader();
                        final Request.RequestMessage msg = (Request.RequestMessage) objects[0];
                        if (Request.checkMessage(msg)) {
                            List<FindBossGeekUsedGiftPackV2> data = (List<FindBossGeekUsedGiftPackV2>) objects[1];
                            tvUse.setVisibility(View.VISIBLE);
                            tvUseTip.setVisibility(View.VISIBLE);
                            tvIntro.setVisibility(View.VISIBLE);
                            // With no rows, a pack whose useStatus is 2 hides the use link and
                            // says the card has expired, leaving the list view as it was; any
                            // other status swaps the list for the empty-state layout.
                            if (data == null || data.size() == 0) {
                                if (orderPack != null && orderPack.useStatus == 2) {
                                    tvUse.setVisibility(View.GONE);
                                    tvUseTip.setText("该直聘卡已失效");
                                } else {
                                    listView.setVisibility(View.GONE);
                                    llNoUseData.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                            listView.setVisibility(View.VISIBLE);
                            llNoUseData.setVisibility(View.GONE);
                            // dataList is refilled in place, so an adapter already built over it
                            // sees the new rows.
                            dataList.clear();
                            dataList.addAll(data);
                            refreshList();
                        }
                    }

                    @Override
                    protected void onFaild(Failed failed) {
                        // Shows the failure's error text and closes the progress dialog that
                        // loadOrderDetail opened.
                        T.ss(failed.error());
                        dismissProgressDialog();
                    }
                }
                );
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // This id becomes the orderPackId of the detail request; it stays -1 when the extra is
            // missing.
            cardCouponsId = intent.getLongExtra("Card_Coupons_ID", -1L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the id must be read before loadOrderDetail runs, and ButterKnife.bind
        // must run before initViews, whose listeners need the bound views.
        parseIntent();
        setContentView(R.layout.activity_card_coupons_used_detail);
        setTitleWithBack("使用详情", true);
        ButterKnife.bind(this);
        initViews();
        loadOrderDetail(cardCouponsId);
    }

    private void initViews() {
        //点击打开说明页
        tvIntro.setOnClickListener(this);
        tvIntro.applyLinkStyle();

        tvUse.setOnClickListener(this);
    }


    private void bindHeader() {
        // Header text depends on packType. For type 1 with amount 10 and surplus 3 it shows
        // 含10张极速电话卡 and 已使用：7张 剩余3张, but only when both counts are non-negative. Type 2 hides the
        // total line, uses the red-count description as the name and labels usedAmount as
        // recommendations. Type 3 shows the purchased count in place of the card total.
        if (packType == 1) {
            if (totalAmount >= 0 && usedAmount >= 0) {
                tvName.setText(packName);
                tvTotalNum.setVisibility(View.VISIBLE);
                tvTotalNum.setText("含" + totalAmount + "张极速电话卡");
                tvUnusedNum.setText("已使用：" + usedAmount + "张    剩余" + surplusAmount + "张");
            }
        } else if (packType == 2) {
            tvTotalNum.setVisibility(View.GONE);
            tvName.setText(buildGiftDesc());
            tvUnusedNum.setText("已推荐： " + usedAmount + "个");
        } else if (packType == 3) {
            tvName.setText(packName);
            tvTotalNum.setVisibility(View.VISIBLE);
            tvTotalNum.setText("已购买：" + totalAmount + "张");
            tvUnusedNum.setText("已使用：" + usedAmount + "张    剩余" + surplusAmount + "张");

        }
        setTitleWithBack("使用详情", true);


        // The image is set only when a URL was received; otherwise the layout's default image
        // stays.
        if (!TextUtils.isEmpty(packPicUrl)) {
            ivPhoneGiftPackLeft.setImageURI(ImageUrlHelper.parse(packPicUrl));
        }
    }

    private void refreshList() {
        if (adapter == null) {
            adapter = new UsedGiftPackAdapter(this, dataList, false);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        } else {
            adapter.clearData();
            adapter.addData(dataList);
            adapter.notifyDataSetChanged();
        }
    }


    @NonNull
    private Spanned buildGiftDesc() {
        String comment = "";
        if (!TextUtils.isEmpty(packContent)) {
            comment = packContent;
        }
        String htmlStrBig = "礼包含" + comment
                + "：<font color=#ff5151>" + totalAmount + "个</font>";
        return Html.fromHtml(htmlStrBig);
    }


    @Override
    public void onClick(View v) {
        // Both clickable views share this listener and are told apart by view id.
        if (v.getId() == R.id.tv_intro) {
            WebViewActivity.start(this, ApiUrls.URL_CARD_INTRO);
        } else if (v.getId() == R.id.tv_use) {
            // For the use link, the event is logged, this screen finishes, and MainActivity starts
            // with its task cleared and the tab extra set to 0.
            EventLogger.log("F3_b_phone_box_mine_gouse", null, null);
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("tab", "0");
            ActivityNavigator.startActivity(CardCouponsUsedDetailAct.this, intent, true, 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // position is used directly as an index into dataList, whose rows are all
        // FindBossGeekUsedGiftPackV2 items.
        FindBossGeekUsedGiftPackV2 geek = (FindBossGeekUsedGiftPackV2) dataList.get(position);
        // The detail screen gets the tapped seeker's uid, the logged-in user's uid and fixed
        // source tags.
        Intent intent = new Intent(this, GeekDetailNewAct.class);
        intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", geek.uid);
        intent.putExtra("com.mitera.directhires.DATA_ID", LoginManager.getUid());
        intent.putExtra("lid", "F3-boss-phonebox");
        intent.putExtra("lid2", "F3-boss-phonebox");
        intent.putExtra("from", "boss");
        ActivityNavigator.startActivity(this, intent);
    }

}
