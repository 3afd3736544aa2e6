/*
 * Lists all orders (request type 0) in a swipe list, ten per page, and opens an order's detail
 * when tapped. requestOrders sends an OrderListRequest for currentPage, and
 * PayAllOrderFragmentOrderListCallback handles the reply. The static isLoading accessors give
 * package classes access to the loading flag. A pay-result broadcast receiver and an EventBus
 * subscription are set up in onCreate and removed in onReleaseResources, and a
 * PayOrderChangedEvent reloads the list from the first page.
 */
package com.mitera.directhires.module.pay.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.cardticket.activity.CardCouponsShopAct;
import com.mitera.directhires.module.pay.activity.OrderDetailAct;
import com.mitera.directhires.module.pay.adapter.PayOrderAdapter;
import com.mitera.directhires.module.pay.event.PayOrderChangedEvent;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.mitera.directhires.views.swipelayout.SwipeLayout;
import com.twl.http.HttpExecutor;

import java.util.ArrayList;

import net.api.OrderListRequest;
import net.api.OrderListResponse.OrderItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayAllOrderFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener, SwipeLayout.OnSwipeListener {
    private boolean isLoading;
    @BindView(R.id.ll_no_pay_data)
    LinearLayout ll_no_pay_data;
    @BindView(R.id.lv_listview)
    SwipeRefreshListView mLvListview;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    public ArrayList<OrderItem> orders;
    PayOrderAdapter orderAdapter;
    /**
     * Pages are numbered from 1. onLoadMore resets to 1, and onRefresh moves one page forward.
     */
    private int currentPage = 1;
    OrderListRequest orderListRequest;
    public static PayAllOrderFragment newInstance() {
        PayAllOrderFragment fragment = new PayAllOrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PayAllOrderFragment() {
        // orders is created here, so the list exists before any response arrives.
        orders = new ArrayList<>();
    }

    static boolean getIsLoading(PayAllOrderFragment fragment) {
        return fragment.isLoading;
    }

    static boolean setIsLoading(PayAllOrderFragment fragment, boolean isLoading) {
        fragment.isLoading = isLoading;
        return isLoading;
    }

    private void requestOrders() {
        // Each call builds a fresh request bound to this fragment's callback. The page is copied
        // from currentPage at the moment of the call.
        orderListRequest = new OrderListRequest(new PayAllOrderFragmentOrderListCallback(this));
        orderListRequest.page = currentPage;
        orderListRequest.pageSize = 10;
        orderListRequest.type = 0;
        HttpExecutor.execute(orderListRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // The receiver field is assigned by its initializer when the fragment is constructed, so
        // it is already set when registered here. It is unregistered in onReleaseResources against
        // the same activity.
        BroadcastManager.getInstance().registerReceiverForAction(getActivity(), payResultReceiver, "action.wx.pay.result.ok.finish");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_all_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        mLvListview.setOnRefreshListener(this);
        // startRefresh begins a refresh as soon as the view is created. The fragment serves as
        // both the refresh listener and the pull-refresh listener.
        mLvListview.startRefresh();
        mLvListview.setOnPullRefreshListener(this);
        mLvListview.getRefreshableView().setOnItemClickListener(this);
        tv_buy.setOnClickListener(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayOrderChangedEvent event) {
        // Any order change reloads the list from page 1 by way of onLoadMore.
        onLoadMore();
    }

    BroadcastReceiver payResultReceiver = new PayAllOrderFragmentClosure(this);

    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
        BroadcastManager.getInstance().unregisterReceiver(getActivity(), payResultReceiver);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only non-null OrderItem rows with a non-empty headerNum open the detail screen. Every
        // other position is ignored.
        Object obj = parent.getItemAtPosition(position);
        if (obj == null) return;
        if (obj instanceof OrderItem) {
            OrderItem orderInfo = (OrderItem) obj;
            if (!TextUtils.isEmpty(orderInfo.headerNum))
            OrderDetailAct.start(getActivity(), orderInfo.headerNum, -2, orderInfo.status);
        }
    }

    @Override
    public void onRefresh() {
        // Example: with currentPage at 1, a refresh requests page 2.
        currentPage++;
        requestOrders();
    }

    @Override
    public void onLoadMore() {
        // Resetting to page 1 and dropping the adapter reference starts the list over from the
        // first page.
        currentPage = 1;
        orderAdapter = null;

        requestOrders();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                CardCouponsShopAct.start(getActivity(), false, null);
                break;
        }
    }

    Unbinder unbinder;
}
