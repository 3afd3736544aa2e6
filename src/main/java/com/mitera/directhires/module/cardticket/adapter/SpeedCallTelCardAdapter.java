/*
 * Shows a list of purchasable call cards, rendering each CouponItem into item_speed_call_tel_card
 * through a FastViewHolder. The adapter gives its HolderAdapter base only the layout id and a
 * holder factory. FastViewHolder binds its views through ButterKnife in its constructor, so they
 * are filled before bind copies an item's name, amount, prices, recommendation, selection and
 * picture into them.
 */
package com.mitera.directhires.module.cardticket.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.HolderAdapter;
import com.mitera.directhires.base.ItemViewHolder;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.utils.SpanUtil;
import com.mitera.directhires.views.MTextView;

import net.api.CouponListResponse.CouponItem;

public class SpeedCallTelCardAdapter extends HolderAdapter {


    @Override
    protected ItemViewHolder createHolder(View view) {
        // The call goes through the protected createViewHolder, so a subclass can return its own
        // FastViewHolder subtype.
        return createViewHolder(view);
    }

    protected FastViewHolder createViewHolder(View bridge) {
        return new FastViewHolder(bridge);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_speed_call_tel_card;
    }


    static class FastViewHolder extends ItemViewHolder<CouponItem> {

        @BindView(R.id.tv_tip1)
        TextView mTvTip1;
        @BindView(R.id.iv_recommend)
        ImageView mIvRecommend;
        @BindView(R.id.tv_tip2)
        TextView mTvTip2;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tip3)
        TextView mTip3;
        @BindView(R.id.iv_icon)
        SimpleDraweeView mIvIcon;
        @BindView(R.id.parent)
        View mParent;
        @BindView(R.id.iv_select)
        ImageView mIvSelect;

        FastViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(CouponItem item, int position) {

            MTextView.setMiddleLine(mTip3);
            mTvTip1.setText(item.name);

            // The resource string is used as a format pattern and filled with item.amount.
            String str = String.format(App.get().getResources().getString(R.string.contain_x_speed_tel_card), item.amount);
            mTvTip2.setText(str);
            // colour the amount together with the characters around it
            int start = str.indexOf(String.valueOf(item.amount));
            // end holds the amount's character count, not an index. With the amount 12 found at
            // index 3, start is 3 and end is 2, so the span is requested from 2 to 7: one
            // character before the number and two after it.
            int end = String.valueOf(item.amount).length();
            SpanUtil.setTextColorSpan(mTvTip2, start - 1, start + end + 2, "#ff5c5b");
            mTvMoney.setText(Html.fromHtml(String.format("&yen;%s", item.currentPrice)));
            mTip3.setText(Html.fromHtml(String.format("&yen;%s", item.originPrice)));
            mIvRecommend.setVisibility((item.suggested == 1) ? View.VISIBLE : View.GONE);
            // Both branches set the background and the check mark, so binding the same views to
            // another item always overwrites the earlier selection look.
            mParent.setBackgroundResource(item.selected == 1 ? R.drawable.shape_ff5c5b_white_c5 : R.drawable.shape_cccccc_white_c5);
            mIvSelect.setVisibility(item.selected == 1 ? View.VISIBLE : View.GONE);
            mIvIcon.setImageURI(AvatarUrlHelper.getUri(item.picV2));
        }
    }
}
