package com.mitera.directhires.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mitera.directhires.module.main.entity.UserPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * 看店铺照片的大图: 给的照片左右翻看, 从点到的那一张开始 (大图地址, 没有时用原图地址)
 */
public class PhotoLargerAct extends ImageShowAct {

    public static void start(Context context, List<UserPicture> pictures, int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (UserPicture picture : pictures) {
            urls.add(TextUtils.isEmpty(picture.bigUrl) ? picture.url : picture.bigUrl);
        }
        Intent intent = new Intent(context, PhotoLargerAct.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
