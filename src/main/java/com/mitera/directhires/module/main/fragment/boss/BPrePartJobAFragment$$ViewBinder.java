/*
 * Looks up twenty-five views by id and stores each in a field of the fragment, with no click
 * listeners. bind creates an InnerUnbinder whose constructor does every lookup in one pass, and
 * unbind later sets the same twenty-five fields back to null. The field-backed lookups follow
 * numbered layouts: five sets of an image, a job text and a wrapping layout, then five more
 * layouts numbered 1 to 5.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;

public class BPrePartJobAFragment$$ViewBinder<T extends BPrePartJobAFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps only the fragment, because no listeners are set and so no views need to be held for
     * unbinding.
     */
    protected static class InnerUnbinder<T extends BPrePartJobAFragment> implements Unbinder {

        protected T target;

        /**
         * If any id is missing, the exception stops the constructor, leaving the fields before it
         * assigned and no Unbinder returned.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup checks both that the id exists and that the view is the given class; the
            // quoted field name goes into the failure message.
            target.tvPubPartJob = finder.findRequiredViewAsType(source, R.id.tv_pub_part_job, "field 'tvPubPartJob'", TextView.class);
            target.ivRadar = finder.findRequiredViewAsType(source, R.id.iv_radar, "field 'ivRadar'", ImageView.class);
            target.ivRadarReal1 = finder.findRequiredViewAsType(source, R.id.iv_radar_real1, "field 'ivRadarReal1'", ImageView.class);
            target.ivRadarReal2 = finder.findRequiredViewAsType(source, R.id.iv_radar_real2, "field 'ivRadarReal2'", ImageView.class);
            // Each of the five numbered sets binds an image, a job text and a layout under
            // matching ids; imageview1, tvJob1 and llImageview1 form the first, and so on up to 5.
            target.imageview1 = finder.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", SimpleDraweeView.class);
            target.tvJob1 = finder.findRequiredViewAsType(source, R.id.tv_job1, "field 'tvJob1'", TextView.class);
            target.llImageview1 = finder.findRequiredViewAsType(source, R.id.ll_imageview1, "field 'llImageview1'", LinearLayout.class);
            target.imageview2 = finder.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", SimpleDraweeView.class);
            target.tvJob2 = finder.findRequiredViewAsType(source, R.id.tv_job2, "field 'tvJob2'", TextView.class);
            target.llImageview2 = finder.findRequiredViewAsType(source, R.id.ll_imageview2, "field 'llImageview2'", LinearLayout.class);
            target.imageview3 = finder.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", SimpleDraweeView.class);
            target.tvJob3 = finder.findRequiredViewAsType(source, R.id.tv_job3, "field 'tvJob3'", TextView.class);
            target.llImageview3 = finder.findRequiredViewAsType(source, R.id.ll_imageview3, "field 'llImageview3'", LinearLayout.class);
            target.imageview4 = finder.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", SimpleDraweeView.class);
            target.tvJob4 = finder.findRequiredViewAsType(source, R.id.tv_job4, "field 'tvJob4'", TextView.class);
            target.llImageview4 = finder.findRequiredViewAsType(source, R.id.ll_imageview4, "field 'llImageview4'", LinearLayout.class);
            target.imageview5 = finder.findRequiredViewAsType(source, R.id.imageview5, "field 'imageview5'", SimpleDraweeView.class);
            target.tvJob5 = finder.findRequiredViewAsType(source, R.id.tv_job5, "field 'tvJob5'", TextView.class);
            target.llImageview5 = finder.findRequiredViewAsType(source, R.id.ll_imageview5, "field 'llImageview5'", LinearLayout.class);
            target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
            // A second numbered series, llImg1 to llImg5, bound after the tvNum text view and
            // separate from the llImageview layouts above.
            target.llImg1 = finder.findRequiredViewAsType(source, R.id.ll_img1, "field 'llImg1'", LinearLayout.class);
            target.llImg2 = finder.findRequiredViewAsType(source, R.id.ll_img2, "field 'llImg2'", LinearLayout.class);
            target.llImg3 = finder.findRequiredViewAsType(source, R.id.ll_img3, "field 'llImg3'", LinearLayout.class);
            target.llImg4 = finder.findRequiredViewAsType(source, R.id.ll_img4, "field 'llImg4'", LinearLayout.class);
            target.llImg5 = finder.findRequiredViewAsType(source, R.id.ll_img5, "field 'llImg5'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second call, since target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // One assignment for each of the twenty-five lookups, in the same order; adding a
            // lookup needs a matching line here.
            target.tvPubPartJob = null;
            target.ivRadar = null;
            target.ivRadarReal1 = null;
            target.ivRadarReal2 = null;
            target.imageview1 = null;
            target.tvJob1 = null;
            target.llImageview1 = null;
            target.imageview2 = null;
            target.tvJob2 = null;
            target.llImageview2 = null;
            target.imageview3 = null;
            target.tvJob3 = null;
            target.llImageview3 = null;
            target.imageview4 = null;
            target.tvJob4 = null;
            target.llImageview4 = null;
            target.imageview5 = null;
            target.tvJob5 = null;
            target.llImageview5 = null;
            target.tvNum = null;
            target.llImg1 = null;
            target.llImg2 = null;
            target.llImg3 = null;
            target.llImg4 = null;
            target.llImg5 = null;

            // Cleared last, which marks the binding as undone for the guard above.
            this.target = null;
        }
    }
}
