/*
 * Fills geek_item_notices_list rows from a list that may hold any objects, binding only Notices
 * entries. For each notice it loads three images by URL and sets the name, date and two
 * description lines. It also sets a status image, a label limited to 10, and a "new" marker.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.common.adapter.CommonAdapter;
import com.mitera.directhires.common.adapter.CommonViewHolder;
import com.mitera.directhires.module.main.entity.Notices;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.List;

public class NoticesAdapter extends CommonAdapter<Object> {
    Activity activity;

    public NoticesAdapter(Activity activity, List<Object> list) {
        super(activity, list, R.layout.geek_item_notices_list);
        this.activity = activity;
    }

    @Override
    protected void convert(CommonViewHolder viewHolder, Object item) {
        // Items of any other type are skipped, so their rows keep whatever content they already
        // had.
        if (item instanceof Notices) {
            final Notices record = (Notices)item;
            SimpleDraweeView iv_headphoto = (SimpleDraweeView) viewHolder.getView(R.id.iv_headphoto);
            SimpleDraweeView iv_headphoto_god = (SimpleDraweeView) viewHolder.getView(R.id.iv_headphoto_god);
            SimpleDraweeView iv_vip = (SimpleDraweeView) viewHolder.getView(R.id.iv_vip);
            // Every image URL goes through ImageUrlHelper.toUri before the SimpleDraweeView loads
            // it.
            iv_headphoto.setImageURI(ImageUrlHelper.toUri(record.tinyUrl));
            iv_headphoto_god.setImageURI(ImageUrlHelper.toUri(record.coverUrl));
            iv_vip.setImageURI(ImageUrlHelper.toUri(record.bottomUrl));
            viewHolder.setText(R.id.tv_name, record.name);
            viewHolder.setText(R.id.tv_time, record.date);
            viewHolder.setText(R.id.tv_age,record.desc1);
            // desc2 is parsed as HTML, so markup such as <b> is shown as styling rather than as
            // literal text.
            viewHolder.setText(R.id.tv_status, Html.fromHtml(record.desc2));
            viewHolder.setImage(R.id.iv_status,record.img);
            // Passes 10 as the length limit for the label.
            viewHolder.setTextWithLimit(R.id.tv_action, record.label,10);
            // read 0 shows the new marker, and any other value such as 1 hides it; both branches
            // set visibility explicitly.
            viewHolder.getView(R.id.tv_new).setVisibility(record.read == 0 ? View.VISIBLE : View.GONE);
        }
    }

}
