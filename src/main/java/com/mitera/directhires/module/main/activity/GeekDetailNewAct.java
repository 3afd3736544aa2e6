/*
 * Shows a job seeker's profile to the logged-in user, loads it from the server and lets the viewer
 * chat, call, pay to unlock a phone number, favorite the profile, share it or send dial feedback.
 * onCreate binds the views, reads the intent extras and registers the pay broadcast receiver and
 * EventBus. Each onResume fetches the profile again through requestGeekDetail, whose callback runs
 * updateBottomBar and then showGeekDetail to fill the bound views and show or hide them. onClick
 * depends on state that showGeekDetail leaves behind: geekDetail, user, isFollowed, isChatRelation
 * and the feedback button tags. A successful payment arrives either through the broadcast receiver
 * or through the CouponChooseEvent pay callbacks, and both call updateChatButton(true) and post a
 * ChatRelationChangeEvent.
 */
package com.mitera.directhires.module.main.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.auth.OnlineJobUtil;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.contacts.activity.ChatBaseActivity;
import com.mitera.directhires.module.contacts.activity.NoticesListAct;
import com.mitera.directhires.module.contacts.activity.SelectPositionAct;
import com.mitera.directhires.module.contacts.event.ChatPayEvent;
import com.mitera.directhires.module.contacts.event.ChatRelationEvent;
import com.mitera.directhires.module.hotjob.dialog.UserContactPayDialog;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.adapter.PhotoAdapter;
import com.mitera.directhires.module.main.entity.CommonConfig;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserGeek;
import com.mitera.directhires.module.main.entity.UserPicture;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.module.main.event.FriendEvent;
import com.mitera.directhires.module.main.activity.event.FavoriteChangedEvent;
import com.mitera.directhires.module.main.feedback.QuicknessDialFeedBackAct;
import com.mitera.directhires.module.main.feedback.QuicknessDialFeedBackProcessAct;
import com.mitera.directhires.module.my.activity.BossEditInfoMyAct;
import com.mitera.directhires.module.my.activity.GeekEditInfoMyAct;
import com.mitera.directhires.module.my.adapter.GeekWorkAdapter;
import com.mitera.directhires.module.my.entity.ShareTextBean;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.module.share.ShareHelper;
import com.mitera.directhires.module.sharen.ShareReceiver;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.service.LocationService.LocationBean;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.EduExperienceComparator;
import com.mitera.directhires.utils.SpanUtil;
import com.mitera.directhires.utils.WorkExperienceComparator;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.views.KeywordView;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MListView;
import com.mitera.directhires.views.NoScrollGridView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.api.ContactRequest;
import net.api.FriendStatusRequest;
import net.api.GeekDetailParams;
import net.api.GeekDetailRequest;
import net.api.GeekDetailResponse;
import net.api.GeekDetailResponse.GeekDetailBean;
import net.api.GeekDetailSpeedFeedRequest;
import net.api.OrderPackFriendRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * The activity is its own listener in three roles: onClick handles the ButterKnife-bound controls,
 * onGlobalLayout measures the self-introduction once it has been laid out, and onConfirm/onCancel
 * serve as ConfirmDialog callbacks.
 */
