/*
 * Holds the views of a small-image article item, found once in the constructor. It fills them
 * through ChatViewHelper.bindArticle, which also makes the whole item open the article. The
 * activity and item view are kept only for that call.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatArticleBean;
import com.mitera.directhires.views.MTextView;

/**
 * 小图文章消息, 点击打开文章 (item_contact_article_small)
 */
public class ViewHolderArticleSmall {
    public MTextView mTvTitle;
    public MTextView mTvDesc;
    public SimpleDraweeView mIvPhoto;
    public MTextView mTvButton;
    View itemView;
    Activity activity;

    public ViewHolderArticleSmall(View view, Activity activity) {
        this.itemView = view;
        this.activity = activity;
        mTvTitle = (MTextView) view.findViewById(R.id.tv_title);
        mTvDesc = (MTextView) view.findViewById(R.id.tv_desc);
        mIvPhoto = (SimpleDraweeView) view.findViewById(R.id.iv_photo);
        mTvButton = (MTextView) view.findViewById(R.id.tv_button);
    }

    /**
     * A null article leaves every view as it was.
     */
    public void bind(ChatArticleBean article) {
        ChatViewHelper.bindArticle(activity, itemView, mTvTitle, mTvDesc, mIvPhoto, mTvButton, article);
    }
}
