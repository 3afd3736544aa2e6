/*
 * Fills one location message row in the chat list. The constructor binds the widgets from the row
 * view and keeps the Activity, and bind is then called for each ChatBean. bind sets the sender,
 * god and VIP images, the map preview and the address text, and picks the send-status widgets from
 * sendSuccess and the age of messageSendTime. Tapping the map preview logs an event that depends
 * on the user's role, then opens BossMapShow with the location's latitude, longitude and text.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatLocationBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.my.activity.BossMapShow;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.MTextView;

public class ViewHolderLocation {
    @BindView
    public MTextView mTvTime;
    @BindView
    public ProgressBar mPbContentProgress;
    @BindView
    public ImageView mIvContentSendFail;
    @BindView
    public SimpleDraweeView mIvContentPhoto;
    @BindView
    public RelativeLayout mRlContentView;
    @BindView
    public SimpleDraweeView mIvAvatar;
    @BindView
    public SimpleDraweeView mIvAvatarGod;
    @BindView
    public SimpleDraweeView mIvVip;
    @BindView
    public MTextView mTvAddress;
    /**
     * Used only by the map preview's click listener, as the starting point for BossMapShow.
     */
    Activity activity;

    /**
     * Must run before bind, because bind writes to the fields that ButterKnife fills here.
     */
    public ViewHolderLocation(View view, Activity activity) {
        ButterKnife.bind(this, view);
        this.activity = activity;
    }

    public void bind(final ChatBean chatBean, String godAvatarUrl, String vipIconUrl,
                     ChatAdapter.ChatBeanCallback chatBeanCallback) {
        ChatUserBean fromUser = chatBean.message.fromUser;
        // When fromUser is null, none of the three images is reset, so they keep whatever they
        // showed before.
        if (fromUser != null) {
            mIvAvatar.setImageURI(ImageUrlHelper.toUri(fromUser.getAvatar()));
            // Null URLs become empty strings, so toUri never receives null for the badge or VIP
            // icon.
            mIvAvatarGod.setImageURI(ImageUrlHelper.toUri(godAvatarUrl == null ? "" : godAvatarUrl));
            mIvVip.setImageURI(ImageUrlHelper.toUri(vipIconUrl == null ? "" : vipIconUrl));
        }
        final ChatLocationBean location = chatBean.message.messageBody.location;
        // A null location leaves the preview's visibility, image and click listener exactly as an
        // earlier bind left them.
        if (location != null) {
            mIvContentPhoto.setVisibility(View.VISIBLE);
            mIvContentPhoto.setImageURI(ImageUrlHelper.toUri(location.mapUrl));
            mTvAddress.setText(location.locationText);
            // The listener captures this bind's location; a later bind with a non-null location
            // replaces it, so a tap opens the location bound most recently.
            mIvContentPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the GEEK role logs the c event; every other role logs the b event.
                    if (LoginManager.getRole() == ROLE.GEEK) {
                        EventLogger.logEvent("F2_c_location_view", null, null);
                    } else {
                        EventLogger.logEvent("F2_b_location_view", null, null);
                    }
                    // The location text is passed as the label, and the two trailing arguments are
                    // given as empty strings.
                    BossMapShow.start(activity, location.latitude, location.longitude, location.locationText, "", "");
                }
            });
        }
        // Unsent messages older than 30 seconds offer a resend; newer ones still show progress.
        if (chatBean.sendSuccess) {
            mPbContentProgress.setVisibility(View.GONE);
            mIvContentSendFail.setVisibility(View.GONE);
        } else if ((System.currentTimeMillis() - chatBean.messageSendTime) > 30 * 1000L) {
            mIvContentSendFail.setVisibility(View.VISIBLE);
            mPbContentProgress.setVisibility(View.GONE);
            // The listener hands this chatBean and the adapter's callback to
            // ChatBeanClickListener, which handles the resend tap.
            mIvContentSendFail.setOnClickListener(new ChatAdapter.ChatBeanClickListener(chatBean, chatBeanCallback));
        } else {
            mIvContentSendFail.setVisibility(View.GONE);
            mPbContentProgress.setVisibility(View.VISIBLE);
        }
    }

}
