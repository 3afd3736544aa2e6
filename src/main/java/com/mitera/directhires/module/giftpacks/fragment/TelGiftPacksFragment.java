/*
 * Shows two rows of buyable packs, type 1 and type 2 (the "Reaper" views), and starts an order for
 * the chosen one. Each row has up to three selector buttons and one detail panel. loadGiftPacks
 * fetches the list, and onPacksLoaded splits it by type, binds each server-selected item into its
 * panel and styles the others as unselected buttons. Clicks go through selectPack, which updates
 * selectedPackId or selectedReaperPackId; buy clicks pass canBuySelected and then buyPack, which
 * stores the order number and pay type that onEvent later uses to change coupons. Views must be
 * bound and initButtonLists run before any styling, because styleButton indexes the button lists.
 */
package com.mitera.directhires.module.giftpacks.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.module.giftpacks.GiftPacksDetailAct;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MDawableTextView;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.Params;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.ApiObjectCallback;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import net.api.GiftPackListRequest;
import net.api.GiftPackListResponse;
import net.api.GiftPackListResponse.GiftPackItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TelGiftPacksFragment extends BaseFragment {
    /**
     * Views of the type-1 panel and its three selector buttons; the fields ending in Reaper below
     * mirror them for the type-2 panel.
     */
    @BindView
    LinearLayout mLinEmpty;
    @BindView
    LoadingLayout mLoadingLayout;
    @BindView
    ScrollView mSlMain;
    @BindView
    RelativeLayout rlMainGiftPack;
    @BindView
    RelativeLayout rlMainGiftPackReaper;
    @BindView
    SimpleDraweeView ivGift;
    @BindView
    TextView tvTitleTip;
    @BindView
    TextView tvTitle;
    @BindView
    TextView tvTitleDesc;
    @BindView
    TextView tvOriginPrice;
    @BindView
    TextView tvPrice;
    @BindView
    TextView tvNowPrice;
    @BindView
    MDawableTextView tvGiftPack1;
    @BindView
    MDawableTextView tvGiftPack2;
    @BindView
    MDawableTextView tvGiftPack3;
    @BindView
    TextView tvGiftPackTip;
    @BindView
    TextView tvShortPrice;

    @BindView
    SimpleDraweeView ivGiftReaper;
    @BindView
    TextView tvTitleTipReaper;
    @BindView
    TextView tvTitleReaper;
    @BindView
    TextView tvTitleDescReaper;
    @BindView
    TextView tvOriginPriceReaper;
    @BindView
    TextView tvPriceReaper;
    @BindView
    TextView tvNowPriceReaper;
    @BindView
    MDawableTextView tvGiftPackReaper1;
    @BindView
    MDawableTextView tvGiftPackReaper2;
    @BindView
    MDawableTextView tvGiftPackReaper3;
    @BindView
    TextView tvGiftPackTipReaper;
    @BindView
    TextView tvShortPriceReaper;

    /**
     * Items from the last load, split by type and kept in server order; selectPack treats its
     * index argument as a position in these lists.
     */
    private List<GiftPackItem> type1Packs = new ArrayList<>();
    private List<GiftPackItem> type2Packs = new ArrayList<>();
    /**
     * Filled by initButtonLists in the order 1, 2, 3, so button index 0 to 2 matches an item's
     * sort of 1 to 3 minus one.
     */
    private List<MDawableTextView> type1Buttons = new ArrayList<>();
    private List<MDawableTextView> type2Buttons = new ArrayList<>();
    /**
     * Minus one means nothing is chosen yet; onPacksLoaded sets it from an item with selected ==
     * 1, and selectPack sets it on a click.
     */
    private long selectedPackId = -1L;
    private long selectedReaperPackId = -1L;
    private boolean needsRefresh = false;
    /**
     * Set by onOrderSuccess in buyPack and read by onEvent when a coupon changes; both stay unset
     * until an order has been created.
     */
    private String orderNo;
    private int selectedPayType;

    /**
     * Kept so onDestroy can cancel the request in flight; each loadGiftPacks call replaces it.
     */
    GiftPackListRequest packRequest;

    /**
     * Binds the item at packIndex into the panel of the given type, which also styles its button
     * as selected, then resets every other item's button. packIndex must be below the list size,
     * because get is called with no bound check. Example: three type-1 items and packIndex 1 binds
     * item 1, and items 0 and 2 are restyled at their own sort minus one.
     */
    private void selectPack(int type, int packIndex) {
        if (type == 1) {
            if (type1Packs == null) {
                return;
            }
            // Returning on an empty list keeps get(packIndex) from throwing before any data has
            // loaded.
            if (type1Packs.size() == 0) {
                return;
            }
            if (type1Packs.get(packIndex) != null) {
                selectedPackId = type1Packs.get(packIndex).id;
                bindPackDetail(type1Packs.get(packIndex), 1);
            }
            // The chosen item's button was already styled by bindPackDetail; this loop finds each
            // other button from the item's own sort, not from its list position.
            for (int i = 0; i < type1Packs.size(); i++) {
                if (i != packIndex) {
                    if (type1Packs.get(i) != null) {
                        styleButton(type1Packs.get(i), type1Packs.get(i).type, type1Packs.get(i).sort - 1, false);
                    }
                }
            }
        } else if (type == 2) {
            if (type2Packs == null) {
                return;
            }
            if (type2Packs.size() == 0) {
                return;
            }
            if (type2Packs.get(packIndex) != null) {
                selectedReaperPackId = type2Packs.get(packIndex).id;
                bindPackDetail(type2Packs.get(packIndex), 2);
            }
            for (int i = 0; i < type2Packs.size(); i++) {
                if (i != packIndex) {
                    if (type2Packs.get(i) != null) {
                        styleButton(type2Packs.get(i), type2Packs.get(i).type, type2Packs.get(i).sort - 1, false);
                    }
                }
            }
        }
    }

    /**
     * Guards against double taps, then asks WxPayManager for an order carrying only the pack id;
     * the result arrives through the callback below.
     */
    private void buyPack(long packId) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Params params = new Params();
        params.put("packId", String.valueOf(packId));
        WxPayManager.with(getActivity()).createOrder(3, params, new WxPayManager.PayAgency.PayResultCallback() {
            @Override
            public void onOrderSuccess(int payType, String contactId, String orderId) {
                // Saved so that a later coupon change in onEvent can refer to this order and its
                // pay type.
                selectedPayType = payType;
                orderNo = orderId;
            }

            @Override
            public void onAlreadyPaySucceed() {

            }

            @Override
            public void onPayInfoError(String msg) {
                // The dialog's confirm button closes the host activity.
                showMessageDialog(msg);
            }

            @Override
            public void onPhoneUsed() {

            }
        });
    }

    /**
     * Registered in onCreateView for one action and unregistered in onDestroy; any matching
     * broadcast closes the host activity without reading the intent.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * Skips when the activity is gone or finishing, because a dialog needs a live window. Confirm
     * closes the activity, and cancel does nothing.
     */
    private void showMessageDialog(final String msg) {
        if (getActivity() != null) {
            if (getActivity().isFinishing()) {
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.setPositiveText("确定");
            dialog.setContent(msg);

            dialog.show();
        }
    }

    /**
     * Rebuilds both lists from packList, which must not be null because it is iterated directly.
     * Items whose type is neither 1 nor 2 are dropped. When several items of one type have
     * selected == 1, the last one wins the panel; when none does, the selected id keeps its
     * earlier value and the panel is not rebound.
     */
    private void onPacksLoaded(List<GiftPackItem> packList) {
        if (getActivity() != null) {
            if (getActivity().isFinishing()) {
                return;
            }
            type1Packs.clear();
            type2Packs.clear();
            for (GiftPackItem item : packList) {
                if (item.type == 1) {
                    type1Packs.add(item);
                    if (item.selected == 1) {
                        selectedPackId = item.id;
                        bindPackDetail(item, 1);
                    } else {
                        styleButton(item, item.type, item.sort - 1, false);
                    }
                } else if (item.type == 2) {
                    type2Packs.add(item);
                    if (item.selected == 1) {
                        selectedReaperPackId = item.id;
                        bindPackDetail(item, 2);
                    } else {
                        styleButton(item, item.type, item.sort - 1, false);
                    }
                }
            }
            // The type-1 panel is hidden only when it has no items, and nothing here sets it back
            // to VISIBLE on a later load.
            if (type1Packs == null || type1Packs.size() == 0) {
                rlMainGiftPack.setVisibility(View.GONE);
            }
            // The type-2 panel is also hidden when every one of its items is sold out; otherwise
            // it is shown again.
            if (type2Packs == null || type2Packs.size() == 0) {
                rlMainGiftPackReaper.setVisibility(View.GONE);
            } else {
                if (isAllSoldOut(2)) {
                    rlMainGiftPackReaper.setVisibility(View.GONE);
                } else {
                    rlMainGiftPackReaper.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the panel chosen by type from the item, then picks the badge background and styles the
     * selected button from sort. Example: sort 2 gives the plat background and button index 1. A
     * sort outside 1 to 3 fills the text but leaves the badge background and all buttons
     * unchanged.
     */
    private void bindPackDetail(GiftPackItem item, int type) {
        if (type == 1) {
            tvTitleTip.setText(item.typeStr + "-");
            tvTitle.setText(item.name);
            ivGift.setImageURI(ImageUrlHelper.toUri(item.pic));
            // The amount is wrapped in a red font tag, so fromHtml shows only that number in red
            // inside the brackets.
            Spanned content = Html.fromHtml("(含<font color=#ff5151>" + item.amount + "个</font>" + item.contentStr + ")");
            tvTitleDesc.setText(content);
            // The &yen; entity becomes the yen sign once fromHtml parses it.
            tvOriginPrice.setText(Html.fromHtml(String.format("原价&yen;:%s", item.originPrice)));
            MTextView.setMiddleLine(tvOriginPrice);
            tvPrice.setText(String.format("单价:%s元/个", item.unitPrice));
            tvNowPrice.setText(item.currentPrice);
            tvGiftPackTip.setText(item.subscribe);
            tvShortPrice.setText(item.discountoffStr);
            if (item.sort == 1) {
                tvShortPrice.setBackgroundResource(R.drawable.shape_pack_gold);
                styleButton(item, 1, 0, true);
            }
            if (item.sort == 2) {
                tvShortPrice.setBackgroundResource(R.drawable.shape_pack_plat);
                styleButton(item, 1, 1, true);
            }
            if (item.sort == 3) {
                tvShortPrice.setBackgroundResource(R.drawable.shape_pack_diam);
                styleButton(item, 1, 2, true);
            }
        } else if (type == 2) {
            // Same binding as above for the type-2 views, with styleButton given type 2.
            tvTitleTipReaper.setText(item.typeStr + "-");
            tvTitleReaper.setText(item.name);
            ivGiftReaper.setImageURI(ImageUrlHelper.toUri(item.pic));
            Spanned content = Html.fromHtml("(含<font color=#ff5151>" + item.amount + "个</font>" + item.contentStr + ")");
            tvTitleDescReaper.setText(content);
            tvOriginPriceReaper.setText(Html.fromHtml(String.format("原价&yen;:%s", item.originPrice)));
            MTextView.setMiddleLine(tvOriginPriceReaper);
            tvPriceReaper.setText(String.format("单价:%s元/个", item.unitPrice));
            tvNowPriceReaper.setText(item.currentPrice);
            tvGiftPackTipReaper.setText(item.subscribe);
            tvShortPriceReaper.setText(item.discountoffStr);
            if (item.sort == 1) {
                tvShortPriceReaper.setBackgroundResource(R.drawable.shape_pack_gold);
                styleButton(item, 2, 0, true);
            }
            if (item.sort == 2) {
                tvShortPriceReaper.setBackgroundResource(R.drawable.shape_pack_plat);
                styleButton(item, 2, 1, true);
            }
            if (item.sort == 3) {
                tvShortPriceReaper.setBackgroundResource(R.drawable.shape_pack_diam);
                styleButton(item, 2, 2, true);
            }
        }
    }

    /**
     * Sets text, colours, background and the sold-out drawable of one button, and makes the button
     * visible. Buttons that no item reaches keep their layout visibility. Index 3 or more returns
     * at once because each row has three buttons, so an item with sort 4 gets none; a sort of 0 or
     * less gives a negative index, which makes get throw.
     */
    private void styleButton(GiftPackItem item, int type, int index, boolean selected) {
        if (index >= 3) {
            return;
        }
        if (type == 1) {
            type1Buttons.get(index).setVisibility(View.VISIBLE);
            type1Buttons.get(index).setText(item.name + "\n" + item.amount + "个电话");
            // Selected means a bordered tinted background and text of rgb(255, 81, 81); a sold-out
            // item overrides both with grey text of rgb(187, 187, 187) and a grey bordered
            // background.
            if (selected) {
                type1Buttons.get(index).setBackgroundResource(R.drawable.shape_fef4f6_corner5_border);
                type1Buttons.get(index).setTextColor(Color.rgb(255, 81, 81));
                if (item.isSellOut) {
                    type1Buttons.get(index).setDrawableEnable(true);
                    type1Buttons.get(index).setTextColor(Color.rgb(187, 187, 187));
                    type1Buttons.get(index).setBackgroundResource(R.drawable.shape_f0f0f0_corner5_border);
                } else {
                    // Each branch sets the drawable state explicitly, so a reused button does not
                    // keep the sold-out mark from an earlier load.
                    type1Buttons.get(index).setDrawableEnable(false);
                }
            } else {
                // Unselected means a plain grey background and near-black text; sold out turns
                // only the text grey and enables the drawable.
                type1Buttons.get(index).setBackgroundResource(R.drawable.shape_f0f0f0_corner5);
                type1Buttons.get(index).setTextColor(Color.rgb(15, 15, 15));
                if (item.isSellOut) {
                    type1Buttons.get(index).setDrawableEnable(true);
                    type1Buttons.get(index).setTextColor(Color.rgb(187, 187, 187));
                } else {
                    type1Buttons.get(index).setDrawableEnable(false);
                }
            }
        } else if (type == 2) {
            type2Buttons.get(index).setVisibility(View.VISIBLE);
            // Type-2 buttons use the same rules, with a different unit label after the amount.
            type2Buttons.get(index).setText(item.name + "\n" + item.amount + "个推荐");
            if (selected) {
                type2Buttons.get(index).setBackgroundResource(R.drawable.shape_fef4f6_corner5_border);
                type2Buttons.get(index).setTextColor(Color.rgb(255, 81, 81));
                if (item.isSellOut) {
                    type2Buttons.get(index).setDrawableEnable(true);
                    type2Buttons.get(index).setTextColor(Color.rgb(187, 187, 187));
                    type2Buttons.get(index).setBackgroundResource(R.drawable.shape_f0f0f0_corner5_border);
                } else {
                    type2Buttons.get(index).setDrawableEnable(false);
                }
            } else {
                type2Buttons.get(index).setBackgroundResource(R.drawable.shape_f0f0f0_corner5);
                type2Buttons.get(index).setTextColor(Color.rgb(15, 15, 15));
                if (item.isSellOut) {
                    type2Buttons.get(index).setDrawableEnable(true);
                    type2Buttons.get(index).setTextColor(Color.rgb(187, 187, 187));
                } else {
                    type2Buttons.get(index).setDrawableEnable(false);
                }
            }
        }
    }

    /**
     * True when the list is empty or every item in it is sold out. Example: three items with two
     * sold out gives count 2, not 3, so the result is false.
     */
    private boolean isAllSoldOut(int type) {
        if (type == 1) {
            if (type1Packs == null) {
                return true;
            }
            if (type1Packs.size() == 0) {
                return true;
            }
            int count = 0;
            for (GiftPackItem item : type1Packs) {
                if (item.isSellOut) {
                    count++;
                }
            }
            if (count == type1Packs.size()) {
                return true;
            }
        } else if (type == 2) {
            if (type2Packs == null) {
                return true;
            }
            if (type2Packs.size() == 0) {
                return true;
            }
            int count = 0;
            for (GiftPackItem item : type2Packs) {
                if (item.isSellOut) {
                    count++;
                }
            }
            if (count == type2Packs.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as the currently selected id is found among the sold-out items, and
     * also when every item is sold out. It returns true for an empty list, or when the selection
     * is not sold out, and that includes minus one when nothing is chosen. Example: ids 10, 11 and
     * 12 with 11 sold out give false for selection 11 and true for selection 10.
     */
    private boolean canBuySelected(int type) {
        if (type == 1) {
            if (type1Packs == null) {
                return true;
            }
            if (type1Packs.size() == 0) {
                return true;
            }
            int count = 0;
            for (GiftPackItem item : type1Packs) {
                if (item.isSellOut) {
                    if (item.id == selectedPackId) {
                        return false;
                    }
                    count++;
                }
            }
            if (count == type1Packs.size()) {
                return false;
            }
        } else if (type == 2) {
            if (type2Packs == null) {
                return true;
            }
            if (type2Packs.size() == 0) {
                return true;
            }
            int count = 0;
            for (GiftPackItem item : type2Packs) {
                if (item.isSellOut) {
                    if (item.id == selectedReaperPackId) {
                        return false;
                    }
                    count++;
                }
            }
            if (count == type2Packs.size()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onReleaseResources() {
    }

    /**
     * The arguments bundle is empty, and no code here reads arguments.
     */
    public static TelGiftPacksFragment newInstance() {
        TelGiftPacksFragment fragment = new TelGiftPacksFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick
    public void onClick(View view) {
        // The three buttons in each row map to indexes 0, 1 and 2 of that type's list.
        switch (view.getId()) {
            case R.id.tv_gift_pack1:
                selectPack(1, 0);
                break;
            case R.id.tv_gift_pack2:
                selectPack(1, 1);
                break;
            case R.id.tv_gift_pack3:
                selectPack(1, 2);
                break;
            case R.id.tv_gift_pack_reaper1:
                selectPack(2, 0);
                break;
            case R.id.tv_gift_pack_reaper2:
                selectPack(2, 1);
                break;
            case R.id.tv_gift_pack_reaper3:
                selectPack(2, 2);
                break;
            // Opens the detail screen for the current selection, which can still be minus one if
            // nothing was chosen.
            case R.id.rl_info:
                Intent i = new Intent(getActivity(), GiftPacksDetailAct.class);
                i.putExtra(GiftPacksDetailAct.EXTRA_PACK_TYPE, 1);
                i.putExtra(GiftPacksDetailAct.EXTRA_PACK_ID, selectedPackId);
                getActivity().startActivity(i);
                break;
            case R.id.rl_info_reaper:
                Intent i2 = new Intent(getActivity(), GiftPacksDetailAct.class);
                i2.putExtra(GiftPacksDetailAct.EXTRA_PACK_TYPE, 2);
                i2.putExtra(GiftPacksDetailAct.EXTRA_PACK_ID, selectedReaperPackId);
                getActivity().startActivity(i2);
                break;
            // Checks for a fast click before the sold-out test, so a double tap shows neither the
            // toast nor a second order.
            case R.id.tv_2_buy_pack:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (canBuySelected(1)) {
                    buyPack(selectedPackId);
                } else {
                    Toast.makeText(getActivity(), "套餐已售完，无法下单购买", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_2_buy_reaper:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (canBuySelected(2)) {
                    buyPack(selectedReaperPackId);
                } else {
                    Toast.makeText(getActivity(), "套餐已售完，无法下单购买", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: views are bound first, then initButtonLists fills the button lists, and
     * only then does loadGiftPacks start, because its callback styles those buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tel_gift_packs_new, container, false);
        ButterKnife.bind(this, view);
        initButtonLists();
        loadGiftPacks();
        if (getActivity() != null) {
            BroadcastManager.getInstance().registerReceiverForAction(getActivity(), payResultReceiver, "action.wx.pay.result.ok.finish");
        }
        // The isRegistered check is needed because onCreateView can run again for the same
        // fragment, and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Undoes both registrations from onCreateView and cancels any pending list request, so no
     * callback arrives for a fragment that is being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            BroadcastManager.getInstance().unregisterReceiver(getActivity(), payResultReceiver);
        }
        if (packRequest != null) {
            packRequest.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clearing first lets a rebuilt view replace the old button references rather than add to
     * them.
     */
    private void initButtonLists() {
        type1Buttons.clear();
        type2Buttons.clear();
        type1Buttons.add(tvGiftPack1);
        type1Buttons.add(tvGiftPack2);
        type1Buttons.add(tvGiftPack3);
        type2Buttons.add(tvGiftPackReaper1);
        type2Buttons.add(tvGiftPackReaper2);
        type2Buttons.add(tvGiftPackReaper3);
    }

    /**
     * Builds a new request on each call and keeps it in packRequest. A success rebinds everything,
     * and a failure shows the error state with a retry. Both callbacks first check that the
     * activity is still alive, because they write to views.
     */
    private void loadGiftPacks() {
        packRequest = new GiftPackListRequest(new ApiObjectCallback<GiftPackListResponse>() {
            @Override
            public void onSuccess(GiftPackListResponse resp) {
                // A null response skips binding but still clears the loading state.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (resp != null) {
                        type1Packs.clear();
                        type2Packs.clear();
                        onPacksLoaded(resp.packs);
                    }
                    mLoadingLayout.setStatus(0);
                    // The empty view shows only when nothing came back
                    mLinEmpty.setVisibility(resp != null && !resp.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            protected boolean onFailDirect(ErrorReason reason) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The error state appears only when either list is empty, so a failed reload
                    // keeps items already on screen only if both types are loaded.
                    if (type1Packs.size() == 0 || type2Packs.size() == 0) {
                        rlMainGiftPack.setVisibility(View.GONE);
                        rlMainGiftPackReaper.setVisibility(View.GONE);
                        mLoadingLayout.setStatus(4, reason.getErrReason(), new LoadingLayout.OnRefreshListener() {
                            @Override
                            public void onClickRefresh(View v) {
                                // Retry clears the lists, shows the loading state again and calls
                                // loadGiftPacks, which replaces packRequest.
                                type1Packs.clear();
                                type2Packs.clear();
                                mLoadingLayout.setStatus(2);
                                loadGiftPacks();
                            }
                        });
                    }
                }
                return true;
            }
        });
        HttpExecutor.execute(packRequest);
    }

    /**
     * Runs on the main thread. A non-null coupon is applied to the stored order with the no-coupon
     * flag set to 0; a null event or coupon sends an empty coupon id with the flag set to 1. Both
     * callbacks give back the pay type that was saved when the order was created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        if (event != null && event.coupon != null) {
            AnalyticsUtils.trackEvent("order_coupoin_choose");
            WxPayManager.with(getActivity()).changeCoupon(orderNo, event.coupon.getCouponId(), 0, new WxPayManager.PayAgency.CouponChooseCallback() {
                @Override
                public void onFailed(ErrorReason reason) {

                }

                @Override
                public int getPayType() {
                    return selectedPayType;
                }

                @Override
                public void onSuccess(String orderId, int noCoupon, String paySDKInfo) {

                }
            });
        } else {
            WxPayManager.with(getActivity()).changeCoupon(orderNo, "", 1, new WxPayManager.PayAgency.CouponChooseCallback() {
                @Override
                public void onFailed(ErrorReason reason) {

                }

                @Override
                public int getPayType() {
                    return selectedPayType;
                }

                @Override
                public void onSuccess(String orderId, int noCoupon, String paySDKInfo) {

                }
            });
        }
    }

    /**
     * Reloads the list each time the fragment becomes visible, but only once its views exist,
     * which mLoadingLayout being non-null shows. Before that, onCreateView does the first load
     * itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && mLoadingLayout != null) {
            loadGiftPacks();
        }
    }
}
