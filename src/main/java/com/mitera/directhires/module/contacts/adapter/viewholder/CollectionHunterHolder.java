/*
 * Fills one row of a list of saved job hunters from a User. The constructor looks up the avatar,
 * name and distance views once, and bind copies the user's tiny avatar, name and distance text
 * into them each time the row is shown.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.ViewHolder;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;

/**
 * 收藏的求职者一行 (item_collections_job_hunter): 头像、名字、距离
 */
public class CollectionHunterHolder extends ViewHolder<User> {
    public SimpleDraweeView mIvAvatar;
    public MTextView mTvName;
    public MTextView mTvDistance;
    int type;

    public CollectionHunterHolder(View view, int type) {
        this.type = type;
        mIvAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        mTvName = (MTextView) view.findViewById(R.id.tv_name);
        mTvDistance = (MTextView) view.findViewById(R.id.tv_distance);
    }

    @Override
    public void bind(User user, int position) {
        // The tiny avatar string is turned into a Uri by ImageUrlHelper.toUri before the Fresco
        // view loads it.
        mIvAvatar.setImageURI(ImageUrlHelper.toUri(user.headerTiny));
        mTvName.setText(user.name);
        mTvDistance.setText(user.distanceDesc);
    }
}
