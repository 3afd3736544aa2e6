/*
 * Binds the detail screen's nine view fields to views found by resource id, and clears them again
 * on unbind. bind hands the finder, target and source to ActivityUnbinder, whose constructor
 * performs every lookup, so the bindings exist exactly as long as that unbinder holds its target.
 */
package com.mitera.directhires.module.cardticket.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

public class CardCouponsUsedDetailAct$$ViewBinder<T extends CardCouponsUsedDetailAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a fresh unbinder with its own reference to the target, so each must be
        // unbound separately.
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends CardCouponsUsedDetailAct> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required: findRequiredViewAsType gets the field name for its error
         * message and the expected class, so a view missing from the layout or of another type
         * fails during binding instead of leaving a null field.
         */
        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.listView = finder.findRequiredViewAsType(source, R.id.lv_data, "field 'listView'", ListView.class);
            target.llNoUseData = finder.findRequiredViewAsType(source, R.id.ll_no_use_data, "field 'llNoUseData'", LinearLayout.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvTotalNum = finder.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
            target.tvUnusedNum = finder.findRequiredViewAsType(source, R.id.tv_unused_num, "field 'tvUnusedNum'", TextView.class);
            target.ivPhoneGiftPackLeft = finder.findRequiredViewAsType(source, R.id.iv_phone_gift_pack_left, "field 'ivPhoneGiftPackLeft'", SimpleDraweeView.class);
            target.tvUse = finder.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
            target.tvUseTip = finder.findRequiredViewAsType(source, R.id.tv_use_tip, "field 'tvUseTip'", TextView.class);
            target.tvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", MTextView.class);
        }

        @Override
        public void unbind() {
            // unbind may run only once: the target reference is cleared at the end, so a second
            // call sees null here and throws.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.listView = null;
            target.llNoUseData = null;
            target.tvName = null;
            target.tvTotalNum = null;
            target.tvUnusedNum = null;
            target.ivPhoneGiftPackLeft = null;
            target.tvUse = null;
            target.tvUseTip = null;
            target.tvIntro = null;

            // Dropping the reference releases the activity from this unbinder and marks the
            // bindings as cleared for the check above.
            this.target = null;
        }
    }
}
