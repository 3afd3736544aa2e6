/*
 * Photo grid for a job seeker's detail page, with every behaviour taken from JobPhotoAdapter.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;

import com.mitera.directhires.module.main.entity.UserPicture;

import java.util.List;

/**
 * 求职者详情的照片墙
 */
public class PhotoAdapter extends JobPhotoAdapter {

    public PhotoAdapter(Context context, List<UserPicture> pictures) {
        super(context, pictures);
    }
}
