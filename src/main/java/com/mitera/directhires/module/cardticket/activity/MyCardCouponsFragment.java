package com.mitera.directhires.module.cardticket.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.cardticket.adapter.CardCouponsPurchaseHistoryAdapter;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.task.NetworkChecker;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.error.ErrorReason;

import java.util.List;

import net.api.CouponListRequest2;
import net.api.CouponListResponse2;
import net.callback.ApiCallback;

/**
 * Shows one tab's coupon list, chosen by the status argument (0, 1 or 2). onCreateView binds the
 * views, and initList reads status and sets up the adapter. requestData runs only through
 * onLoadMore, which the host activity calls when the tab is shown or the screen resumes. A
 * successful response either fills the adapter or shows the empty panel. The panel's buy button
 * carries a tag set by updateEmptyView, and onClick reads that tag to decide between opening the
 * shop, finishing, or switching the parent pager to tab 0.
 */
public class MyCardCouponsFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    @BindView
    SwipeRefreshListView mLvListview;
    @BindView
    View llNoPayData;
    @BindView
    TextView mTvBuy;

    CardCouponsPurchaseHistoryAdapter adapter;
    /**
     * 0 until initList reads the argument; it also selects the analytics page name and whether the
     * adapter shows valid cards.
     */
    private int status;
    /**
     * Set from each successful response and read by updateEmptyView, so it must be assigned before
     * that call.
     */
    private int forceStatus;

    @Override
    public void onReleaseResources() {

    }

    /**
     * Pull-to-refresh does nothing here; loading comes only through onLoadMore.
     */
    @Override
    public void onRefresh() {
    }

    public static BaseFragment newInstance(int status, long orderPackId, String from) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putLong("orderPackId", orderPackId);
        // A null `from` is stored as an empty string, so the later equalsIgnoreCase check against
        // the shop tag simply fails.
        bundle.putString("from", from == null ? "" : from);
        BaseFragment fragment = new MyCardCouponsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void trackEvent(String name) {
        AnalyticsUtils.onEvent(name, getPageName());
    }

    private void trackEventWithTag(String name, String tag) {
        AnalyticsUtils.onEvent(name, getPageName(), tag);
    }

    /**
     * Only tab 1 sets a tag: forceStatus 1 gives tag 1 (buy), and forceStatus 2 gives tag 2 (go to
     * the first tab). Other tabs keep whatever tag the button already has, which is none at first,
     * and onClick treats no tag as buy.
     */
    private void updateEmptyView(boolean visible) {
        llNoPayData.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (status == 1 && forceStatus == 1) {
            mTvBuy.setTag(1);
            mTvBuy.setText(R.string.no_dir_cards2buy);
        } else if (status == 1 && forceStatus == 2) {
            mTvBuy.setTag(2);
            mTvBuy.setText(R.string.no_effect_card2see);
        } else {
            mTvBuy.setText(R.string.no_dir_cards2buy);
        }
    }

    private void initList() {
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
        adapter = new CardCouponsPurchaseHistoryAdapter();
        // Tabs 0 and 1 show their cards as valid, while tab 2 (status 2) shows them as invalid.
        adapter.setValid(status < 2);
        mLvListview.setAdapter(adapter);
        mLvListview.getRefreshableView().setOnItemClickListener(this);
        mLvListview.setOnPullRefreshListener(this);
    }

    private void requestData() {
        CouponListRequest2 request = new CouponListRequest2(new ApiCallback<CouponListResponse2>() {
            @Override
            public void handleInChildThread(ApiData<CouponListResponse2> response) {
            }

            @Override
            public void onStart() {
                super.onStart();
                // With no connection it warns and stops the spinner, but the request is still
                // executed.
                if (!NetworkChecker.isConnected()) {
                    if (getActivity() != null && !getActivity().isFinishing()){
                        T.ss("网络无法连接，请检查网络");
                        mLvListview.setRefreshing(false);
                    }
                } else {
                    if (mLvListview != null) {
                        mLvListview.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (mLvListview != null) {
                    mLvListview.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(ErrorReason errReason) {
                T.ss(errReason.getErrReason());
            }

            @Override
            public void onSuccess(ApiData<CouponListResponse2> response) {
                // mLvListview is null once the views are unbound, so a late response is dropped.
                if (mLvListview == null || response == null || response.resp == null) {
                    return;
                }
                CouponListResponse2 dataBean = response.resp;
                // Stored before updateEmptyView below, which reads it.
                forceStatus = dataBean.forceStatus;
                List<CouponListResponse2.CouponItem> favorDtos = dataBean.result;
                if (favorDtos == null || favorDtos.size() == 0) {
                    updateEmptyView(true);
                    llNoPayData.setTag(0);
                    trackEvent("topcard_emp_show");
                } else {
                    trackEvent("topcard_show");
                    updateEmptyView(false);
                    // Clearing before adding makes repeated loads replace the list rather than
                    // append to it.
                    adapter.clearData();
                    adapter.addData(favorDtos);
                }
            }
        });
        request.status = status;
        // The arguments come from newInstance, which sets orderPackId.
        request.orderPackId = getArguments().getLong("orderPackId");
        HttpExecutor.execute((AbsApiRequest) request);
    }

    /**
     * Maps status to the analytics page name; any other status yields the empty string.
     */
    private String getPageName() {
        String pageName = "";
        switch (status) {
            case 0:
                pageName = "pre_use";
                break;
            case 1:
                pageName = "using";
                break;
            case 2:
                pageName = "invalid";
                break;
            default:
                break;
        }
        return pageName;
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_buy: {
                Object tag = view.getTag();
                // No tag or tag 1 means buy. If this screen was opened from the shop (from equals
                // CardCouponsShopAct.TAG), finishing returns there instead of stacking another
                // shop screen; otherwise the shop is launched.
                if (tag == null || tag.toString().equals("1")) {
                    Bundle arguments = getArguments();
                    if (arguments != null) {
                        String from = arguments.getString("from");
                        if (CardCouponsShopAct.TAG.equalsIgnoreCase(from)) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            CardCouponsShopAct.launch(getActivity());
                        }
                    } else {
                        CardCouponsShopAct.launch(getActivity());
                    }
                } else if ("2".equals(tag.toString())) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MyCardCouponsAct) {
                        ((MyCardCouponsAct) activity).mViewPager.setCurrentItem(0);
                    }
                }
                // A missing tag is reported to analytics as "0".
                trackEventWithTag("topcard_emp_clk", tag == null ? String.valueOf(0) : String
                        .valueOf(tag));
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_card_coupons, container, false);
        ButterKnife.bind(this, view);
        // initList must run after binding, since it uses mLvListview.
        initList();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object itemAtPosition = parent.getItemAtPosition(position);
        if (itemAtPosition == null) return;
        CouponListResponse2.CouponItem item = (CouponListResponse2.CouponItem) itemAtPosition;
        // Click analytics are sent only for items with a headerNum; the page name repeats the
        // mapping in getPageName.
        if (item.headerNum != null) {
            String pageName = "";
            switch (status) {
                case 0:
                    pageName = "pre_use";
                    break;
                case 1:
                    pageName = "using";
                    break;
                case 2:
                    pageName = "invalid";
                    break;
                default:
                    break;
            }
            AnalyticsUtils.onEventWithParams("topcard_clk", pageName, String.valueOf(item.packId), item.headerNum);
        }
        // Each click opens the item's url, whether or not it has a headerNum.
        String url = item.url;
        UrlOpener.open(getActivity(), url);
    }
}
