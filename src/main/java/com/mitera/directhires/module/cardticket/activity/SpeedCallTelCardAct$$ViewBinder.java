/*
 * Binds the views of a SpeedCallTelCardAct layout to the activity's fields and sends clicks on six
 * of them to its onClick. bind builds a Binding whose constructor looks up each view by resource
 * id through the Finder, stores it on the target and attaches click listeners. The Binding keeps
 * its own references to the six clickable views so that unbind can detach their listeners later.
 * unbind works once per binding: it nulls the target's view fields, removes the listeners and
 * clears its target, so a second call throws.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.views.MScrollView;

// ButterKnife finds this binder by the "$$ViewBinder" suffix on the target class name.
public class SpeedCallTelCardAct$$ViewBinder<T extends SpeedCallTelCardAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The target and source are fixed at construction; the Finder decides how source is searched,
    // so the same code serves any source the Finder accepts.
    return new Binding<>(target, finder, source);
  }

  /**
   * Acts as the Unbinder handed back to the caller, holding every reference needed to undo the
   * binding.
   */
  protected static class Binding<T extends SpeedCallTelCardAct> implements Unbinder {
    protected T target;

    /**
     * These six fields hold only the views that got a click listener, since unbind must reach them
     * after the target's fields are cleared.
     */
    private View viewTv2Buy;

    private View viewLinSecond;

    private View viewLlGoPay;

    private View viewTvMinus;

    private View viewTvPlus;

    private View viewTvPayAgreement;

    /**
     * Every lookup is a required one, so any id absent from the layout stops binding, and the
     * quoted text names the field or method that needed it.
     */
    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
      View view;
      // One lookup serves both a typed field and a click handler, so the view is found once and
      // then cast to TextView.
      view = finder.findRequiredView(source, R.id.tv_2_buy, "field 'mTv2Buy' and method 'onClick'");
      target.mTv2Buy = (TextView) finder.castView(view, R.id.tv_2_buy, "field 'mTv2Buy'");
      viewTv2Buy = view;
      // The debouncing listener drops a click that follows another too closely, so a double tap
      // does not call onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MScrollView.class);
      target.mTvTipSub = finder.findRequiredViewAsType(source, R.id.tv_tip_sub, "field 'mTvTipSub'", TextView.class);
      view = finder.findRequiredView(source, R.id.lin_second, "field 'mLinSecond' and method 'onClick'");
      // mLinSecond is typed as a plain View, so no cast is needed here, unlike mTv2Buy above.
      target.mLinSecond = view;
      viewLinSecond = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mIvFastCall = finder.findRequiredViewAsType(source, R.id.iv_fast_call, "field 'mIvFastCall'", ImageView.class);
      target.mLoadingView = finder.findRequiredViewAsType(source, R.id.iv_loading_view, "field 'mLoadingView'", SimpleDraweeView.class);
      target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", SimpleDraweeView.class);
      target.mTip1 = finder.findRequiredViewAsType(source, R.id.tip1, "field 'mTip1'", TextView.class);
      target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
      target.mTvMoneyOri = finder.findRequiredViewAsType(source, R.id.tv_money_ori, "field 'mTvMoneyOri'", TextView.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
      // mRelAgreement is also untyped and gets no listener.
      target.mRelAgreement = finder.findRequiredView(source, R.id.rel_agreement, "field 'mRelAgreement'");
      target.tvDiscountPay = finder.findRequiredViewAsType(source, R.id.tv_discount_pay, "field 'tvDiscountPay'", TextView.class);
      target.mTvMoreSet = finder.findRequiredViewAsType(source, R.id.tv_more_set, "field 'mTvMoreSet'", TextView.class);
      target.mGCommonTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mGCommonTitleBar'", GCommonTitleBar.class);
      target.mTvBottomHintCoupon = finder.findRequiredViewAsType(source, R.id.tv_bottom_hint_coupon, "field 'mTvBottomHintCoupon'", TextView.class);
      // ll_go_pay, tv_minus, tv_plus and tv_pay_agreement have no field on the target; they are
      // looked up only to attach onClick, which must tell them apart by the clicked view.
      view = finder.findRequiredView(source, R.id.ll_go_pay, "method 'onClick'");
      viewLlGoPay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_minus, "method 'onClick'");
      viewTvMinus = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_plus, "method 'onClick'");
      viewTvPlus = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
      viewTvPayAgreement = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, because the last step of unbind clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mTv2Buy = null;
      target.mScrollView = null;
      target.mTvTipSub = null;
      target.mLinSecond = null;
      target.mIvFastCall = null;
      target.mLoadingView = null;
      target.mIvIcon = null;
      target.mTip1 = null;
      target.mTvMoney = null;
      target.mTvMoneyOri = null;
      target.mTvCount = null;
      target.mRelAgreement = null;
      target.tvDiscountPay = null;
      target.mTvMoreSet = null;
      target.mGCommonTitleBar = null;
      target.mTvBottomHintCoupon = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer hold the activity.
      viewTv2Buy.setOnClickListener(null);
      viewTv2Buy = null;
      viewLinSecond.setOnClickListener(null);
      viewLinSecond = null;
      viewLlGoPay.setOnClickListener(null);
      viewLlGoPay = null;
      viewTvMinus.setOnClickListener(null);
      viewTvMinus = null;
      viewTvPlus.setOnClickListener(null);
      viewTvPlus = null;
      viewTvPayAgreement.setOnClickListener(null);
      viewTvPayAgreement = null;

      // Clearing target last marks this binding as spent for the check above.
      this.target = null;
    }
  }
}
