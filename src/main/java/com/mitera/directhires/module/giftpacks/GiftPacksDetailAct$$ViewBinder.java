/*
 * Binds four views of GiftPacksDetailAct by id and routes clicks on tv_2_buy to the target's
 * onClick. The InnerUnbinder built by bind does the lookups in its constructor. It also keeps the
 * clickable view, so unbind can detach the listener as well as null the target's fields.
 */
package com.mitera.directhires.module.giftpacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;

public class GiftPacksDetailAct$$ViewBinder<T extends GiftPacksDetailAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GiftPacksDetailAct> implements Unbinder {

        protected T target;
        /**
         * This reference is kept separately because unbind nulls the target's own field before it
         * removes the listener.
         */
        private View viewTv2Buy;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mLinEmpty = finder.findRequiredViewAsType(source, R.id.lin_empty, "field 'mLinEmpty'", LinearLayout.class);
            target.mRelPack = finder.findRequiredViewAsType(source, R.id.rel_pack, "field 'mRelPack'", RelativeLayout.class);
            // One lookup serves both the field and the click binding; castView then checks the
            // view's type.
            view = finder.findRequiredView(source, R.id.tv_2_buy, "field 'mTv2Buy' and method 'onClick'");
            target.mTv2Buy = finder.castView(view, R.id.tv_2_buy, "field 'mTv2Buy'");
            viewTv2Buy = view;
            // A click is dropped if it arrives while an earlier debounced click is still waiting
            // for its posted re-enable. So two taps handled before that post runs call onClick
            // only once.
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mListView = finder.findRequiredViewAsType(source, R.id.lv_pack, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLinEmpty = null;
            target.mRelPack = null;
            target.mTv2Buy = null;
            target.mListView = null;
            // Removing the listener also drops the target that the anonymous listener captured.
            viewTv2Buy.setOnClickListener(null);
            viewTv2Buy = null;

            this.target = null;
        }
    }
}
