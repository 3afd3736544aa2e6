/*
 * Handles one page load of the order list: onStart sets the fragment's loading flag, onSuccess
 * builds or extends the list, and onComplete clears the flag and ends the pull-to-refresh. The
 * adapter wraps the fragment's own orders list, so adding to that list and calling
 * notifyDataSetChanged updates the rows. Resetting orderAdapter to null is how the fragment asks
 * for a fresh list.
 */
package com.mitera.directhires.module.pay.fragment;

import android.view.View;

import com.mitera.directhires.module.pay.adapter.PayOrderAdapter;
import com.twl.http.ApiData;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import net.api.OrderListResponse;

/**
 * 订单列表一页的回答: 第一页 (orderAdapter 为空) 时换掉原来的订单, 之后的页接在后面; 不满一页 (10 个) 就没有更多了
 */
public final class PayAllOrderFragmentOrderListCallback extends AbsRequestCallback<OrderListResponse> {

    private final PayAllOrderFragment fragment;

    public PayAllOrderFragmentOrderListCallback(PayAllOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        PayAllOrderFragment.setIsLoading(fragment, true);
    }

    @Override
    public void onSuccess(ApiData<OrderListResponse> data) {
        // Nothing is updated while the list view field is null.
        if (fragment.mLvListview == null) {
            return;
        }
        // Old orders are cleared only when a new adapter is made, so pages that follow append to
        // the same list.
        if (fragment.orderAdapter == null) {
            fragment.orders.clear();
            fragment.orderAdapter = new PayOrderAdapter(fragment.orders);
            fragment.mLvListview.setAdapter(fragment.orderAdapter);
        }
        if (data != null && data.resp != null && data.resp.orderList != null) {
            fragment.orders.addAll(data.resp.orderList);
        }
        fragment.orderAdapter.notifyDataSetChanged();
        // The empty-state layout shows only when no orders are left after this page is added.
        fragment.ll_no_pay_data.setVisibility(fragment.orders.isEmpty() ? View.VISIBLE : View.GONE);
        // A page of fewer than 10 orders, e.g. 7, ends paging; exactly 10 keeps loading open even
        // if the server has no more.
        if (data == null || data.resp == null || data.resp.orderList == null || data.resp.orderList.size() < 10) {
            fragment.mLvListview.showNoMoreData();
        }
    }

    @Override
    public void onFailed(ErrorReason reason) {
    }

    @Override
    protected void onComplete() {
        // Clears the flag set in onStart.
        PayAllOrderFragment.setIsLoading(fragment, false);
        if (fragment.mLvListview != null) {
            fragment.mLvListview.onRefreshComplete();
        }
    }
}
