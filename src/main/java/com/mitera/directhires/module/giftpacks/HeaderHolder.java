/*
 * Caches ten child views of a header so callers read fields instead of repeating lookups. The
 * constructor does every lookup once. The fields are public, so callers can reassign them later.
 */
package com.mitera.directhires.module.giftpacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;

/**
 * 礼包详情的头部 (fragment_tel_gift_packs_header) 的各个 view
 */
public class HeaderHolder {
    public ImageView mIvLeftTop;
    public SimpleDraweeView mIvGift;
    public TextView mTvTitle;
    public TextView mTvTitleTip;
    public TextView mTvTitleDesc;
    public TextView mTvPrice;
    public TextView mTvPackIntroInfo;
    public TextView mTvShortPrice;
    public TextView mTvOriginPrice;
    public TextView mTvNowPrice;

    /**
     * view must be the inflated header root. findViewById returns null for an id that is not under
     * it, which leaves that field null. A view of another type makes the cast throw
     * ClassCastException.
     */
    public HeaderHolder(View view) {
        mIvLeftTop = (ImageView) view.findViewById(R.id.iv_left_top);
        mIvGift = (SimpleDraweeView) view.findViewById(R.id.iv_gift);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitleTip = (TextView) view.findViewById(R.id.tv_title_tip);
        mTvTitleDesc = (TextView) view.findViewById(R.id.tv_title_desc);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        mTvPackIntroInfo = (TextView) view.findViewById(R.id.tv_pack_intro_info);
        mTvShortPrice = (TextView) view.findViewById(R.id.tv_short_price);
        mTvOriginPrice = (TextView) view.findViewById(R.id.tv_origin_price);
        mTvNowPrice = (TextView) view.findViewById(R.id.tv_now_price);
    }
}
