/*
 * Connects the five view fields of SuperRefreshCardShopAdapter.ViewHolder to one shop row and
 * clears them again. bind returns a ShopViewHolderBinding. Its constructor resolves every field
 * from source, and its unbind nulls that same set, so both lists have to change together when the
 * holder gains or loses a field.
 */
package com.mitera.directhires.module.cardticket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class SuperRefreshCardShopAdapter$ViewHolder$$ViewBinder<T extends SuperRefreshCardShopAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ShopViewHolderBinding<T>(target , finder , source);
    }

    protected static class ShopViewHolderBinding<T extends SuperRefreshCardShopAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected ShopViewHolderBinding(T target, Finder finder, Object source){
            this.target = target;

            // Each call throws, naming the quoted field, when source lacks the id or holds a view
            // of another class. Fields after a failing lookup are never filled.
            target.mTvRefreshCheerPackName = finder.findRequiredViewAsType(source, R.id.tv_refresh_cheer_pack_name, "field 'mTvRefreshCheerPackName'", TextView.class);
            target.mTvRefreshCheerPackNumber = finder.findRequiredViewAsType(source, R.id.tv_refresh_cheer_pack_number, "field 'mTvRefreshCheerPackNumber'", TextView.class);
            target.mTvRefreshCheerPackMoney = finder.findRequiredViewAsType(source, R.id.tv_refresh_cheer_pack_money, "field 'mTvRefreshCheerPackMoney'", TextView.class);
            target.mTvRefreshCheerPackOriginalMoney = finder.findRequiredViewAsType(source, R.id.tv_refresh_cheer_pack_original_money, "field 'mTvRefreshCheerPackOriginalMoney'", TextView.class);
            target.ivSelect = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks the binding as cleared, so a repeated unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvRefreshCheerPackName = null;
            target.mTvRefreshCheerPackNumber = null;
            target.mTvRefreshCheerPackMoney = null;
            target.mTvRefreshCheerPackOriginalMoney = null;
            target.ivSelect = null;

            this.target = null;
        }
    }
}
