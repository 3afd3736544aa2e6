/*
 * Binds the education/work guide screen's views into a GeekEduExpGuide, on top of what
 * NBaseActivity$$ViewBinder binds, and routes taps on four of them to its onClick. The constructor
 * runs the base binder first and then looks up its own views. unbind clears this class's fields
 * and listeners, then hands over to the base unbind.
 */
package com.mitera.directhires.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mitera.directhires.R;
import com.mitera.directhires.nbase.NBaseActivity$$ViewBinder;
import com.mitera.directhires.views.MTextView;

/**
 * Overrides bind only so that this subclass's InnerUnbinder, which also makes the base bindings,
 * is created.
 */
public class GeekEduExpGuide$$ViewBinder<T extends GeekEduExpGuide> extends NBaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GeekEduExpGuide> extends NBaseActivity$$ViewBinder.InnerUnbinder<T> {

        /**
         * There is no target field of its own. The inherited one is used, and unbind reads it to
         * detect a repeated call.
         */
        private View viewTitleIvBack;
        private View viewTitleIvBtn2;
        private View viewTvEdu;
        private View viewTvExpirence;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The base bindings are made first, so a view missing from the base layout fails
            // before any of these lookups.
            super(target, finder, source);

            View view;
            // Each of the four clickable views is fetched once, cast into its target field and
            // kept for unbind. It gets a DebouncingOnClickListener, which ignores repeat clicks
            // until the current one is handled.
            view = finder.findRequiredView(source, R.id.title_iv_back, "field 'titleIvBack' and method 'onClick'");
            target.titleIvBack = finder.castView(view, R.id.title_iv_back, "field 'titleIvBack'");
            viewTitleIvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // titleTvText must be an MTextView, or this lookup throws.
            target.titleTvText = finder.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", MTextView.class);
            view = finder.findRequiredView(source, R.id.title_iv_btn_2, "field 'titleIvBtn2' and method 'onClick'");
            target.titleIvBtn2 = finder.castView(view, R.id.title_iv_btn_2, "field 'titleIvBtn2'");
            viewTitleIvBtn2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ivEdu = finder.findRequiredViewAsType(source, R.id.iv_edu, "field 'ivEdu'", ImageView.class);
            target.ivWork = finder.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
            view = finder.findRequiredView(source, R.id.tv_edu, "field 'tvEdu' and method 'onClick'");
            target.tvEdu = finder.castView(view, R.id.tv_edu, "field 'tvEdu'");
            viewTvEdu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_expirence, "field 'tvExpirence' and method 'onClick'");
            target.tvExpirence = finder.castView(view, R.id.tv_expirence, "field 'tvExpirence'");
            viewTvExpirence = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ivEduDone = finder.findRequiredViewAsType(source, R.id.iv_edu_done, "field 'ivEduDone'", ImageView.class);
            target.ivExpDone = finder.findRequiredViewAsType(source, R.id.iv_exp_done, "field 'ivExpDone'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Reads the inherited target, where a null means the bindings were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleIvBack = null;
            target.titleTvText = null;
            target.titleIvBtn2 = null;
            target.ivEdu = null;
            target.ivWork = null;
            target.tvEdu = null;
            target.tvExpirence = null;
            target.ivEduDone = null;
            target.ivExpDone = null;
            // Listeners are detached after the fields are cleared but before the view references
            // are dropped.
            viewTitleIvBack.setOnClickListener(null);
            viewTitleIvBack = null;
            viewTitleIvBtn2.setOnClickListener(null);
            viewTitleIvBtn2 = null;
            viewTvEdu.setOnClickListener(null);
            viewTvEdu = null;
            viewTvExpirence.setOnClickListener(null);
            viewTvExpirence = null;

            // Called last, so the base class releases its own bindings after this class's. This
            // subclass never nulls target itself.
            super.unbind();
        }
    }
}
