/*
 * Shows the second-employ card screen: a header with a title and one of two card views, followed
 * by a list of order entries. initHeader builds the header, adapter and list view. Order data is
 * fetched by loadOrderInfo, which this class calls only from onLoadMore. The response sets buyType
 * and everBought; these choose the visible card and the analytics label logged when the order
 * button opens JobSelectAct. The launch extras are stored, with lid kept in the shared
 * SecondEmployFromUtil instance, and EventBus events close the screen or open a web page.
 */
package com.mitera.directhires.module.secondemploy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.module.secondemploy.adapter.AdapterEmployOrder;
import com.mitera.directhires.module.secondemploy.event.CloseSecondEmployEvent;
import com.mitera.directhires.module.secondemploy.event.OpenWebEvent;
import com.mitera.directhires.module.secondemploy.model.SecondEmployFromUtil;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.twl.http.HttpExecutor;

import java.util.List;

import net.api.SecondEmployOrderRequest;
import net.api.SecondEmployOrderResponse;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * boss秒聘入口和订单
 */
public class SecondEmployCardOrderAB extends AppCompatActivity implements SwipeRefreshListView.OnLoadMoreListener {

    public static final String TAG = "SecondEmployCardOrderAB";

    /**
     * Both values are read from the launch intent and forwarded to JobSelectAct. couponId becomes
     * null when the extra is absent.
     */
    public String couponId = "";
    public int source = 0;

    @BindView
    SwipeRefreshListView mSwipeRefreshListView;
    @BindView
    ImageView iv_question;

    SecondEmployOrderRequest orderRequest;

    TextView titleView;

    /**
     * Values 0 and 2 show card A and value 1 shows card B; any other value leaves both cards as
     * they were. It stays 0 until the first response arrives.
     */
    int buyType;
    /**
     * Taken from the response only when buyType is 1; otherwise it is reset to 0.
     */
    int everBought;// 0：曾经有优惠券 1；从未购买过

    View cardViewA;
    View cardViewB;

    AdapterEmployOrder adapter;

    private void loadOrderInfo() {
        orderRequest = new SecondEmployOrderRequest(new ApiCallback<SecondEmployOrderResponse.OrderInfo>() {
            @Override
            public void handleResponse(SecondEmployOrderRequest url, SecondEmployOrderResponse.OrderInfo result) {
                // Ignores a response that arrives after finishing, and ignores an empty response.
                if (isFinishing() || result == null) {
                    return;
                }

                buyType = result.buyType;
                // The reset keeps a value from an earlier load from carrying over when the new
                // buyType is not 1.
                everBought = 0;

                if (buyType == 0 || buyType == 2) {
                    cardViewA.setVisibility(View.VISIBLE);
                    cardViewB.setVisibility(View.GONE);
                } else if (buyType == 1) {
                    cardViewA.setVisibility(View.GONE);
                    cardViewB.setVisibility(View.VISIBLE);
                    everBought = result.everBought;
                }
                // The order info is bound for every buyType, including values that change neither
                // card.
                bindOrderInfo(result);
            }

            @Override
            public void handleErrorResponse(SecondEmployOrderRequest url, int errCode, String msg) {
            }
        });

        HttpExecutor.execute(orderRequest);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SecondEmployCardOrderAB.class);
        context.startActivity(intent);
    }

    public static void startWithSource(Context context, String couponId, int source, String lid) {
        Intent intent = new Intent();
        intent.setClass(context, SecondEmployCardOrderAB.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("source", source);
        intent.putExtra("lid", lid);
        context.startActivity(intent);
    }


    /**
     * 绑定秒聘总信息
     */
    private void bindOrderInfo(SecondEmployOrderResponse.OrderInfo orderInfo) {
        String title = orderInfo.title;
        List orderList = orderInfo.flashEmployList;

        // With a null list the method returns before setting the title, so both the title and the
        // list keep their previous contents.
        if (orderList == null) {
            return;
        }
        titleView.setText(title);
        // Clearing before addAll replaces the entries, so repeated loads do not duplicate rows.
        adapter.clear();
        adapter.addAll(orderList);
    }

    private void initHeader() {
        // The header is inflated without a parent and then attached to the list as a header view.
        View header = getLayoutInflater().inflate(R.layout.layout_header_second_employ_order, null);
        titleView = (TextView) header.findViewById(R.id.tv_second_title);
        cardViewA = header.findViewById(R.id.cl_a);
        cardViewB = header.findViewById(R.id.cl_b);

        // The header is added before the adapter is installed.
        mSwipeRefreshListView.addHeaderView(header);
        adapter = new AdapterEmployOrder();
        mSwipeRefreshListView.setAdapter(adapter);
        // This activity is the listener, and its onLoadMore reloads the order info.
        mSwipeRefreshListView.setOnPullRefreshListener(this);
        mSwipeRefreshListView.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        loadOrderInfo();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                // buyType 0 logs "buy" and buyType 1 logs a label chosen by everBought. buyType 2
                // logs nothing but still opens job selection.
                if (buyType == 0) {
                    AnalyticsUtils.logEvent("direcard_buy_cd", "buy");
                } else if (buyType == 1) {
                    AnalyticsUtils.logEvent("direcard_buy_cd", everBought == 0 ? "buy_ever" : "buy_never");
                }
                // lid is read back from the singleton that onCreate filled.
                JobSelectAct.start(SecondEmployCardOrderAB.this, couponId, source, SecondEmployFromUtil.getInstance().lid);
                break;//选择岗位
            case R.id.iv_question:
                // Opens a fixed help page in the in-app web view.
                WebViewActivity.open(SecondEmployCardOrderAB.this, "https://jobs.example/html/spa/about.html#/qa?_k=gkix64");
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this, false, false);
        setContentView(R.layout.activity_second_employ_card_order_b);
        // Binding must precede initHeader, which uses mSwipeRefreshListView.
        ButterKnife.bind(SecondEmployCardOrderAB.this);
        couponId = getIntent().getStringExtra("couponId");
        source = getIntent().getIntExtra("source", 0);
        // lid goes into a process-wide singleton, so it is null when the extra is absent and later
        // screens can read it.
        SecondEmployFromUtil.getInstance().lid = getIntent().getStringExtra("lid");
        initHeader();

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(SecondEmployCardOrderAB.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending order request so its callback does not run after destruction.
        if (orderRequest != null) orderRequest.cancelRequest();
        EventBus.getDefault().unregister(SecondEmployCardOrderAB.this);
    }

    @Subscribe
    public void onEvent(CloseSecondEmployEvent event) {
        // Another screen can close this one by posting CloseSecondEmployEvent.
        finish();
    }

    @Subscribe
    public void onEvent(OpenWebEvent event) {
        // Opens the URL carried by the event in the in-app web view.
        WebViewActivity.open(SecondEmployCardOrderAB.this, event.url);
    }

}
