/*
 * Binds the poster screen's views by id into twelve fields and routes taps on seven views to the
 * screen's single onClick method. bind only builds an InnerUnbinder, whose constructor performs
 * every lookup and listener setup. The unbinder keeps the screen and each clicked view so unbind
 * can null the fields and detach the listeners. Only the shop description view is both a field and
 * a click source; the other six clicked views have no field on the screen.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MTextView;

public class PosterAct$$ViewBinder<T extends PosterAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * One instance per bind call, holding what unbind needs to reverse it.
     */
    protected static class InnerUnbinder<T extends PosterAct> implements Unbinder {

        protected T target;
        /**
         * Saved clicked views; six of the seven exist only here, so without them unbind could not
         * remove their listeners.
         */
        private View viewTvShopDescClick;
        private View viewTvEdit;
        private View viewIcBack;
        private View viewTvShare;
        private View viewTvEditAddClick;
        private View viewTvContactClick;
        private View viewRbComplete;

        /**
         * The target is final so the seven anonymous listeners can capture it.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The lookup checks the view's class as well as its id; a mismatch or a missing id
            // fails with the quoted field name in the message.
            target.mRbStyleFirst = finder.findRequiredViewAsType(source, R.id.rb_style_first, "field 'mRbStyleFirst'", RadioButton.class);
            target.mIcShare = finder.findRequiredViewAsType(source, R.id.ic_share, "field 'mIcShare'", TextView.class);
            target.mRbBg = finder.findRequiredViewAsType(source, R.id.rb_bg, "field 'mRbBg'", RadioButton.class);
            target.mRg = finder.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
            target.mRgStyle = finder.findRequiredViewAsType(source, R.id.rg_style, "field 'mRgStyle'", RadioGroup.class);
            // Stored without a cast, so this field takes a plain View.
            target.mLinBottom = finder.findRequiredView(source, R.id.lin_bottom, "field 'mLinBottom'");
            target.mLinBg = finder.findRequiredViewAsType(source, R.id.lin_bg, "field 'mLinBg'", LinearLayout.class);
            target.mLinContent = finder.findRequiredViewAsType(source, R.id.lin_content, "field 'mLinContent'", LinearLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MTextView.class);
            // One plain lookup serves both the field and the listener, and the description names
            // both uses for error reporting.
            view = finder.findRequiredView(source, R.id.tv_shop_desc_click, "field 'mTvShopDescClick' and method 'onClick'");
            // Assigned without castView, so this field, like mLinBottom, is typed as a plain View.
            target.mTvShopDescClick = view;
            viewTvShopDescClick = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    // All seven listeners hand the tapped view to the same onClick, so the screen
                    // must tell the sources apart by that view.
                    target.onClick(p0);
                }
            });
            target.mRvBg = finder.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
            target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
            // From here on, each view only gets a listener; the description names only the method
            // because no field receives it.
            view = finder.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
            viewTvEdit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ic_back, "method 'onClick'");
            viewIcBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
            viewTvShare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_edit_add_click, "method 'onClick'");
            viewTvEditAddClick = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_contact_click, "method 'onClick'");
            viewTvContactClick = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Last of the seven click sources; unbind detaches it with the rest.
            view = finder.findRequiredView(source, R.id.rb_complete, "method 'onClick'");
            viewRbComplete = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Without this check a second call would fail on the already-nulled saved views; it
            // raises an IllegalStateException instead.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRbStyleFirst = null;
            target.mIcShare = null;
            target.mRbBg = null;
            target.mRg = null;
            target.mRgStyle = null;
            target.mLinBottom = null;
            target.mLinBg = null;
            target.mLinContent = null;
            target.mTvTitle = null;
            target.mTvShopDescClick = null;
            target.mRvBg = null;
            target.loadingLayout = null;
            // Detaching each listener drops the anonymous object that holds the screen, and the
            // view reference is cleared with it.
            viewTvShopDescClick.setOnClickListener(null);
            viewTvShopDescClick = null;
            viewTvEdit.setOnClickListener(null);
            viewTvEdit = null;
            viewIcBack.setOnClickListener(null);
            viewIcBack = null;
            viewTvShare.setOnClickListener(null);
            viewTvShare = null;
            viewTvEditAddClick.setOnClickListener(null);
            viewTvEditAddClick = null;
            viewTvContactClick.setOnClickListener(null);
            viewTvContactClick = null;
            viewRbComplete.setOnClickListener(null);
            viewRbComplete = null;

            // Cleared last, so the guard treats the binding as undone only after every step above
            // has run.
            this.target = null;
        }
    }
}