public class GeekDetailNewAct extends BaseActivity implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, ConfirmDialog.ConfirmDialogListener {
    public static final String TAG = "GeekDetailNewAct";
    /**
     * The profile owner from the last loaded detail. It is null until showGeekDetail runs, and the
     * avatar click returns early while it is null.
     */
    User user;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.tv_chat)
    TextView mTvChat;

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.iv_avatar_god)
    SimpleDraweeView mIvAvatarGod;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_feed_back)
    ImageView mTvFeedBack;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_exp)
    TextView mTvExp;
    @BindView(R.id.tv_hometown)
    TextView mTvHometown;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_edu)
    TextView mTvEdu;
    //求职意向
    @BindView(R.id.tv_want_salary_tip)
    TextView mTvWantSalaryTip;
    @BindView(R.id.tv_want_salary)
    TextView mTvWantSalary;
    @BindView(R.id.tv_job_past_tip)
    TextView mTvJobWantTip;
    @BindView(R.id.tv_job_past)
    TextView mTvJobWant;
    @BindView(R.id.tv_want_job_tip)
    TextView mTvWantJobTip;
    @BindView(R.id.tv_want_job)
    TextView mTvWantJob;
    //个人介绍
    @BindView(R.id.tv_self_intro_tip)
    TextView mTvSelfIntroTip;
    @BindView(R.id.tv_self_intro)
    TextView mTvSelfIntro;
    @BindView(R.id.tv_intro_expand)
    TextView mTvIntroExpand;
    //work exp
    @BindView(R.id.tv_job_exp_tip)
    TextView mTvJobExpTip;
    @BindView(R.id.tv_job_done_tip)
    TextView mTvJobDoneTip;
    @BindView(R.id.kv_job_done)
    KeywordView mKvJobDone;
    @BindView(R.id.lv_did_job)
    MListView lvDidJob;
    //edu exp
    @BindView(R.id.tv_edu_exp_tip)
    TextView mTvEduExpTip;
    @BindView(R.id.lv_edu)
    MListView lvEdu;


    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_shadow)
    View mIvShadow;
    @BindView(R.id.rl_resume_tip)
    View mRlResumeTip;
    @BindView(R.id.main_bottom)
    View mBottomView;
    @BindView(R.id.loading_view)
    LoadingLayout mLoadingView;
    @BindView(R.id.tv_deliver_dealwith)
    TextView mTvDeliverDealWith;
    @BindView(R.id.tv_delivertimeout)
    TextView mTvDeliverTimeOut;
    @BindView(R.id.tv_resume_tip)
    TextView mTvResumeTip;
    @BindView(R.id.sv_parent)
    ScrollView mSvParent;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.gv_photos)
    NoScrollGridView mGvPhotos;
    @BindView(R.id.fee_back_tip)
    View mFeeBackTip;
    /**
     * These requests are kept in fields so that onDestroy can cancel the detail, order-pack and
     * contact requests that are still in flight.
     */
    GeekDetailRequest detailRequest;
    OrderPackFriendRequest orderPackRequest;
    ContactRequest contactRequest;
    FriendStatusRequest friendRequest;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.ic_share)
    ImageView mIcShare;
    //抢电话相关
    @BindView(R.id.tv_2_buy)
    TextView mTv2Buy;
    @BindView(R.id.tv_tel_tip)
    TextView mTvTelTip;
    @BindView(R.id.divider_line1)
    View mDividerLine1;
    @BindView(R.id.divider_line2)
    View mDividerLine2;
    @BindView(R.id.tip)
    View mTip;
    @BindView(R.id.tv_JobType)
    TextView mTvJobKind;
    /**
     * Whether the viewer has favorited this profile. It is set from the loaded detail for bosses
     * and written by updateCollectButton; requestCollect sends remove=1 while it is true.
     */
    private boolean isFollowed;
    /**
     * Set from the "from" extra. The value "chat" makes the chat button close this screen, and
     * "geek" or "chat" change the type that getFromType returns.
     */
    private String fromPage = "";
    /**
     * Uid of the profile owner, 0 if the extra is missing. It is compared with
     * LoginManager.getUid() to detect a viewer looking at their own profile.
     */
    private long geekId;
    /**
     * The last detail that loaded successfully. While it is null, the dial, share, feedback-count
     * and photo-tap paths return early or report failure.
     */
    private GeekDetailBean geekDetail;
    private boolean shouldRefresh = true;
    /**
     * Source tags from the intent. They are passed unchanged to the detail request, the chat
     * screens, the favorite request and analytics.
     */
    private String lid = "";
    private String lid2 = "";
    /**
     * Job id from the intent. 0 means none; a positive value lets a boss open chat for that job
     * without choosing one.
     */
    private long jobId = 0L;
    private UserBean loginUser;
    //是否拨打聊天成为好友
    boolean isChatRelation;
    boolean isLiked;
    /**
     * Set to 1 on a chat click, and to 0 when the dial path has to request contact info first.
     */
    private int contactType = 0;
    private String payOrderNo;
    /**
     * Copied from the detail's buytelPack on every load; it stays -1 until the first load.
     */
    private int buyTelPackId = -1;
    /**
     * Stamped in onResume so that onPause can report how long the screen was visible.
     */
    private long resumeStartTime;

    /**
     * Stores the feedback type and text on the feedback button as view tags. The tv_feed_back
     * branch of onClick reads them: -1 opens the plain feedback screen, and any other value opens
     * the progress screen with the text.
     */
    private void setFeedBackTag(int tag, String tag2) {
        if (mTvFeedBack == null) return;
        mTvFeedBack.setTag(R.id.first_tag, tag);
        mTvFeedBack.setTag(R.id.second_tag, tag2);
    }

    /**
     * Sets fields that are declared further down and have no initializers of their own, then
     * builds the receiver that onCreate registers for the WeChat pay result broadcast. The
     * receiver counts only payStatus 0 as success; a missing extra defaults to 1 and is ignored.
     * On success it sets isWxPayOk so that onResume can close the pay dialog, switches the chat
     * button to its continue label and posts the chat relation change.
     */
    public GeekDetailNewAct() {
        this.isWxPayOk = false;
        this.isUnlockByTel = false;
        this.introMaxLines = 4;
        this.wxPayResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("payStatus", 1) != 0) {
                    return;
                }
                isWxPayOk = true;
                updateChatButton(true);
                postChatRelationEvent(true);
            }
        };
    }

    /**
     * Tells the server which order pack a new friend came from; FriendEvent triggers it. The
     * response is ignored whether the call succeeds or fails.
     */
    private void requestOrderPackFriend(final long orderPackId, final long friendId) {
        orderPackRequest = new OrderPackFriendRequest(new AbsRequestCallback() {
            @Override
            public void onSuccess(ApiData data) {
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        orderPackRequest.orderPackId = orderPackId;
        orderPackRequest.friendId = friendId;
        HttpExecutor.execute(orderPackRequest);
    }

    /**
     * Queries the friend status for the given uid after contact info has loaded; both callbacks
     * ignore the result.
     */
    private void requestFriendStatus(long id) {
        friendRequest = new FriendStatusRequest(new AbsRequestCallback() {
            @Override
            public void onSuccess(ApiData data) {
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        friendRequest.friendId = id;
        HttpExecutor.execute(friendRequest);
    }

    /**
     * Asks for confirmation before dialing. The positive button opens the system dialer with the
     * number filled in through ACTION_DIAL, which does not place the call by itself. Cancelling
     * logs a different event depending on isUnlockByTel, that is, whether the number text or tip
     * started the flow or the speed button did.
     */
    private void showCallDialog(final String tel) {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
            }

            @Override
            public void onCancel() {
                if (isUnlockByTel) {
                    EventLogger.log("F1_b_geekdetail_contact_unlock_cancel", null, null);
                } else {
                    EventLogger.log("F1_b_geekdetail_contact_button_unlock_cancel", null, null);
                }
            }
        });
        dialog.setNegativeText("取消");
        dialog.setPositiveText("拨打");
        dialog.setContent(tel);
        dialog.show();
    }

    /**
     * Fills the screen from a loaded detail and stores it in geekDetail and user for the click
     * handlers. It changes nothing if the activity is finishing, bd is null or its user is null.
     * If the user-geek part is null it stops after the avatars, and later sections keep what they
     * showed before. It runs again on every resume, so a view that is changed in only one branch
     * keeps whatever the previous load set.
     */
    private void showGeekDetail(GeekDetailBean bd) {
        if (isFinishing()) return;
        if (bd == null) return;
        geekDetail = bd;
        user = bd.getUser();
        if (user == null) {
            return;
        }
        mTvName.setText(user.getName());
        // No number yet: the feedback button is hidden and flushHelperType decides the dial row. 0
        // hides the whole row, 1 shows the buy prompt with the user's name plus the speed-dial
        // button, and any other value leaves the row as the layout or an earlier load left it.
        if (TextUtils.isEmpty(bd.tel)) {
            //没有电话
            if (user != null) {
                //没开启极速拨打
                mTvFeedBack.setVisibility(View.GONE);
                if (bd.flushHelperType == 0) {
                    mDividerLine1.setVisibility(View.GONE);
                    mDividerLine2.setVisibility(View.GONE);
                    mTv2Buy.setVisibility(View.GONE);
                    mTvTelTip.setVisibility(View.GONE);
                    mTvSpeed.setVisibility(View.GONE);

                } else if (bd.flushHelperType == 1) {
                    mTv2Buy.setVisibility(View.VISIBLE);
                    mTv2Buy.setText(String.format(getString(R.string.user_2_buy), user.getName()));
                    mTvTelTip.setVisibility(View.GONE);
                    mTvSpeed.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //有电话，肯定开启了极速拨打
            mDividerLine1.setVisibility(View.VISIBLE);
            mDividerLine2.setVisibility(View.VISIBLE);
            mTv2Buy.setVisibility(View.VISIBLE);
            mTvTelTip.setVisibility(View.VISIBLE);
            mTvFeedBack.setVisibility(View.VISIBLE);
            setFeedBackTag(-1, "");
            // The feedback tip shows only while the per-user preference still holds its default of
            // true, and never on the viewer's own profile. onPause writes false, so the tip can
            // appear only until the screen is first paused.
            if (SP.get().getBoolean("quickness_dial_feed_back" + LoginManager.getUid(), true)) {
                if (LoginManager.getUid() != geekId) {
                    mFeeBackTip.setVisibility(View.VISIBLE);
                } else {
                    mFeeBackTip.setVisibility(View.GONE);
                }
            } else {
                mFeeBackTip.setVisibility(View.GONE);
            }
            mTv2Buy.setText(bd.tel);
            mTvTelTip.setText(R.string.dial_now);
        }
        // geekDetail was assigned bd a few lines above, so it is non-null here.
        buyTelPackId = geekDetail.buytelPack;
        if (geekDetail != null && geekDetail.getUserGeek() != null) {
            UserGeek userGeek = geekDetail.getUserGeek();

            if (userGeek != null) {
                String specialTag = userGeek.specialTag;
                if (TextUtils.isEmpty(specialTag)) {
                    mTvTag.setVisibility(View.GONE);
                } else {
                    mTvTag.setVisibility(View.VISIBLE);
                }
                mTvTag.setText(specialTag);

                // viewWay values 1 and 3 get the two part-time labels. The same two values later
                // make a boss's first chat post ChatPayEvent.
                if (userGeek.viewWay == 1) {
                    mTvJobKind.setVisibility(View.VISIBLE);
                    mTvJobKind.setText("只看兼职");
                } else if (userGeek.viewWay == 3) {
                    mTvJobKind.setVisibility(View.VISIBLE);
                    mTvJobKind.setText("考虑兼职");
                } else {
                    mTvJobKind.setVisibility(View.GONE);
                }

                // Only bosses receive the follow state and count; for other roles the favorite
                // button keeps its layout text.
                if (ROLE.BOSS == LoginManager.getRole()) {
                    isFollowed = bd.isBossFollow();
                    updateCollectButton(isFollowed, userGeek.bossFollowGeekCount);
                }
            }
        }


        mIvAvatar.setImageURI(
                AvatarUrlHelper.parse(user.getHeaderTiny()));
        mIvAvatarGod.setImageURI(
                AvatarUrlHelper.parse(user.getCoverUrl()));
        final UserGeek geek = bd.getUserGeek();
        if (geek == null) {
            return;
        }

        // Gender 1 maps to female and 2 to male. Any other gender value, or an age of 0 or less,
        // leaves that row's existing text.
        if (user.getGender() == 1) {
            mTvGender.setText(String.format("性别：%s", "女"));
        } else if ((user.getGender() == 2)) {
            mTvGender.setText(String.format("性别：%s", "男"));
        }
        if (user.getAge() > 0) {
            mTvAge.setText(String.format("年龄：%s岁", user.getAge()));
        }


        if (!TextUtils.isEmpty(geek.getDegreeDes())) {
            mTvEdu.setText(String.format("学历：%s", geek.getDegreeDes()));
        }

        // A null description leaves the row untouched. An empty one falls back to the number of
        // years: workYear 3 gives text ending in 3年, and 0 or less shows none.
        if (geek.getWorkYearDes() != null) {
            if (!LText.empty(geek.getWorkYearDes())) {
                mTvExp.setText(String.format("工作经验：%s", geek.getWorkYearDes()));
            } else {
                if (geek.getWorkYear() > 0) {
                    mTvExp.setText(String.format("工作经验：%s年", geek.getWorkYear()));
                } else {
                    mTvExp.setText("工作经验：无");
                }
            }
        }

        if (!TextUtils.isEmpty(user.getHometown())) {
            mTvHometown.setText(String.format("家乡: %s", user.getHometown()));
        } else {
            mTvHometown.setText("");
        }


        // The row shows only when there is a distance description. With city "X", area "Y" and
        // distance "2km" the text is "XY-距我2km". Without a city only the area form is used, and
        // with neither the text is not set even though the row is visible.
        if (!LText.empty(user.getDistanceDesc())) {
            mIvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(user.getCityName())) {
                if (!TextUtils.isEmpty(geek.getAddrArea())) {
                    mTvLocation.setText(String.format("%s-距我%s", geek.getAddrArea(), user.getDistanceDesc()));
                }
            } else {
                if (!TextUtils.isEmpty(geek.getAddrArea())) {
                    mTvLocation.setText(String.format("%s%s-距我%s", user.getCityName(), geek.getAddrArea(), user.getDistanceDesc()));

                } else {
                    mTvLocation.setText(String.format("%s-距我%s", user.getCityName(), user.getDistanceDesc()));
                }
            }


        } else {
            mIvLocation.setVisibility(View.GONE);
            mTvLocation.setVisibility(View.GONE);
        }

        // Status codes 70001 to 70003 select the three availability labels; any other code hides
        // the row.
        if (70001 == geek.getStatus()) {
            mTvJobWant.setText("离职-随时到岗");
        } else if (70002 == geek.getStatus()) {
            mTvJobWant.setText("在职-考虑机会");
        } else if (70003 == geek.getStatus()) {
            mTvJobWant.setText("在职-暂不考虑");
        } else {
            mTvJobWant.setVisibility(View.GONE);
        }

        // Pictures only count from three upward (size > 2). With three or more, the intro header
        // shows even when there is no declaration, and the photo grid is filled.
        boolean hasPic = geek.getUserPictureList() != null && geek.getUserPictureList().size() > 2;
        if (!LText.empty(geek.getDeclaration()) || hasPic) {
            mTvSelfIntro.setText(geek.getDeclaration());
            // The intro's line count is only known after layout, so onGlobalLayout is hooked to
            // collapse the text to introMaxLines and show the expand toggle. The toggle is hidden
            // here until that happens.
            mTvSelfIntro.getViewTreeObserver().addOnGlobalLayoutListener(this);
            mTvSelfIntroTip.setVisibility(View.VISIBLE);
            if (!LText.empty(geek.getDeclaration())) {
                mTvSelfIntro.setVisibility(View.VISIBLE);
            } else {
                mTvSelfIntro.setVisibility(View.GONE);
            }
            mTvIntroExpand.setVisibility(View.GONE);
        } else {
            mTvSelfIntroTip.setVisibility(View.GONE);
            mTvSelfIntro.setVisibility(View.GONE);
            mTvIntroExpand.setVisibility(View.GONE);
        }

        if (hasPic) {
            final PhotoAdapter adapter = new PhotoAdapter(this, geek.getUserPictureList());
            mGvPhotos.setAdapter(adapter);
            mGvPhotos.setVisibility(View.VISIBLE);
        } else {
            mGvPhotos.setVisibility(View.GONE);
        }

        // Joins the wanted job names with the 、 separator, so names A, B and C give A、B、C. With no
        // wanted jobs the text is cleared.
        if (geek.getWantJob() != null && geek.getWantJob().size() > 0) {
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < geek.getWantJob().size(); i++) {
                if (i == geek.getWantJob().size() - 1) {
                    buffer.append(geek.getWantJob().get(i).getName());
                } else {
                    buffer.append(geek.getWantJob().get(i).getName());
                    buffer.append("、");
                }
            }
            mTvWantJob.setText(buffer.toString());
        } else {
            mTvWantJob.setText("");
        }
        // Equal bounds show a single amount and unequal ones a range: 3000 and 5000 with
        // salaryType 0 give 3000-5000元/月. salaryType 1 gives a per-day unit and any other value a
        // per-hour unit. A low bound of 0 replaces either form with the negotiable text.
        if (geek != null && geek.getSalaryLow() == geek.getSalaryTop()) {
            mTvWantSalary.setText(
                    geek.getSalaryLow() + "元/" + (geek.getSalaryType() == 0 ? "月" : geek.getSalaryType() == 1 ? "日" : "时"));
        } else {
            String range = geek.getSalaryLow() + "-" + geek.getSalaryTop();
            mTvWantSalary.setText(range + "元/" + (geek.getSalaryType() == 0 ? "月" : geek.getSalaryType() == 1 ? "日" : "时"));
        }
        if (geek.getSalaryLow() == 0) {
            mTvWantSalary.setText("面议");
        }
        // Duplicate names are skipped. The keyword view is reset with the growing list on every
        // pass, so after the loop it holds each distinct name in first-seen order. An empty list
        // never calls setKeywords.
        List<String> jobs = new ArrayList<>();
        for (CommonConfig tag : geek.getDidJob()) {
            if (!jobs.contains(tag.getName())) {
                jobs.add(tag.getName());
            }
            mKvJobDone.setKeywords(jobs);
        }
        // Sorts the detail's own list in place with the comparator, then gives the adapter a new
        // ArrayList holding the same entries.
        if (geek.getWorkExperienceList() != null && geek.getWorkExperienceList().size() > 0) {
            List workExps = geek.getWorkExperienceList();
            Collections.sort(workExps, new WorkExperienceComparator());
            GeekWorkAdapter geekWorkAdapter = new GeekWorkAdapter();
            ArrayList workExps1 = new ArrayList<>();
            workExps1.addAll(workExps);
            geekWorkAdapter.setData(workExps1);
            lvDidJob.setAdapter(geekWorkAdapter);
            lvDidJob.setVisibility(View.VISIBLE);
        } else {
            lvDidJob.setVisibility(View.GONE);
        }

        // Uses the same sort-then-copy as work experience; when there are no entries the header is
        // hidden along with the list.
        if (geek.getEduExperienceList() != null && geek.getEduExperienceList().size() != 0) {
            mTvEduExpTip.setVisibility(View.VISIBLE);
            lvEdu.setVisibility(View.VISIBLE);
            List workExps = geek.getEduExperienceList();
            Collections.sort(workExps, new EduExperienceComparator());
            GeekWorkAdapter geekWorkAdapter = new GeekWorkAdapter();
            ArrayList workExps1 = new ArrayList<>();
            workExps1.addAll(workExps);
            geekWorkAdapter.setData(workExps1);
            lvEdu.setAdapter(geekWorkAdapter);
        } else {
            mTvEduExpTip.setVisibility(View.GONE);
            lvEdu.setVisibility(View.GONE);
        }

        // This local variable shadows the field; updateChatButton is what writes the field.
        boolean isChatRelation = bd.isChatRelation();
        updateChatButton(isChatRelation);

        String buttonName = bd.buttonName;
        // An empty buttonName falls back to the default speed-dial label.
        mTvSpeed.setText(TextUtils.isEmpty(buttonName) ? "极速拨打" : buttonName);

        // 显示投递状态
        updateDeliverStatus(bd);
        // Runs last so that the viewer's own profile overrides the dial and resume-tip visibility
        // set above, and shows the self-view tip instead.
        if (geekId == (LoginManager.getUid())) {
            mTvCollect.setVisibility(View.GONE);
            //自己看自己不显示拨打相关按钮
            mDividerLine1.setVisibility(View.GONE);
            mDividerLine2.setVisibility(View.GONE);
            mTv2Buy.setVisibility(View.GONE);
            mTvTelTip.setVisibility(View.GONE);
            mTvSpeed.setVisibility(View.GONE);
            mRlResumeTip.setVisibility(View.GONE);
            mTip.setVisibility(View.VISIBLE);
        } else {
            mTvCollect.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets isFollowed and the button. Followed shows the favorited label with the filled icon;
     * otherwise the count text shows with the outline icon, so 12 gives 12人已收藏. Nothing happens if
     * the views are not bound.
     */
    private void updateCollectButton(boolean followed, int followNumber) {
        if (mTvCollect == null) {
            return;
        }
        isFollowed = followed;
        if ((followed)) {
            mTvCollect.setText(R.string.favorited);
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.mipmap.icon_collected_btn_jd, 0);

        } else {
            mTvCollect.setText(String.format("%s人已收藏", followNumber));
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.mipmap.icon_collect_btn_jd, 0);

        }
    }

    /**
     * The single place that keeps isChatRelation in step with the button label. The label 立即沟通 is
     * also what onClick checks before it posts ChatPayEvent.
     */
    public void updateChatButton(boolean isChatRelation1) {
        if (mTvChat == null) {
            return;
        }

        if (isChatRelation1) {
            isChatRelation = true;
            mTvChat.setText("继续沟通");
        } else {
            isChatRelation = false;
            mTvChat.setText("立即沟通");
        }
    }

    // errorCode: 0 支付成功，-100 需关闭弹窗，其余不处理
    private void dismissPayDialog(int errorCode) {
        // Acts only while the dialog is showing. Code 0 shows the unlock-success toast and then
        // dismisses, -100 dismisses silently, and any other code leaves the dialog open, such as
        // the -1 that onResume passes when payment has not succeeded.
        if (payDialog != null && payDialog.isShowing() && (errorCode == 0 || errorCode == -100)) {
            if (errorCode != -100 && errorCode == 0) {
                T.ss("号码解锁成功");
            }
            payDialog.dismiss();
        }

    }

    /**
     * Posts an unlock request for this geek through the common param builder, with lid fixed at 4
     * and the pay type as lid2; the response is ignored.
     */
    private void sendContactUnlockRequest(String payType) {
        String url = ApiUrls.CONTACT_UNLOCK;
        Params params = new Params();
        params.put("geekUid", String.valueOf(geekId));
        params.put("lid", "4");
        params.put("lid2", payType);
        getRequest().post(url, Request.buildCommonParams(url, params), new AbsRequestCallback() {

            @Override
            public void onSuccess(ApiData resp) {

            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
    }

    /**
     * Shows the resume-delivery banner according to deliverStatus: 3 and 4 hide it, 0 is a
     * received resume with an expiry countdown, 1 means marked suitable and 2 marked unsuitable.
     * Any other value keeps the banner visible with its previous text. The deal-with button always
     * acts as a click on the chat button.
     */
    private void updateDeliverStatus(GeekDetailBean geekDetailBean) {
        mRlResumeTip.setVisibility(View.VISIBLE);
        mTvDeliverTimeOut.setVisibility(View.GONE);
        mTvDeliverDealWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTvChat != null) {
                    mTvChat.performClick();
                }
            }
        });

        if (geekDetailBean.deliverStatus == 4 || geekDetailBean.deliverStatus == 3) {
            mRlResumeTip.setVisibility(View.GONE);
        } else if (geekDetailBean.deliverStatus == 0) {
            mTvDeliverDealWith.setText("前往处理");
            mTvResumeTip.setText("收到简历");
            mTvResumeTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_resume_received, 0, 0, 0);
            mTvDeliverTimeOut.setVisibility(View.VISIBLE);
            // hh has to parse as an integer, or parseInt throws. hh 0 shows a countdown in minutes
            // with the leading 0分钟 (3 characters) in red. Any other value shows hours, in red only
            // from 1 to 6: hh 5 colours 5小时, while hh 12 stays plain.
            if (Integer.parseInt(geekDetailBean.hh) == 0) {
                mTvDeliverTimeOut.setText(String.format("%s分钟后投递失效", geekDetailBean.hh));
                int tempLen = (geekDetailBean.hh + "分钟").length();
                SpanUtil.setColorSpan(mTvDeliverTimeOut, 0, tempLen, "#FF5C5B");
            } else {
                mTvDeliverTimeOut.setText(String.format("%s小时后投递失效", geekDetailBean.hh));

                if (Integer.parseInt(geekDetailBean.hh) <= 6 && Integer.parseInt(geekDetailBean.hh) != 0) {
                    int tempLen = (geekDetailBean.hh + "小时").length();
                    SpanUtil.setColorSpan(mTvDeliverTimeOut, 0, tempLen, "#FF5C5B");
                }
            }
            mRlResumeTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtils.track("B_resume_View", String.valueOf(geekId), null);
                }
            });
        } else if (geekDetailBean.deliverStatus == 1) {
            mTvResumeTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_resume_ok, 0, 0, 0);
            mTvResumeTip.setText("您已标记该求职者的简历为合适");
            mTvDeliverDealWith.setVisibility(View.VISIBLE);
            mTvDeliverDealWith.setText("前往联系");
        } else if (geekDetailBean.deliverStatus == 2) {
            mTvResumeTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_resume_no, 0, 0, 0);
            mTvResumeTip.setText("您已标记该求职者的简历为不合适");
            mTvDeliverDealWith.setVisibility(View.GONE);
        }
    }

    /**
     * Set by a successful pay callback or broadcast. onResume reads it to decide whether the pay
     * dialog closes with the success toast.
     */
    boolean isWxPayOk;
    BroadcastReceiver wxPayResultReceiver;

    /**
     * True when the number text or its tip started the dial flow rather than the speed button. It
     * is reset at the start of every onClick and read only for analytics logging.
     */
    boolean isUnlockByTel;
    /**
     * Created when contact info loads on the dial path. dismissPayDialog and onKeyDown check it
     * for null and for visibility.
     */
    UserContactPayDialog payDialog;

    /**
     * Posts the relation change on the default EventBus so that other screens, such as the notices
     * list, can update.
     */
    private void postChatRelationEvent(boolean isChatRelation) {
        NoticesListAct.ChatRelationChangeEvent event = new NoticesListAct.ChatRelationChangeEvent();
        event.isChatRelation = isChatRelation;
        EventBus.getDefault().post(event);
    }

    private int lastSelectedId;

    /**
     * Reads the geek id and job id (0 when absent), the source page and the two source tags.
     * Absent string extras come back as null and replace the empty defaults.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        geekId = intent.getLongExtra("com.mitera.directhires.DATA_GEEK_ID", 0);
        fromPage = intent.getStringExtra("from");
        lid = intent.getStringExtra("lid");
        lid2 = intent.getStringExtra("lid2");
        jobId = intent.getLongExtra("jobId", 0);
    }


    /**
     * Retry on the loading view repeats the detail request. A photo tap opens the full-size viewer
     * at the tapped index with the big URL of every picture, and a boss also logs a photo click.
     * Before a detail with pictures has loaded, the tap does nothing.
     */
    private void initListeners() {

        mLoadingView.setOnRetryClickListener(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                requestGeekDetail();
            }
        });

        mGvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                if (geekDetail != null && geekDetail.getUserGeek() != null) {
                    final List<UserPicture> list = geekDetail.getUserGeek().getUserPictureList();
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    ArrayList<String> urls = new ArrayList<>();
                    for (UserPicture picture : list) {
                        urls.add(picture.bigUrl);
                    }

                    if (ROLE.BOSS == LoginManager.getRole()) {
                        AnalyticsUtils.track("B_photo_click", geekId +
                                        "", lid, "geek-detail",
                                jobId + "");
                    }
                    ImageShowAct.start(GeekDetailNewAct.this,
                            urls, position);
                }
            }
        });
    }

    /**
     * Sends one combined request holding the detail params and the speed-feed params for this
     * geek. Latitude and longitude stay empty when LocationService has no location. A success with
     * no response body counts as a failure; otherwise the bottom bar is set up before the detail
     * is shown.
     */
    private void requestGeekDetail() {
        GeekDetailParams params = new GeekDetailParams();
        LocationBean bean = LocationService.location;
        String lat = "";
        String lng = "";
        if (bean != null) {
            lat = bean.latitude + "";
            lng = bean.longitude + "";
        }
        params.id = String.valueOf(geekId);
        params.lat = lat;
        params.lng = lng;
        params.lid = lid;
        params.lid2 = lid2;
        params.jobId = jobId;


        GeekDetailSpeedFeedRequest speedFeedRequest = new GeekDetailSpeedFeedRequest();
        speedFeedRequest.toUid = String.valueOf(geekId);
        detailRequest = new GeekDetailRequest(new AbsRequestCallback<GeekDetailResponse>() {
            @Override
            public void onSuccess(final ApiData<GeekDetailResponse> data) {
                if (data == null || data.resp == null) {
                    showLoadFailed();
                    return;
                }
                updateBottomBar();
                showGeekDetail(data.resp.geekDetail);
            }

            @Override
            public void onFailed(ErrorReason reason) {
                showLoadFailed();
            }
        });
        detailRequest.geekDetailRequest = params;
        detailRequest.geekDetailSpeedFeedRequest = speedFeedRequest;
        HttpExecutor.execute(detailRequest);

    }

    /**
     * Shows the error state with retry and hides the shadow, favorite and share controls. The null
     * check skips all of this when the views are not bound.
     */
    private void showLoadFailed() {
        if (mLoadingView != null) {
            mLoadingView.showError();
            mIvShadow.setVisibility(View.GONE);
            mTvCollect.setVisibility(View.GONE);
            mIcShare.setVisibility(View.GONE);
        }
    }

    /**
     * On the viewer's own profile this hides the bottom bar and shadow and sets the container's
     * bottom margin to 0 so the content fills the space; the cast requires the container's parent
     * to be a RelativeLayout. Other viewers see the bar and the shadow. Share is shown in both
     * cases.
     */
    private void updateBottomBar() {
        if (mIvShadow == null) return;
        if (geekId == (LoginManager.getUid())) {
            //自己
            mBottomView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
            lp.bottomMargin = 0;
            mContainer.setLayoutParams(lp);
            mIvShadow.setVisibility(View.GONE);
        } else {
            mBottomView.setVisibility(View.VISIBLE);
            mIvShadow.setVisibility(View.VISIBLE);

        }
        mIcShare.setVisibility(View.VISIBLE);
    }


    /**
     * A RESULT_OK for request code 102 switches the chat label to continue without waiting for a
     * reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102
                && resultCode == RESULT_OK) {
            mTvChat.setText("继续沟通");
        }
    }

    /**
     * The collapsed line count of the self-introduction, set to 4 in the constructor.
     */
    private int introMaxLines;

    /**
     * ConfirmDialog callback for dialogs that use this activity as their listener. It opens the
     * boss or geek edit-profile screen according to role, with a hometown extra naming the source
     * screen.
     */
    @Override
    public void onConfirm() {
        if (ROLE.BOSS == LoginManager.getRole()) {
            Intent intent = new Intent(this, BossEditInfoMyAct.class);
            intent.putExtra("hometown", "fromBossDetail");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, GeekEditInfoMyAct.class);
            intent.putExtra("hometown", "fromGeekDetail");
            startActivity(intent);
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * ButterKnife binds this to the listed ids. isUnlockByTel is reset first, so it is true only
     * in the number-text and tip cases, which deliberately fall through into the speed-dial case.
     */
    @Override
    @OnClick({R.id.iv_avatar, R.id.tv_chat, R.id.tv_speed, R.id.ic_back, R.id.ic_share, R.id.tv_feed_back,
            R.id.tv_collect, R.id.tv_tel_tip, R.id.tv_2_buy, R.id.tv_self_intro, R.id.tv_intro_expand})
    public void onClick(final View v) {
        isUnlockByTel = false;
        switch (v.getId()) {
            case R.id.iv_avatar:
                if (user == null || TextUtils.isEmpty(user.getHeaderLarge())) return;
                if (ROLE.BOSS == LoginManager.getRole()) {
                    AnalyticsUtils.track("B_photo_click", geekId + "", lid, "geek-detail",
                            jobId + "");
                }

                ArrayList<String> urls = new ArrayList<String>();
                urls.add(user.getHeaderLarge());
                ImageShowAct.start(GeekDetailNewAct.this, urls, 0);


                break;
            case R.id.tv_chat:
                contactType = 1;
                if (isChatRelation) {
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        EventLogger.log("F1_b_geek_chat", null, null);
                    }
                } else {
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        EventLogger.log("F1_b_geek_newchat", null, null);
                    }
                }
                // 已经是好友
                if ("chat".equals(fromPage)) {
                    finish();
                    return;
                }

                if (ROLE.BOSS == LoginManager.getRole()) {
                    // A local contact means a chat already exists. It opens with that contact's
                    // job and returns before the ChatPayEvent check below.
                    ContactBean contactBean = ContactDao.getInstance().findContactBean(geekId, ROLE.GEEK.get());
                    if (contactBean != null) {
                        ChatBaseActivity.start(
                                this,
                                geekId,
                                contactBean.jobId,
                                ROLE.GEEK.get(),
                                lid
                        );
                        mTvChat.setText("继续沟通");
                        return;
                    } else {
                        UserBean loginUser = UserBean.getLoginUser(LoginManager.getUid());
                        if (loginUser == null) return;
                        if (loginUser.userBoss == null) return;
                        // The jobs offered for chat come from the published list, falling back to
                        // all jobs when that list is null or empty, and are then filtered by
                        // LoginManager.filterValidJobs.
                        List<Job> list1 = null;
                        if (loginUser.userBoss.pubJobList != null) {
                            list1 = loginUser.userBoss.pubJobList;
                            if (list1.size() == 0) {
                                list1 = loginUser.userBoss.totalJobs;
                            }
                        } else {
                            list1 = loginUser.userBoss.totalJobs;
                        }
                        //已下线职位可沟通过滤
                        List jobs = LoginManager.filterValidJobs(list1);
                        ArrayList<Job> validList = new ArrayList<Job>(jobs);

                        // A job id from the intent opens chat directly. Otherwise a single valid
                        // job opens chat for that job, several open the job picker, and none shows
                        // a dialog whose confirm closes this screen.
                        if (jobId > 0) {//直接进
                            ChatBaseActivity.start(GeekDetailNewAct.this,
                                    geekId,
                                    jobId,
                                    ROLE.GEEK.get(),
                                    lid,
                                    "boss-geek-detail");
                        } else if (validList.size() > 0) {
                            if (validList.size() == 1) {
                                long jobId = validList.get(0).getJobId();
                                if (LoginManager.getRole() == ROLE.GEEK) {
                                    ChatBaseActivity.start(
                                            GeekDetailNewAct.this,
                                            geekId,
                                            jobId,
                                            ROLE.BOSS.get(),
                                            lid,
                                            lid2);
                                } else {
                                    ChatBaseActivity.start(
                                            GeekDetailNewAct.this,
                                            geekId,
                                            jobId,
                                            ROLE.GEEK.get(),
                                            lid,
                                            lid2);
                                }
                            } else {
                                SelectPositionAct.start(GeekDetailNewAct.this, geekId, lid, "boss-geek-detail", validList);
                            }
                        } else {
                            new GCommonDialog.Builder(this)
                                    .setContent("目前暂无可沟通职位，先去上线职位吧~")
                                    .setContentGravity(Gravity.CENTER)
                                    .setPositiveName("马上去上线职位")
                                    .setPositiveCallBack(new GCommonDialog.BuilderListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            finish();
                                        }
                                    })
                                    .build()
                                    .show();

                        }
                    }
                } else {
                    // Viewers who are not bosses open chat with job 0 and the boss role.
                    ChatBaseActivity.start(
                            this,
                            geekId,
                            0L,
                            ROLE.BOSS.get(),
                            lid
                    );
                }
                // After navigating, a boss whose label still reads the not-yet-chatted text posts
                // ChatPayEvent when the geek's viewWay is 1 or 3.
                boolean needEvent = false;
                if (geekDetail != null && geekDetail.getUserGeek() != null) {
                    UserGeek geek = geekDetail.getUserGeek();
                    if (geek.viewWay == 1
                            || geek.viewWay == 3) {
                        needEvent = true;
                    }
                }

                if (LoginManager.getRole() == ROLE.BOSS && "立即沟通".equals(mTvChat.getText().toString()) && needEvent) {
                    EventBus.getDefault().post(new ChatPayEvent());
                }
                break;

            // The number tip and the number text both set isUnlockByTel and fall through into the
            // speed-dial handling.
            case R.id.tv_tel_tip:
                isUnlockByTel = true;
            case R.id.tv_2_buy:
                isUnlockByTel = true;
            case R.id.tv_speed://极速拨打
                if (geekDetail == null) return;
                // With no number yet, this requests contact info, whose success opens the pay
                // dialog. With a number, it logs which control started the flow, tracks a pay-call
                // event with the geek id, button name and pack, and asks for confirmation before
                // dialing.
                if (TextUtils.isEmpty(geekDetail.tel)) {
                    contactType = 0;
                    requestContactInfo();
                    return;
                } else {
                    if (isUnlockByTel) {
                        EventLogger.log("F1_b_geekdetail_contact_unlock", null, null);
                    } else {
                        EventLogger.log("F1_b_geekdetail_contact_button_unlock", null, null);
                    }
                    Params p = new Params();
                    p.put("action", "pay-call");
                    p.put("p", String.valueOf(geekId));
                    p.put("p2", String.valueOf(1));
                    p.put("p3", geekDetail.buttonName);
                    p.put("p4", geekDetail.buytelPack + "");
                    AnalyticsUtils.track(p);
                    showCallDialog(geekDetail.tel);
                }
                break;
            case R.id.ic_back:
                finish();
                break;
            case R.id.ic_share:
                if (ROLE.BOSS == LoginManager.getRole()) {
                    EventLogger.log("F1_b_geek_share", null, null);
                } else {
                    EventLogger.log("F1_c_geek_share", null, null);
                }
                shareGeek();
                break;
            case R.id.tv_feed_back:
                // showGeekDetail sets this tag; without it nothing has loaded, and the tap is
                // ignored.
                if (v.getTag(R.id.first_tag) == null)
                    return;
                int feedBackType = Integer.parseInt(v.getTag(R.id.first_tag).toString());
                if (feedBackType != -1) {
                    QuicknessDialFeedBackProcessAct.start(GeekDetailNewAct.this
                            , feedBackType
                            , v.getTag(R.id.second_tag).toString()
                            , geekId);
                } else {
                    QuicknessDialFeedBackAct.start(GeekDetailNewAct.this, geekId);
                }
                break;
            case R.id.tv_collect:
                // isLiked only chooses which analytics event to log; the request itself is driven
                // by isFollowed.
                if (isLiked) {
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        EventLogger.log("F1_b_geek_like_cancel", null, null);
                    }
                } else {
                    if (ROLE.BOSS == LoginManager.getRole()) {
                        EventLogger.log("F1_b_geek_like", null, null);
                    }
                }
                requestCollect();
                break;

            case R.id.tv_self_intro:
            case R.id.tv_intro_expand:
                // The intro view's tag holds the expanded flag as a boolean. When expanded, the
                // text collapses back to introMaxLines; when collapsed, it may grow to 100 lines.
                // The toggle's label and icon switch to match.
                if (Boolean.parseBoolean(mTvSelfIntro.getTag().toString())) {
                    //已展开，收起
                    mTvIntroExpand.setText("展开");
                    mTvIntroExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.icon_open_tip, 0);
                    mTvSelfIntro.setMaxLines(introMaxLines);
                    mTvSelfIntro.setTag(false);
                } else {
                    mTvSelfIntro.setMaxLines(100);
                    mTvIntroExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.icon_close_tip, 0);
                    mTvSelfIntro.setTag(true);
                    mTvIntroExpand.setText("收起");
                }

                break;

        }
    }

    /**
     * Runs when the window gains focus. With more than introMaxLines lines, the text collapses and
     * the expand toggle shows, unless the tag says the user has expanded it; otherwise the toggle
     * is hidden. For example, 6 lines with a maximum of 4 and tag false collapse to 4.
     */
    private void checkIntroExpand() {
        int lineCount = mTvSelfIntro.getLineCount();
        Logger.debug(TAG, "lineCount " + lineCount);

        if (lineCount > introMaxLines) {//可以展开

            if (!Boolean.parseBoolean(mTvSelfIntro.getTag().toString())) {
                mTvSelfIntro.setMaxLines(introMaxLines);
                mTvIntroExpand.setText("展开");
                mTvIntroExpand.setVisibility(View.VISIBLE);
            }
        } else {
            mTvIntroExpand.setVisibility(View.GONE);
        }
    }


    private int getFromType() {
        int lidInt = 0;
        // && binds tighter than ||, so the result is 4 for fromPage "geek" in any role, or for
        // "chat" when the viewer is not a boss. A boss coming from chat gets 6, as does every
        // other source.
        if ("geek".equals(fromPage) || "chat".equals(fromPage) && ROLE.BOSS != LoginManager.getRole()) {
            lidInt = 4;
        } else {//收藏来源，直接浏览
            lidInt = 6;
        }

        return lidInt;
    }

    /**
     * Toggles the favorite, sending remove=1 when the profile is already followed. On success the
     * button flips using the count from the last loaded detail rather than a fresh one, and
     * FavoriteChangedEvent is posted for other screens. A failure leaves the button unchanged.
     */
    private void requestCollect() {
        String url = ApiUrls.FOLLOW_GEEK;
        Params params = new Params();
        params.put("lid", lid);
        params.put("lid2", lid2);
        params.put("fId", geekId + "");
        params.put("type", String.valueOf(getFromType()));
        if (isFollowed) {
            params.put("remove", "1");
        }
        getRequest().get(url, Request.buildCommonParams(url, params), new AbsRequestCallback() {
            @Override
            public void onSuccess(ApiData data) {
                int followCount = 0;
                if (geekDetail != null && geekDetail.getUserGeek() != null) {
                    followCount = geekDetail.getUserGeek().bossFollowGeekCount;
                }
                updateCollectButton(!isFollowed, followCount);
                EventBus.getDefault().post(new FavoriteChangedEvent());
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
    }

    /**
     * 分享求职者
     */
    private void shareGeek() {
        // Reports failure through ShareReceiver when the detail, its user or its user-geek part is
        // missing.
        if (geekDetail == null) {
            ShareReceiver.onShareFailed(GeekDetailNewAct.this);
            return;
        }
        User geek = geekDetail.getUser();
        UserGeek userGeek = geekDetail.getUserGeek();
        if (geek == null) {
            ShareReceiver.onShareFailed(GeekDetailNewAct.this);
            return;
        }
        if (userGeek == null) {
            ShareReceiver.onShareFailed(GeekDetailNewAct.this);
            return;
        }

        ShareHelper shareHelper = new ShareHelper(GeekDetailNewAct.this);
        shareHelper.setAvatarUrl(geek.getHeaderTiny());
        shareHelper.setShareUrl(geekDetail.getWap_share_url());
        shareHelper.userId = (geekId);
        // lid and shareUserId are static on ShareHelper, so every helper instance sees these
        // values.
        ShareHelper.lid = (lid);

        ShareTextBean shareTextBean = new ShareTextBean();
        shareTextBean.wxTitle = (geekDetail.getWap_share_title());
        shareTextBean.smsTitle = (geekDetail.getSms_share_content());
        shareTextBean.wbTitle = (geekDetail.getWap_share_content_url());
        shareTextBean.wxDesc = (geekDetail.getWap_share_content());

        // The mini-program path and picture are set only when both URLs are present.
        if (!TextUtils.isEmpty(geekDetail.getProgrammeUrl()) && !TextUtils.isEmpty(geekDetail.getProgramePicUrl())) {
            //微信小程序
            shareTextBean.path = geekDetail.getProgrammeUrl();
            shareHelper.setMiniProgramPicUrl(geekDetail.getProgramePicUrl());
        }

        shareHelper.setShareText(shareTextBean);
        ShareHelper.shareUserId = String.valueOf(geekId);
        // The share scene code is NA0 for geek viewers and NA1 for everyone else.
        if (LoginManager.getRole() == ROLE.GEEK) {
            shareHelper.share("NA0");
        } else {
            shareHelper.share("NA1");
        }
    }

    /**
     * On success this queries the friend status and opens the pay dialog with the current number
     * text; on failure nothing is shown.
     */
    private void requestContactInfo() {
        contactRequest = new ContactRequest(new AbsRequestCallback() {
            @Override
            public void onSuccess(ApiData contactData) {
                requestFriendStatus(geekId);
                payDialog = new UserContactPayDialog(GeekDetailNewAct.this, geekId, mTv2Buy.getText().toString());
                payDialog.show();
            }

            @Override
            public void onFailed(ErrorReason reason) {
            }
        });
        HttpExecutor.execute(contactRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, false);
        setContentView(R.layout.act_geek_detail_new);
        // Views are bound before the intent is read and the listeners are set, because
        // initListeners uses the bound views. The detail request is sent in onResume, not here.
        ButterKnife.bind(this);
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        readIntentExtras();
        initListeners();
        // Both this receiver and the EventBus registration below are undone in onDestroy.
        BroadcastManager.getInstance().registerReceiverForAction(this
                , wxPayResultReceiver
                , "action.wx.pay.result.ok.finish");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BroadcastManager.getInstance().unregisterReceiver(this, wxPayResultReceiver);
        // Cancels the requests that are still running so their callbacks do not touch this
        // destroyed screen.
        if (detailRequest != null) {
            detailRequest.cancelRequest();
        }
        if (orderPackRequest != null) {
            orderPackRequest.cancelRequest();
        }
        if (contactRequest != null) {
            contactRequest.cancelRequest();
        }
    }


    /**
     * Another screen reports that a chat relation exists, so the label switches to continue. With
     * no thread mode given, EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onEvent(ChatRelationEvent event) {
        updateChatButton(true);
    }

    @Override
    public void onGlobalLayout() {
        Logger.debug(TAG, "***************onGlobalLayout****************");
        // Runs once: it removes itself first so that later layouts do not repeat it.
        mTvSelfIntro.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int mMaxLine;
        // Uses >= here, so exactly 4 lines with a maximum of 4 still shows the toggle; fewer lines
        // hide it.
        if (mTvSelfIntro.getLineCount() >= introMaxLines) {
            mMaxLine = introMaxLines;
            mTvSelfIntro.setMaxLines(mMaxLine);
            mTvIntroExpand.setText("展开");
            mTvIntroExpand.setVisibility(View.VISIBLE);
        } else {
            mTvIntroExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the order pack and friend ids to the server on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendEvent event) {
        requestOrderPackFriend(event.orderPackId, event.friendId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        // With a coupon, the current order is paid with the coupon id and 0 as the third argument.
        // Without one, it is a plain WeChat payment with an empty coupon id and 1. Either success
        // marks the payment done, switches the chat label and posts the relation event; a failure
        // shows a retry toast.
        if (event != null && event.coupon != null) {
            AnalyticsUtils.track("order_coupoin_choose");
            //使用优惠卡进行支付
            WxPayManager.getInstance(this).payOrder(payOrderNo, event.coupon.getCouponId(), 0, new WxPayManager.WxPayListener() {
                @Override
                public void onSuccess() {
                    isWxPayOk = true;
                    updateChatButton(true);
                    postChatRelationEvent(true);
                }

                @Override
                public void onFailed() {
                    T.ss("支付失败，请重新尝试");
                }
            });
            return;
        }
        //使用普通微信支付
        WxPayManager.getInstance(this).payOrder(payOrderNo, "", 1, new WxPayManager.WxPayListener() {
            @Override
            public void onSuccess() {
                isWxPayOk = true;
                updateChatButton(true);
                postChatRelationEvent(true);
            }

            @Override
            public void onFailed() {
                T.ss("支付失败，请重新尝试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs a cancel event when back is pressed while the pay dialog is showing, then lets the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (payDialog != null && payDialog.isShowing()) {
                EventLogger.log("F1_b_geekdetail_contact_cancel", null, null);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the feedback-tip flag so that the tip is not shown on later visits, then reports
        // the time since onResume together with the geek id.
        SP.get().putBoolean("quickness_dial_feed_back" + LoginManager.getUid(), false);

        long resumeEndTime = System.currentTimeMillis();
        AnalyticsUtils.track("geek-detail-time",
                String.valueOf(resumeEndTime - resumeStartTime), String.valueOf(geekId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeStartTime = System.currentTimeMillis();
        // Reloads the detail on every resume, so the screen shows fresh data when the user comes
        // back from chat, payment or edit screens.
        requestGeekDetail();

        // When WxPayManager holds an order number, a finished payment closes the pay dialog with
        // the success toast; otherwise -1 leaves the dialog as it is.
        if (!TextUtils.isEmpty(WxPayManager.getInstance(this).currentOrderNo)) {
            if (isWxPayOk) {
                dismissPayDialog(0);
            } else {
                dismissPayDialog(-1);
            }
        }

        showPartTimeJobTipDialog();
    }

    private void showPartTimeJobTipDialog() {
        // Does nothing until MainActivity.unreadInterviewCount reaches 3.
        if (MainActivity.unreadInterviewCount < 3) {
            return;
        }


        SP sp = SP.get();

        long postParJobPositionTime = sp.getLong("post_par_job_tip_dialog_" + LoginManager.getUid());
        // A stored time of 0 means the dialog was never shown. Otherwise it counts as allowed only
        // when the stored day of year differs from today's.
        boolean
                islegalParJobTime =
                postParJobPositionTime == 0 || (new DateTime(postParJobPositionTime).getDayOfYear() == DateTime.now().getDayOfYear() ? false : true);

        UserBean u = UserBean.getLoginUser(LoginManager.getUid());
        // A missing login user shows a toast and logs out instead of showing the dialog.
        if (u == null) {
            T.ss("未加载到用户信息，请重新登录");
            LoginManager.logout(this, false);
            return;
        }
        boolean openedPartTime = (u.parttimeJobStatus == 1);

        boolean isBossApproved = BossAuthUtil.isBossApproved();
        List myJobList = OnlineJobUtil.getOnlineJobs();

        boolean isCurrentJobOnline = OnlineJobUtil.hasOnlinePartJob();

        // Shows the dialog only when no part-time job is online, part-time is switched on, the
        // dialog was not shown today, the boss is approved and the online job list exists with
        // fewer than 9 entries. Showing it resets the counter and stores the current time for the
        // daily check.
        if (!isCurrentJobOnline && openedPartTime && islegalParJobTime && isBossApproved && myJobList != null
                && myJobList.size() < 9) {

            MainActivity.unreadInterviewCount = 0;
            SP.get().putLong("post_par_job_tip_dialog_" + LoginManager.getUid(), System.currentTimeMillis());

            AnalyticsUtils.track("part_detail_popup", String.valueOf(geekId));
            new DialogBtnMax2(this, new DialogBtnMax2.DialogBtnMax2Callback() {
                @Override
                public void onLeftBtnClick() {
                }

                @Override
                public void onRightBtnClick() {
                    MainActivity.unreadInterviewCount = 0;
                }
            })
                    .setContent("也招兼职岗位？一键发布兼职岗位可吸引更多求职者哟～")
                    .setLeftText("不招兼职").setRightText("一键发布").show();

        }
    }

    /**
     * 检测介绍是否可以展开
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus also returns after coming back from other screens, so the expand check runs again
        // after each return as well as after the first layout.
        if (hasFocus) {
            checkIntroExpand();
        }
    }

}
