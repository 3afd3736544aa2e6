/*
 * Renders each CouponItem of a refresh-card pack list into a row of item_super_refresh_card_shop.
 * The base adapter calls bindItem with untyped arguments, which are cast to ViewHolder and
 * CouponItem. The typed overload then copies the item's fields into the views that ButterKnife
 * bound in the ViewHolder constructor.
 */
package com.mitera.directhires.module.cardticket.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.base.DeprecatedHolderAdapter;

import net.api.CouponListResponse.CouponItem;

public class SuperRefreshCardShopAdapter extends DeprecatedHolderAdapter {
    @Override
    protected Object createHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    protected void bindItem(Object holder, Object o) {
        bindItem((ViewHolder) holder, (CouponItem) o);
    }

    protected void bindItem(ViewHolder holder, CouponItem couponItem) {
        // A selected value of 1 shows the selected icon; any other value shows the unselected one.
        holder.ivSelect.setImageResource(couponItem.selected == 1 ? R.mipmap.icon_pack_selected : R.mipmap.icon_pack_unselect);
        holder.mTvRefreshCheerPackName.setText(couponItem.name);
        // Prices are printed as given with 元 appended, so 9.9 becomes 9.9元.
        holder.mTvRefreshCheerPackMoney.setText(String.format("%s元", couponItem.currentPrice));
        holder.mTvRefreshCheerPackOriginalMoney.setText(String.format("%s元", couponItem.originPrice));
        // setFlags replaces the paint's whole flag set with the strike-through flag, and this
        // happens on every bind.
        holder.mTvRefreshCheerPackOriginalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        holder.mTvRefreshCheerPackNumber.setText(couponItem.subscribe);
    }

    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_super_refresh_card_shop;
    }

    static class ViewHolder {
        @BindView(R.id.tv_refresh_cheer_pack_name)
        TextView mTvRefreshCheerPackName;
        @BindView(R.id.tv_refresh_cheer_pack_number)
        TextView mTvRefreshCheerPackNumber;
        @BindView(R.id.tv_refresh_cheer_pack_money)
        TextView mTvRefreshCheerPackMoney;
        @BindView(R.id.tv_refresh_cheer_pack_original_money)
        TextView mTvRefreshCheerPackOriginalMoney;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
