/*
 * Turns a list of ChatBean messages into the row views of a chat screen. getItemViewType sorts
 * each bean into one of 29 row types, or -1, using the body type, template id, action type and
 * sender. createItemView then calls the matching bind method, which reuses the recycled
 * convertView when its tag holds the right holder and otherwise inflates a fresh layout, and
 * finally decides whether the row's time label shows. The setters fill in shared state the bind
 * methods read (friend id and name, avatar and VIP icon URLs, audio player, callbacks, buttons
 * flag), so they belong before rows are drawn. Phone, interview and dialog-button taps run through
 * private helpers that open dialogs, send requests through HttpExecutor and post EventBus events.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.common.dialog.ConfirmDialog2;
import com.mitera.directhires.common.dialog.DialogInterviewBossRefuseReason;
import com.mitera.directhires.common.dialog.DialogInterviewGeekRefuseReason;
import com.mitera.directhires.common.dialog.callback.ConfirmDialogListener;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.contacts.activity.ChatNewActivity;
import com.mitera.directhires.module.contacts.adapter.viewholder.ChatViewHelper;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderArticleBig;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderArticleSmall;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderCenterText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderFriendIFLYMessageText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderFriendMessageText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderFriendPhotoText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderFriendSoundText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderGrayCenterText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderJob;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderLocation;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderMyIFLYMessageText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderMyMessageText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderMyPhotoText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderMySoundText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderPartJobDialog;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderPhoneText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderQuicknote;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderResume;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderSkillText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderSystemMessageText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderTitleTipWithBtn;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderWarmHeartTip;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderWechatText;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderWhitTextButton;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderWhitTextSingleButton;
import com.mitera.directhires.module.contacts.adapter.viewholder.ViewHolderYueNewAction;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatArticleBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogButtonBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatJobBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatResumeBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.contacts.event.ChatSystemEvent;
import com.mitera.directhires.module.contacts.event.PunctualityWarningEvent;
import com.mitera.directhires.module.contacts.voice.ChatSoundFilter;
import com.mitera.directhires.module.interviewman.FlashHelperDialog;
import com.mitera.directhires.module.interviewman.boss.event.InterviewMessageEvent;
import com.mitera.directhires.module.main.activity.BossDetailNewAct;
import com.mitera.directhires.module.main.activity.BossJobDetailAct;
import com.mitera.directhires.module.main.activity.GeekDetailNewAct;
import com.mitera.directhires.module.main.activity.ImageShowAct;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.module.main.fragment.geek.dialog.ShareFinishCallDialog;
import com.mitera.directhires.module.web.WebViewActivity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ColorUtils;
import com.mitera.directhires.utils.EvaluateReminder;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.BottomViewDialog;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.adapter.LBaseAdapter;
import com.monch.lbase.util.LDate;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.util.Scale;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import net.api.InterviewAgreeRequest;
import net.api.InterviewDetailRequest;
import net.api.InterviewDetailResponse;
import net.api.RefuseInterviewRequest;
import net.callback.ApiCallback;
import net.base.CommonResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * ListView adapter over ChatBean items. LBaseAdapter routes its getView to createItemView, and the
 * view-type methods at the end keep recycled rows separated by layout.
 */
public class ChatAdapter extends LBaseAdapter<ChatBean> {
    private Activity activity;
    private DialogButtonCallback dialogButtonCallback;
    private ChatBeanCallback chatBeanCallback;

    /**
     * Set from the constructor's id argument. Its only read is in showBossShareDialog, where
     * LoginManager.getJobTitleById turns it into a job title.
     */
    private long contextId;
    /**
     * Compared with message.fromUser.id in getItemViewType to tell the current user's own messages
     * from the other side's.
     */
    private long myUserId;
    /**
     * Set only through setFriendId and 0 until then. It goes into SharedPreferences keys, the
     * contact lookup, the interview request and several holders' bind calls.
     */
    private long friendId;
    /**
     * The setter turns null into "", but bindDialog still guards against null for the case where
     * the setter was never called.
     */
    String friendAvatarUrl;
    String friendVipIconUrl;
    String myVipIconUrl;
    private String friendName;
    /**
     * One ChatSoundFilter shared by every sound holder and SoundClickListener. If it is still null
     * when a sound is tapped, the listener shows a failure toast instead of playing.
     */
    private ChatSoundFilter audioPlayer;
    /**
     * When false, dialog-message buttons lose their click listeners and multi-button rows get the
     * gray background, whatever the dialog's own state.
     */
    private boolean buttonsEnabled = true;
    /**
     * Passed as the certificateNumber argument when a phone row's number is tapped, and from there
     * on to the share dialogs.
     */
    private String fromLid;
    String myAvatarUrl;
    /**
     * Holds the most recent interview-detail request; each call to requestInterviewDetail replaces
     * it.
     */
    InterviewDetailRequest interviewDetailRequest;

    /**
     * Static, so it is shared by all adapters and recomputed each time an adapter is constructed.
     */
    public static int soundBarUnitWidth;

    public static final String TAG = "b";

    /**
     * Stores the host activity, the current user's id and the context id, then computes the sound
     * bar unit width. The item list goes to LBaseAdapter. Friend data, URLs, callbacks and the
     * audio player arrive later through the setters.
     */
    public ChatAdapter(Activity activity, long userId, List<ChatBean> list, long id, long zpid) {
        super(activity, list);
        this.activity = activity;
        this.myUserId = userId;
        this.contextId = id;
        initSoundBarUnitWidth(activity);
    }

    /**
     * Unlike most bind methods here, this one reuses any non-null convertView by casting its tag
     * without a type check. It therefore depends on the list returning only views created for row
     * type 24. The holder gets the fromUserId of the bean it was first created for.
     */
    private View bindPartJobView(View view, ChatBean bean) {
        ViewHolderPartJobDialog viewHolder = null;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_chat_part_time, null);
            viewHolder = new ViewHolderPartJobDialog(view, activity, bean.fromUserId);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderPartJobDialog) view.getTag();
        }
        viewHolder.bind(bean);
        return view;
    }

    /**
     * Row type 27, a friend's voice message with a transcript. The instanceof check throws away a
     * convertView whose tag is missing or belongs to another holder and inflates a new one. The
     * position goes to the holder along with the friend's avatar, VIP icon, id and name.
     */
    private View bindIflyFriendText(View view, ChatBean bean, int position) {
        ViewHolderFriendIFLYMessageText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderFriendIFLYMessageText) {
            viewHolder = (ViewHolderFriendIFLYMessageText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_friend_chat_ifly, null);
            viewHolder = new ViewHolderFriendIFLYMessageText(view, activity, audioPlayer);

            view.setTag(viewHolder);
        }

        viewHolder.bind(bean, friendAvatarUrl, friendVipIconUrl, friendId, friendName, position);

        return view;
    }

    /**
     * Row type 6, the large-image article layout. The holder gets the activity for its own click
     * handling.
     */
    private View bindArticleBig(View view, ChatArticleBean article) {
        ViewHolderArticleBig viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderArticleBig) {
            viewHolder = (ViewHolderArticleBig) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_article_big, null);
            viewHolder = new ViewHolderArticleBig(view, activity);

            view.setTag(viewHolder);
        }
        viewHolder.bind(article);

        return view;
    }

    /**
     * The click listener is replaced on every bind, so a recycled row opens the resume it now
     * shows and not the one it showed before.
     */
    private View bindResume(View view, ChatResumeBean resumeBean) {
        ViewHolderResume viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderResume) {
            viewHolder = (ViewHolderResume) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_reume_new, null);
            viewHolder = new ViewHolderResume(view);
            view.setTag(viewHolder);
        }

        viewHolder.bind(resumeBean, friendAvatarUrl, friendVipIconUrl);
        view.setOnClickListener(new ResumeClickListener(resumeBean.user, resumeBean.id));
        return view;
    }

    /**
     * Row type 8, a server-defined dialog with buttons. Exactly two buttons use the fixed left and
     * right pair with progress bars. Any other count builds one inflated view per button inside
     * moreButtonLayout. Taps go to DialogButtonClickListener with a 1-based index.
     */
    private View bindDialog(View view, ChatUserBean chatUserBean, ChatBean chatBeanDialog) {
        DialogViewHolder dialogViewHolder = null;
        if (view != null && view.getTag() instanceof DialogViewHolder) {
            dialogViewHolder = (DialogViewHolder) view.getTag();
        }
        if (dialogViewHolder == null) {
            dialogViewHolder = new DialogViewHolder();
            view = getInflater().inflate(R.layout.item_contact_dialog, null);
            // The child views are looked up once, when the row is inflated, and cached in
            // DialogViewHolder so later binds skip findViewById.
            dialogViewHolder.avatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
            dialogViewHolder.avatarGod = (SimpleDraweeView) view.findViewById(R.id.iv_avatar_god);
            dialogViewHolder.text = (MTextView) view.findViewById(R.id.tv_text);
            dialogViewHolder.twoButtonLayout = (LinearLayout) view.findViewById(R.id.ll_two_button_view);
            dialogViewHolder.leftButton = (RelativeLayout) view.findViewById(R.id.rl_dialog_btn_left);
            dialogViewHolder.leftText = (MTextView) view.findViewById(R.id.tv_dialog_btn_left);
            dialogViewHolder.leftProgress = (ProgressBar) view.findViewById(R.id.pb_dialog_left_progress);
            dialogViewHolder.rightButton = (RelativeLayout) view.findViewById(R.id.rl_dialog_btn_right);
            dialogViewHolder.rightText = (MTextView) view.findViewById(R.id.tv_dialog_btn_right);
            dialogViewHolder.rightProgress = (ProgressBar) view.findViewById(R.id.pb_dialog_right_progress);
            dialogViewHolder.moreButtonLayout = (LinearLayout) view.findViewById(R.id.ll_more_button_view);
            dialogViewHolder.vipIcon = (SimpleDraweeView) view.findViewById(R.id.iv_vip);
            view.setTag(dialogViewHolder);
        }

        // The main avatar comes from the message sender, while avatarGod and the VIP badge come
        // from the adapter's friend fields with null mapped to "". Without a sender none of the
        // three images is updated, so a recycled row keeps its old images.
        if (chatUserBean != null) {
            dialogViewHolder.avatar.setImageURI(ImageUrlHelper.toUri(chatUserBean.getAvatar()));
            dialogViewHolder.avatarGod.setImageURI(ImageUrlHelper.toUri(this.friendAvatarUrl == null ? "" : this.friendAvatarUrl));
            dialogViewHolder.vipIcon.setImageURI(ImageUrlHelper.toUri(this.friendVipIconUrl == null ? "" : this.friendVipIconUrl));
            dialogViewHolder.avatar.setOnClickListener(new AvatarClickListener(LoginManager.getRole(), chatUserBean, activity));
        }

        // Walks message and messageBody down to the dialog, stopping at any null. With no dialog
        // the method returns at once, so a recycled row keeps the previous message's text and
        // buttons.
        ChatDialogBean dialog = null;
        if (chatBeanDialog != null) {
            if (chatBeanDialog.message != null) {
                if (chatBeanDialog.message.messageBody != null) {
                    dialog = chatBeanDialog.message.messageBody.dialog;
                }
            }
        }
        if (dialog == null) {
            return view;
        }

        dialogViewHolder.text.setText(dialog.text);
        // Example: buttonsEnabled true, clickMore false, operated true gives false, so an answered
        // single-use dialog cannot be clicked again. With clickMore true it stays clickable after
        // being answered.
        boolean clickable = buttonsEnabled && (((dialog.clickMore) || !dialog.operated));
        // Same expression as clickable, used only for the background colour of rows with other
        // than two buttons.
        boolean background = buttonsEnabled && (((dialog.clickMore) || !dialog.operated));

        if (dialog.buttons != null) {
            // 只 有2个按钮的种类
            if (dialog.buttons.size() == 2) {
                dialogViewHolder.moreButtonLayout.setVisibility(View.GONE);
                dialogViewHolder.twoButtonLayout.setVisibility(View.VISIBLE);

                // The list maps crosswise onto the layout: the first button shows on the right and
                // gets index 1, the second shows on the left and gets index 2.
                ChatDialogButtonBean button1 = dialog.buttons.get(0);
                ChatDialogButtonBean button2 = dialog.buttons.get(1);
                if (button2 != null) {
                    dialogViewHolder.leftText.setText(button2.text);
                }
                if (button1 != null) {
                    dialogViewHolder.rightText.setText(button1.text);
                }

                final ChatBean chatBean = chatBeanDialog;

                // Listeners are set or cleared on each bind because rows are recycled. A leftover
                // listener would fire for a different message.
                if (clickable) {
                    // 设置按钮的点击事件
                    dialogViewHolder.leftButton.setOnClickListener(new DialogButtonClickListener(chatBean, 2));
                    dialogViewHolder.rightButton.setOnClickListener(new DialogButtonClickListener(chatBean, 1));
                } else {
                    // 清除按钮的点击事件
                    dialogViewHolder.leftButton.setOnClickListener(null);
                    dialogViewHolder.rightButton.setOnClickListener(null);

                }

                // Text colours depend only on operated, not on buttonsEnabled. With buttons
                // disabled, an unanswered dialog still shows active colours but does not respond.
                if (!dialog.operated) {
                    dialogViewHolder.leftText.setTextColor(Color.rgb(100, 100, 100));
                    dialogViewHolder.rightText.setTextColor(Color.rgb(74, 144, 226));
                } else {
                    dialogViewHolder.leftText.setTextColor(Color.rgb(197, 197, 197));
                    dialogViewHolder.rightText.setTextColor(Color.rgb(197, 197, 197));
                }

                // Both progress bars are hidden on each bind, so a spinner left on a recycled row
                // is cleared.
                dialogViewHolder.leftProgress.setVisibility(View.GONE);
                dialogViewHolder.rightProgress.setVisibility(View.GONE);
            } else {

                // The container is emptied first because a recycled row still holds the previous
                // message's buttons; without this, buttons would pile up on each rebind.
                dialogViewHolder.moreButtonLayout.removeAllViews();
                dialogViewHolder.moreButtonLayout.setVisibility(View.VISIBLE);
                dialogViewHolder.twoButtonLayout.setVisibility(View.GONE);
                // 1-based to match DialogButtonClickListener's bounds check. Example: three
                // buttons get indexes 1, 2 and 3, and index n refers to buttons.get(n - 1).
                int buttonIndex = 1;
                for (ChatDialogButtonBean button : dialog.buttons) {
                    // Each button view is inflated anew on every bind; none are reused between
                    // binds.
                    View buttonLayout = getInflater().inflate(R.layout.item_contact_dialog_button, null);
                    MTextView dialogButtonText = (MTextView) buttonLayout.findViewById(R.id.tv_dialog_button);
                    dialogButtonText.setText(button.text);

                    final ChatBean chatBean = chatBeanDialog;

                    if (clickable) {
                        // 设置按钮的点击事件
                        buttonLayout.setOnClickListener(new DialogButtonClickListener(chatBean, buttonIndex));
                    } else {
                        // 清除按钮的点击事件
                        buttonLayout.setOnClickListener(null);
                    }
                    if (background) {
                        buttonLayout.setBackgroundResource(R.color.main_color);
                    } else {
                        buttonLayout.setBackgroundResource(R.color.light_gray);
                    }
                    buttonIndex++;

                    dialogViewHolder.moreButtonLayout.addView(buttonLayout);
                }
            }
        }
        return view;
    }

    /**
     * Row type 11, centered plain text. Only the string reaches the holder, not the bean.
     */
    private View bindCenterText(View view, String text) {
        ViewHolderCenterText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderCenterText) {
            viewHolder = (ViewHolderCenterText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_text_center, null);
            viewHolder = new ViewHolderCenterText(view);

            view.setTag(viewHolder);
        }
        viewHolder.bind(text);

        return view;
    }

    /**
     * Row type 9. The JobClickListener is replaced on every bind so a recycled row opens the job
     * it now shows.
     */
    private View bindJob(View view, String title, ChatJobBean job) {
        ViewHolderJob viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderJob) {
            viewHolder = (ViewHolderJob) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_job, null);
            viewHolder = new ViewHolderJob(view);
            view.setTag(viewHolder);
        }
        viewHolder.bind(job, title);

        view.setOnClickListener(new JobClickListener(job));
        return view;
    }

    /**
     * Row type 13: body title and text shown as title and subtitle.
     */
    private View bindSkillText(View view, String title, String subTitle) {
        ViewHolderSkillText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderSkillText) {
            viewHolder = (ViewHolderSkillText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_text_center_skill, null);
            viewHolder = new ViewHolderSkillText(view);
            view.setTag(viewHolder);
        }
        viewHolder.bind(title, subTitle);

        return view;
    }

    // 拒绝面试
    private void refuseInterview(final long interviewId, final long jobId, final String jobTitle) {
        // Shows the refuse-reason dialog. On a selection it sends a RefuseInterviewRequest with
        // the interview id, the reason id as refuseCode and the reason text. A failure shows the
        // error as a toast and leaves the dialog open.
        new DialogInterviewBossRefuseReason(activity, new DialogInterviewGeekRefuseReason.RefuseReasonListener() {
            @Override
            public void onReasonSelected(final int reasonId, String reason, final BottomViewDialog dialog) {
                RefuseInterviewRequest request = new RefuseInterviewRequest(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onFailed(ErrorReason errorReason) {
                        T.ss(errorReason.getErrReason());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ApiData<CommonResponse> responseData) {
                        // The dialog closes on any success callback, even when the response code
                        // is not 0.
                        dialog.dismissDialog();
                        if (responseData != null && responseData.resp != null && responseData.resp.code == 0) {
                            // Only a code-0 response for reason id 3 posts an
                            // InterviewMessageEvent, carrying the job id and title captured when
                            // refuseInterview was called.
                            if (reasonId == 3) {
                                InterviewMessageEvent event = new InterviewMessageEvent();
                                event.jobId = jobId;
                                event.jobTitle = jobTitle;
                                event.from = "ChatAdapter";
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                request.interviewId = interviewId;
                request.refuseCode = reasonId;
                request.refuseReason = reason;
                HttpExecutor.execute(request);
            }
        }).show();
    }

    /**
     * Called from onCallFinished for boss users, with interview id 0 and an empty client id and
     * lid. When the response describes a newly created, status-0 interview started by a geek, it
     * shows FlashHelperDialog with refuse and agree actions. Any other response falls back to the
     * boss share dialog. Failures are silent.
     */
    private void requestInterviewDetail(final long friendId, final long interviewId, final String chatId, String lid, final String title, final String certificateNumber) {
        interviewDetailRequest = new InterviewDetailRequest(new ApiCallback<InterviewDetailResponse>() {

            @Override
            public void onFailed(ErrorReason errorReason) {
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(final ApiData<InterviewDetailResponse> data) {
                // With no response body, neither dialog is shown.
                if (data.resp != null) {
                    final InterviewDetailResponse resp = data.resp;
                    // All four conditions must hold. For example, created == 1 with status 1 goes
                    // to showBossShareDialog instead.
                    if (resp.interview != null && resp.created == 1 && resp.interview.status == 0 && resp.interview.fromIdentity == ROLE.GEEK.get()) {
                        AnalyticsUtils.onEvent("comm_result_popup_show");
                        new FlashHelperDialog(activity)
                                .showDialog(resp.interview.targetUser.name, new FlashHelperDialog.InterviewActionListener() {
                                    @Override
                                    public void onRefuse() {
                                        // Refuse logs the analytics click and then opens the
                                        // reason picker through refuseInterview. Agree, below,
                                        // logs and calls requestPunctualityWarning.
                                        AnalyticsUtils.onActionEvent("comm_result_popup_click", "refuse", resp.interview.interviewId + "", "chat");
                                        refuseInterview(resp.interview.interviewId, resp.interview.jobId, resp.interview.jobTitle);
                                    }

                                    @Override
                                    public void onAgree() {
                                        AnalyticsUtils.onActionEvent("comm_result_popup_click", "agree", resp.interview.interviewId + "", "chat");
                                        requestPunctualityWarning(resp.interview.interviewId);
                                    }
                                });
                    } else {
                        showBossShareDialog(title, certificateNumber);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
        interviewDetailRequest.lid = lid;
        interviewDetailRequest.friendId = friendId;
        interviewDetailRequest.clientId = chatId;
        interviewDetailRequest.interviewId = interviewId;
        // Coordinates are read as strings from SharedPreferences under app.lng and app.lat, so the
        // request carries whatever was last saved there.
        interviewDetailRequest.lng = SP.get().getString("app.lng");
        interviewDetailRequest.lat = SP.get().getString("app.lat");

        HttpExecutor.execute(interviewDetailRequest);
    }

    private void initSoundBarUnitWidth(Activity activity) {
        // Half the display width minus (play icon width minus 10dp). Example: a 1080 px display
        // gives 540. With a 60 px icon and 10dp = 30 px at density 3, that is 540 - 30 = 510 px.
        int discrepancyByTimesBeginToEnd = App.get().getDisplayWidth() / 2 - (activity.getResources().getDrawable(R.mipmap.ic_contact_sound_my_play3).getIntrinsicWidth() - Scale.dip2px(activity, 10));
        // Integer division: 510 / 60 = 8 px. If the result is 0 or negative, the fallback below
        // sets 2dp.
        soundBarUnitWidth = discrepancyByTimesBeginToEnd / 60;
        if (soundBarUnitWidth <= 0) {
            soundBarUnitWidth = Scale.dip2px(activity, 2);
        }
    }

    /**
     * Returns when the activity is finishing, since a dialog cannot be shown then. The
     * SharedPreferences key is uid + "_boss_" + friendId, e.g. "42_boss_7" for uid 42 and friend
     * 7. The dialog appears only while that flag is false, and this method does not set the flag.
     */
    private void showBossShareDialog(String title, String certificateNumber) {
        if (activity.isFinishing()) return;
        if (!SP.get().getBoolean(LoginManager.getUid() + "_boss_" + friendId, false)) {
            ShareFinishCallDialog shareFinishCallDialog = new ShareFinishCallDialog(activity);  //  context 是Activity
            shareFinishCallDialog.friendName = title;
            shareFinishCallDialog.friendId = friendId;
            shareFinishCallDialog.lid = certificateNumber;
            shareFinishCallDialog.jobTitle = LoginManager.getJobTitleById(contextId);
            shareFinishCallDialog.show();
        }
    }

    /**
     * Runs after the user confirms a call. In order, it opens the dialer, then either shows the
     * geek share dialog or, for a boss, requests interview details. Next it tells a hosting
     * ChatNewActivity to send with lid "3", and finally, for a geek, asks for an evaluation if the
     * contact is unevaluated.
     */
    private void onCallFinished(String modifyPhone, String title, final String certificateNumber) {
        callPhone(modifyPhone);
        if (LoginManager.getRole() == ROLE.GEEK) {
            // The geek key is uid + "_" + friendId, separate from the boss key used in
            // showBossShareDialog.
            if (!SP.get().getBoolean(LoginManager.getUid() + "_" + friendId, false)) {
                ShareFinishCallDialog shareFinishCallDialog = new ShareFinishCallDialog(activity);  //  context 是Activity
                shareFinishCallDialog.friendName = title;
                shareFinishCallDialog.friendId = friendId;
                shareFinishCallDialog.lid = certificateNumber;
                shareFinishCallDialog.show();
            }
        } else if (LoginManager.getRole() == ROLE.BOSS) {
            // The zeros and empty strings here are the interview id, client id and lid passed to
            // requestInterviewDetail.
            requestInterviewDetail(friendId, 0, "", "", title, certificateNumber);
        }

        if (activity != null && activity instanceof ChatNewActivity) {
            ((ChatNewActivity) activity).sendWithLid("3");
        }

        if (LoginManager.getRole() == ROLE.GEEK) {
            // A geek's chat partner is looked up with the boss identity. A missing contact, or one
            // whose evaluateState is not 0, skips the reminder.
            ContactBean bean = ContactDao.getInstance().findContactBean(friendId, ROLE.BOSS.get());
            if (bean != null && bean.evaluateState == 0) {
                EvaluateReminder.remind(friendId);
            }
        }
    }

    /**
     * Returns when there is no activity or it is finishing. The dialog shows the phone string as
     * given, while the call uses a copy with a leading "tel" prefix cut off. zpPeopleId is
     * accepted but not read.
     */
    private void showConfirmCallDialog(String phone, final String title, final String certificateNumber, long zpPeopleId) {
        if (activity != null) {
        } else {
            return;
        }
        if (activity.isFinishing()) return;
        String modifyPhone;
        if (phone.startsWith("tel")) {
            // Drops the first four characters. Example: "tel:12345" becomes "12345".
            modifyPhone = phone.substring(4, phone.length());
        } else {
            modifyPhone = phone;
        }
        ConfirmDialog2 dialog = new ConfirmDialog2(activity, R.style.alert_dialog, phone);
        final String finalPhone = modifyPhone;
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm() {

                onCallFinished(finalPhone, title, certificateNumber);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Both times are cut to whole minutes before comparing, and the absolute difference makes the
     * order irrelevant. Example: 0 ms and 360000 ms give minutes 0 and 6, so true. 0 and 300000
     * give 0 and 5, so false. 59999 and 360000 also give 0 and 6, so true, although they are just
     * over five minutes apart.
     */
    private static boolean isOverFiveMinutesApart(long preTime, long nextTime) {
        final long FIVE_MINUTES = 5;
        preTime = preTime / 1000 / 60;
        nextTime = nextTime / 1000 / 60;
        if (Math.abs((nextTime - preTime)) > FIVE_MINUTES) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Row type 23. Any non-null convertView is reused. The click listener is attached only when
     * the row is inflated and posts ChatSystemEvent("chat_sys"), while the label text is set on
     * each bind from ChatViewHelper.getActionContent.
     */
    private View bindEvaluate(View view, ChatBean chatBean) {
        if (view == null) {
            view = getInflater().inflate(R.layout.item_chat_evaluate, null);
            view.findViewById(R.id.tv_evaluate).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ChatSystemEvent("chat_sys"));
                }
            });
        }
        ((TextView) view.findViewById(R.id.tv_evaluate)).setText(ChatViewHelper.getActionContent(chatBean));
        return view;
    }

    /**
     * Row type 26, the user's own voice message with a transcript. After the holder binds, the
     * content text is overwritten with the transcript through ChatViewHelper.setContentText. The
     * sound body is not null-checked here because getItemViewType returns 26 only when sound
     * exists and has text.
     */
    private View bindMyIflyText(View view, ChatBean bean, int position) {
        ViewHolderMyIFLYMessageText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderMyIFLYMessageText) {
            viewHolder = (ViewHolderMyIFLYMessageText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_my_chat_ifly, null);
            viewHolder = new ViewHolderMyIFLYMessageText(view, audioPlayer);
            view.setTag(viewHolder);
        }

        viewHolder.bind(bean, myAvatarUrl, myVipIconUrl, chatBeanCallback, position);
        ChatSoundBean sound = bean.message.messageBody.sound;
        String url = sound.url;
        String soundText = sound.text;
        if (LText.empty(soundText)) {
            soundText = "";
        }

        ChatViewHelper.setContentText(activity, viewHolder.mTvContentText, soundText
                , friendId, friendName);
        return view;
    }

    /**
     * Row type 7, the small-image article layout for article templates other than 0 and 2.
     */
    private View bindArticleSmall(View view, ChatArticleBean article) {
        ViewHolderArticleSmall viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderArticleSmall) {
            viewHolder = (ViewHolderArticleSmall) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_article_small, null);
            viewHolder = new ViewHolderArticleSmall(view, activity);
            view.setTag(viewHolder);
        }

        viewHolder.bind(article);

        return view;
    }

    /**
     * Row type 12. It takes plain text or one of the send-state labels built in createItemView.
     */
    private View bindGrayCenterText(View view, String text) {
        ViewHolderGrayCenterText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderGrayCenterText) {
            viewHolder = (ViewHolderGrayCenterText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_text_center_gray, null);
            viewHolder = new ViewHolderGrayCenterText(view);

            view.setTag(viewHolder);
        }
        viewHolder.bind(text);

        return view;
    }


    /**
     * Sends the agree request for an interview. A code-0 response sets the per-user flag
     * need_show_interview_punctuality_warning_ + uid to true and posts PunctualityWarningEvent for
     * whoever shows the warning. A failure shows the error as a toast.
     */
    private void requestPunctualityWarning(final long interviewId) {
        InterviewAgreeRequest request = new InterviewAgreeRequest(new ApiCallback<CommonResponse>() {
            @Override
            public void onFailed(ErrorReason errorReason) {
                T.ss(errorReason.getErrReason());
            }

            @Override
            public void onSuccess(ApiData<CommonResponse> responseData) {
                if (responseData != null && responseData.resp != null && responseData.resp.code == 0) {
                    SP.get().putBoolean("need_show_interview_punctuality_warning_"
                            + LoginManager.getUid(), true);
                    EventBus.getDefault().post(new PunctualityWarningEvent());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        request.interviewId = interviewId;
        HttpExecutor.execute(request);
    }

    /**
     * Row type 22. Any non-null convertView is reused. The button's click listener is attached
     * only on inflate and reads the URL from the tapped view's tag when clicked, so the tag must
     * hold the current URL at click time. A click logs the URL, sends analytics and opens the URL.
     */
    private View bindCheatproof(View view, ChatBean bean) {
        ViewHolderTitleTipWithBtn holderTitleTipWithBtn = null;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_interview_cheatproof, null);
            holderTitleTipWithBtn = new ViewHolderTitleTipWithBtn(view);
            holderTitleTipWithBtn.mTv2See.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = v.getTag().toString();
                    Logger.debug(TAG, "协议内容 - " + url);

                    AnalyticsUtils.onActionEvent("protocal_action", String.valueOf(105),
                            String.valueOf(2), url);

                    UrlOpener.open(activity, url);
                }
            });
            view.setTag(holderTitleTipWithBtn);
        } else {
            holderTitleTipWithBtn = (ViewHolderTitleTipWithBtn) view.getTag();
        }
        holderTitleTipWithBtn.bind(bean);

        return view;
    }

    /**
     * Row type 25. The holder gets the list position and the friend id along with the bean.
     */
    private View bindQuicknote(View view, ChatBean bean, int position) {
        ViewHolderQuicknote viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderQuicknote) {
            viewHolder = (ViewHolderQuicknote) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_chat_quick_note, null);
            viewHolder = new ViewHolderQuicknote(view);
            view.setTag(viewHolder);
        }
        viewHolder.bind(bean, position, friendId);
        return view;
    }

    /**
     * Row type 21. Like the part-time row, it reuses any non-null convertView by casting its tag
     * directly.
     */
    private View bindWarmHeartTip(View view, ChatBean bean) {
        ViewHolderWarmHeartTip viewHolder = null;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_chat_prompt, null);
            viewHolder = new ViewHolderWarmHeartTip(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderWarmHeartTip) view.getTag();
        }
        viewHolder.bind(bean);
        return view;
    }

    /**
     * Row type 19, text with several buttons. The friend's name and id go to the holder.
     */
    private View bindWhiteTextButton(View view, ChatBean bean) {
        ViewHolderWhitTextButton viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderWhitTextButton) {
            viewHolder = (ViewHolderWhitTextButton) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_withtextmultibutton, null);
            viewHolder = new ViewHolderWhitTextButton(view, activity);

            view.setTag(viewHolder);
        }
        viewHolder.bind(bean, this.friendName, this.friendId);

        return view;
    }

    /**
     * Row type 18. It shares ViewHolderLocation with the friend row but uses a different layout,
     * so the instanceof check cannot tell them apart; keeping types 18 and 20 separate is what
     * stops a friend layout being reused here.
     */
    private View bindMyLocation(View view, ChatBean chatBeanMyLocation) {
        ViewHolderLocation viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderLocation) {
            viewHolder = (ViewHolderLocation) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_my_location, null);
            viewHolder = new ViewHolderLocation(view, activity);
            view.setTag(viewHolder);
        }

        viewHolder.bind(chatBeanMyLocation, myAvatarUrl, myVipIconUrl, this.chatBeanCallback);
        return view;
    }

    /**
     * Row type 20, the friend's location, bound with the friend's avatar and VIP icon.
     */
    private View bindFriendLocation(View view, ChatBean chatBeanFriendLocation) {
        ViewHolderLocation viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderLocation) {
            viewHolder = (ViewHolderLocation) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_friend_location, null);
            viewHolder = new ViewHolderLocation(view, activity);
            view.setTag(viewHolder);
        }

        viewHolder.bind(chatBeanFriendLocation, friendAvatarUrl, friendVipIconUrl, this.chatBeanCallback);
        return view;
    }

    /**
     * Without CALL_PHONE permission it asks for it with request code 504 and returns without
     * dialing; the caller's follow-up steps still run. With permission it logs a role-specific
     * event and starts ACTION_DIAL, which opens the dialer with the number filled in rather than
     * placing the call.
     */
    private void callPhone(String phoneNumber) {
        if (!PermissionUtils.hasPermission(activity, "android.permission.CALL_PHONE")) {
            PermissionUtils.requestPermissions(activity, 504, new String[]{"android.permission.CALL_PHONE"});
            return;
        }
        if (LoginManager.getRole() == ROLE.BOSS) {
            EventLogger.log("F2_b_chat_mobile_dail", null, null);
        } else {
            EventLogger.log("F2_c_chat_mobile_dail", null, null);
        }

        //调用系统拨号界面
        final Intent intent = new Intent();
        Uri data;
        // Values already starting with "tel" are used as the URI unchanged; otherwise "tel:" is
        // added, e.g. "12345" becomes "tel:12345".
        if (phoneNumber.startsWith("tel")) {
            data = ImageUrlHelper.toUri(phoneNumber);
        } else {
            data = ImageUrlHelper.toUri("tel:" + phoneNumber);
        }

        intent.setAction("android.intent.action.DIAL");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(data);
        try {
            // If no activity handles the intent, the exception is caught and nothing further
            // happens.
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Row type 14. The holder is created before the null checks, so an empty message still returns
     * a usable reused row. The phone number is extracted once per bind and captured by the
     * listener. A tap opens the confirm dialog only when that number is non-empty, passing fromLid
     * and friendId.
     */
    private View bindPhoneText(View view, ChatBean bean) {
        ViewHolderPhoneText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderPhoneText) {
            viewHolder = (ViewHolderPhoneText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_text_center_gray_phone, null);
            viewHolder = new ViewHolderPhoneText(view, activity);

            view.setTag(viewHolder);
        }

        if (bean == null) {
            return view;
        }

        if (bean.message == null) {
            return view;
        }

        if (bean.message.messageBody == null) {
            return view;
        }
        if (TextUtils.isEmpty(bean.message.messageBody.text)) {
            return view;
        }

        final String phone = ColorUtils.extractPhone(bean.message.messageBody.text);

        viewHolder.bind(bean, this.friendName, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phone)) {
                    showConfirmCallDialog(phone, friendName, fromLid,
                            friendId);
                }
            }
        });

        return view;
    }

    /**
     * Row type 17. Whose avatar appears depends on action type and role: type 52 shows the
     * friend's avatar when the current user is a geek and their own otherwise, and type 62 does
     * the reverse. action is not null-checked because getItemViewType returns 17 only for a
     * non-null action of type 52 or 62.
     */
    private View bindYueAction(View view, ChatBean bean) {
        Logger.debug(TAG, "initYueBMessageNew()");
        ViewHolderYueNewAction holder = null;
        if (view != null && view.getTag() instanceof ViewHolderYueNewAction) {
            holder = (ViewHolderYueNewAction) view.getTag();
        }
        if (holder == null) {
            view = getInflater().inflate(R.layout.item_contact_yue_new, null);
            holder = new ViewHolderYueNewAction(view, activity);

            view.setTag(holder);
        }

        if (bean == null) {
            return view;
        }

        if (bean.message == null) {
            return view;
        }

        if (bean.message.messageBody == null) {
            return view;
        }

        ChatActionBean action = bean.message.messageBody.action;
        if (action.type == 52) {
            if (ROLE.GEEK == LoginManager.getRole()) {
                holder.bind(bean, this.friendAvatarUrl, friendVipIconUrl);
            } else {
                holder.bind(bean, this.myAvatarUrl, myVipIconUrl);
            }
        }else if (action.type == 62) {
            if (ROLE.BOSS == LoginManager.getRole()) {
                holder.bind(bean, this.friendAvatarUrl, friendVipIconUrl);
            } else {
                holder.bind(bean, this.myAvatarUrl, myVipIconUrl);
            }
        }

        return view;
    }

    /**
     * Row type 15. It binds only when the message and body exist and otherwise returns the bare
     * row.
     */
    private View bindWechatText(View view, ChatBean bean) {
        ViewHolderWechatText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderWechatText) {
            viewHolder = (ViewHolderWechatText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_text_center_gray_wechat, null);
            viewHolder = new ViewHolderWechatText(view, activity);
            view.setTag(viewHolder);
        }

        if (bean == null) {
            return view;
        }

        if (bean.message == null) {
            return view;
        }

        if (bean.message.messageBody == null) {
            return view;
        }
        viewHolder.bind(this.friendName, bean);

        return view;
    }

    /**
     * Row type 0. After the holder binds, the text is set again through
     * ChatViewHelper.setContentText with the friend id and name, and null or empty text becomes
     * "".
     */
    private View bindMyText(View view, ChatBean bean) {
        ViewHolderMyMessageText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderMyMessageText) {
            viewHolder = (ViewHolderMyMessageText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_my_chat, null);
            viewHolder = new ViewHolderMyMessageText(view);

            view.setTag(viewHolder);
        }

        viewHolder.bind(bean, myAvatarUrl, myVipIconUrl,  this.chatBeanCallback);

        String text = bean.message.messageBody.text;

        if (LText.empty(text)) {
            text = "";
        }
        ChatViewHelper.setContentText(activity, viewHolder.mTvContentText, text
                , friendId, friendName);

        return view;
    }

    /**
     * Row type 1. It shares item_contact_my_chat with types 0 and 2, so the holder class in the
     * tag, not the layout, decides whether a convertView can be reused.
     */
    private View bindMySound(View view, ChatBean bean) {
        ViewHolderMySoundText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderMySoundText) {
            viewHolder = (ViewHolderMySoundText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_my_chat, null);
            viewHolder = new ViewHolderMySoundText(view);
            view.setTag(viewHolder);
        }
        viewHolder.bind(bean, myAvatarUrl, myVipIconUrl, this.chatBeanCallback, audioPlayer);
        return view;
    }

    /**
     * Row type 2, the user's own photo, bound with their own avatar, VIP icon and the ChatBean
     * callback.
     */
    private View bindMyPhoto(View view, ChatBean bean) {
        ViewHolderMyPhotoText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderMyPhotoText) {
            viewHolder = (ViewHolderMyPhotoText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_my_chat, null);
            viewHolder = new ViewHolderMyPhotoText(view, activity);

            view.setTag(viewHolder);
        }
        viewHolder.bind(bean, myAvatarUrl, myVipIconUrl, this.chatBeanCallback);

        return view;
    }

    /**
     * Row type 16, centered text with one button on a white background, bound with the friend's
     * avatar and VIP icon.
     */
    private View bindCenterSingleButton(View view, ChatBean bean) {
        Logger.debug(TAG, "initCenterTextmessage");

        ViewHolderWhitTextSingleButton holder = null;
        if (view != null && view.getTag() instanceof ViewHolderWhitTextSingleButton) {
            holder = (ViewHolderWhitTextSingleButton) view.getTag();
        }
        if (holder == null) {
            view = getInflater().inflate(R.layout.item_contact_withtextbutton, null);
            holder = new ViewHolderWhitTextSingleButton(view, activity);

            view.setTag(holder);
        }
        holder.bind(bean, this.friendAvatarUrl, friendVipIconUrl);
        return view;
    }

    /**
     * Row type 3, a text message from the friend.
     */
    private View bindFriendText(View view, ChatBean bean) {
        ViewHolderFriendMessageText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderFriendMessageText) {
            viewHolder = (ViewHolderFriendMessageText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_friend_chat, null);
            viewHolder = new ViewHolderFriendMessageText(view, activity);

            view.setTag(viewHolder);
        }

        viewHolder.bind(bean, friendAvatarUrl, friendVipIconUrl, friendId, friendName);

        return view;
    }

    /**
     * 系统消息
     */
    private View bindSystemText(View view, ChatBean chatBeanFriendText) {
        // Row type 28: plain text whose sender id is below 1000. It is bound like a friend message
        // but with its own layout and holder.
        ViewHolderSystemMessageText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderSystemMessageText) {
            viewHolder = (ViewHolderSystemMessageText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_system_message_text, null);
            viewHolder = new ViewHolderSystemMessageText(view, activity);

            view.setTag(viewHolder);
        }

        viewHolder.bind(chatBeanFriendText, friendAvatarUrl, friendVipIconUrl, friendId, friendName);

        return view;
    }

    /**
     * Row type 4, a friend's voice message without a transcript, played through the shared
     * audioPlayer.
     */
    private View bindFriendSound(View view, ChatBean bean) {
        ViewHolderFriendSoundText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderFriendSoundText) {
            viewHolder = (ViewHolderFriendSoundText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_friend_chat, null);
            viewHolder = new ViewHolderFriendSoundText(view, activity);
            view.setTag(viewHolder);
        }
        viewHolder.bind(bean, friendAvatarUrl, friendVipIconUrl, audioPlayer);
        return view;
    }

    /**
     * Row type 5, a friend's photo message.
     */
    private View bindFriendPhoto(View view, ChatBean chatBeanFriendPhoto) {
        ViewHolderFriendPhotoText viewHolder = null;
        if (view != null && view.getTag() instanceof ViewHolderFriendPhotoText) {
            viewHolder = (ViewHolderFriendPhotoText) view.getTag();
        }
        if (viewHolder == null) {
            view = getInflater().inflate(R.layout.item_contact_friend_chat, null);
            viewHolder = new ViewHolderFriendPhotoText(view, activity);

            view.setTag(viewHolder);
        }

        viewHolder.bind(chatBeanFriendPhoto, friendAvatarUrl, friendVipIconUrl);

        return view;
    }

    public View createItemView(int position, View convertView, ChatBean chatBean, LayoutInflater inflater) {
        // These are the same conditions under which getItemViewType returns -1. Such beans get an
        // empty View and skip the time logic.
        if (chatBean == null || chatBean.msgType != 1 || chatBean.message == null ||
                chatBean.message.messageBody == null) {
            return new View(activity);
        }

        // A type with no case here, including -1 from an unknown body type, leaves itemView as
        // convertView. AdapterView treats -1 as ITEM_VIEW_TYPE_IGNORE, so such rows are not
        // recycled into other types.
        int viewType = getItemViewType(position);
        View itemView = convertView;

        switch (viewType) {
            case 0:
                itemView = bindMyText(convertView, chatBean);
                break;
            case 1:
                itemView = bindMySound(convertView, chatBean);
                break;
            case 2:
                itemView = bindMyPhoto(convertView, chatBean);
                break;
            case 3:
                itemView = bindFriendText(convertView, chatBean);
                break;
            case 4:
                itemView = bindFriendSound(convertView, chatBean);
                break;
            case 5:
                itemView = bindFriendPhoto(convertView, chatBean);
                break;
            case 6:
                itemView = bindArticleBig(convertView, chatBean.message.messageBody.article);
                break;
            case 7:
                itemView = bindArticleSmall(convertView, chatBean.message.messageBody.article);
                break;
            case 8:
                itemView = bindDialog(convertView, chatBean.message.fromUser, chatBean);
                break;
            case 9:
                itemView = bindJob(convertView, chatBean.message.messageBody.title, chatBean.message.messageBody.job);
                break;
            case 10:
                itemView = bindResume(convertView, chatBean.message.messageBody.resume);
                break;
            case 11:
                itemView = bindCenterText(convertView, (chatBean.message.messageBody.text));
                break;
            case 12:
                // Action-backed requests show a send-state label: sent if sendSuccess, failed if
                // more than 30000 ms have passed since messageSendTime, otherwise sending.
                // Example: unsent and 31 s old gives the failure label. The label only changes
                // when the row is rebound.
                if (chatBean.message.messageBody.type == 4) {
                    Logger.info(TAG, "ChatAdapter item.message.messageBody.action.type=" + chatBean.message.messageBody.action.type);
                    switch (chatBean.message.messageBody.action.type) {
                        case 7:
                            if (chatBean.sendSuccess) {
                                itemView = bindGrayCenterText(convertView, "请求获取电话已发送");
                            } else if ((System.currentTimeMillis() - chatBean.messageSendTime) > 30000L) {
                                itemView = bindGrayCenterText(convertView, "请求获取电话发送失败");
                            } else {
                                itemView = bindGrayCenterText(convertView, "请求获取电话发送中...");
                            }
                            break;
                        case 32:
                            if (chatBean.sendSuccess) {
                                itemView = bindGrayCenterText(convertView, "请求交换微信已发送");
                            } else if ((System.currentTimeMillis() - chatBean.messageSendTime) > 30000L) {
                                itemView = bindGrayCenterText(convertView, "请求交换微信发送失败");
                            } else {
                                itemView = bindGrayCenterText(convertView, "请求交换微信发送中...");
                            }
                            break;
                        case 37:
                            if (chatBean.sendSuccess) {
                                itemView = bindGrayCenterText(convertView, "请求附件简历已发送");
                            } else if ((System.currentTimeMillis() - chatBean.messageSendTime) > 30000L) {
                                itemView = bindGrayCenterText(convertView, "请求附件简历发送失败");
                            } else {
                                itemView = bindGrayCenterText(convertView, "请求附件简历发送中...");
                            }
                            break;
                        case 40:
                            if (chatBean.sendSuccess) {
                                itemView = bindGrayCenterText(convertView, "附件简历已发送");
                            } else if ((System.currentTimeMillis() - chatBean.messageSendTime) > 30000L) {
                                itemView = bindGrayCenterText(convertView, "附件简历发送失败");
                            } else {
                                itemView = bindGrayCenterText(convertView, "附件简历发送中...");
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Type 12 rows that are not actions, from text templates 3 and 5, show the
                    // body text itself.
                    itemView = bindGrayCenterText(convertView, chatBean.message.messageBody.text);
                }
                break;
            case 13:
                itemView = bindSkillText(convertView, chatBean.message.messageBody.title, chatBean.message.messageBody.text);
                break;
            case 14:
                itemView = bindPhoneText(convertView, chatBean);
                break;
            case 15:
                itemView = bindWechatText(convertView, chatBean);
                break;
            case 16:
                itemView = bindCenterSingleButton(convertView, chatBean);
                break;
            case 17:
                itemView = bindYueAction(convertView, chatBean);
                break;
            case 18:
                itemView = bindMyLocation(convertView, chatBean);
                break;
            case 19:
                itemView = bindWhiteTextButton(convertView, chatBean);
                break;
            case 20:
                itemView = bindFriendLocation(convertView, chatBean);
                break;
            case 21:
                itemView = bindWarmHeartTip(convertView, chatBean);
                break;
            case 22:
                itemView = bindCheatproof(convertView, chatBean);
                break;
            case 23:
                itemView = bindEvaluate(convertView, chatBean);
                break;
            case 24:
                itemView = bindPartJobView(convertView, chatBean);
                break;
            case 25:
                itemView = bindQuicknote(convertView, chatBean, position);
                break;
            case 26:
                itemView = bindMyIflyText(convertView, chatBean, position);
                break;
            case 27:
                itemView = bindIflyFriendText(convertView, chatBean, position);
                break;
            case 28:
                itemView = bindSystemText(convertView, chatBean);
                break;
            default:
                break;
        }

        //设置是否显示对方或自己具体的消息发送与接收时间
        if (itemView != null) {
            //消息的发送时间
            long sendSuccessTime = chatBean.message.time;
            boolean showTime = false;
            //获取到所有加载过来消息中前一个的接收时间
            if (position > 0) {
                ChatBean beanBefore = getItem(position - 1);
                if (beanBefore != null) {
                    ChatMessageBean message = beanBefore.message;
                    if (message != null) {
                        ChatMessageBodyBean messageBody = message.messageBody;
                        if (messageBody != null) {
                            //前一条是技能、职位或简历消息时不比较相隔时间
                            if (messageBody.templateId != 4 && messageBody.type != 8 &&
                                    messageBody.type != 9) {
                                //判断上下两条消息相隔时间是否超过5分钟
                                showTime = isOverFiveMinutesApart(sendSuccessTime, message.time);
                            }
                        }
                    }
                }
            }
            // Layouts without a tv_time view are left alone.
            MTextView timeTv = (MTextView) itemView.findViewById(R.id.tv_time);
            if (timeTv != null) {
                if (showTime) {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(LDate.getChatDescDateStr(chatBean.message.time));
                } else {
                    if (viewType == 6 || viewType == 16 || viewType == 28) {
                        // 这几类消息始终显示时间
                        timeTv.setVisibility(View.VISIBLE);
                        timeTv.setText(LDate.getChatDescDateStr(chatBean.message.time));
                    } else {
                        timeTv.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Falls back to an empty View so the list never receives null.
        return itemView != null ? itemView : new View(activity);
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public void setChatBeanCallback(ChatBeanCallback chatBeanCallback) {
        this.chatBeanCallback = chatBeanCallback;
    }

    public void setDialogButtonCallback(DialogButtonCallback dialogButtonCallback) {
        this.dialogButtonCallback = dialogButtonCallback;
    }

    public void setAudioPlayer(ChatSoundFilter audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }


    public void setButtonsEnabled(boolean buttonsEnabled) {
        this.buttonsEnabled = buttonsEnabled;
    }

    public void setFromLid(String fromLid) {
        this.fromLid = fromLid;
    }

    /**
     * Null becomes "" here, so the bind methods never pass null to the holders.
     */
    public void setFriendAvatarUrl(String friendAvatarUrl) {
        this.friendAvatarUrl = friendAvatarUrl == null ? "" : friendAvatarUrl;
    }

    public void setMyAvatarUrl(String myAvatarUrl) {
        // The own-avatar and own-VIP setters refresh the list, while the friend setters and
        // setFriendId do not. Call the friend setters before the first draw, or follow them with a
        // refresh.
        this.myAvatarUrl = myAvatarUrl == null ? "" : myAvatarUrl;
        notifyDataSetChanged();
    }

    public void setFriendVipIconUrl(String friendVipIconUrl) {
        this.friendVipIconUrl = friendVipIconUrl == null ? "" : friendVipIconUrl;
    }

    public void setMyVipIconUrl(String myVipIconUrl) {
        this.myVipIconUrl = myVipIconUrl == null ? "" : myVipIconUrl;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every rejection returns -1, AdapterView's ignore type, which createItemView turns into
        // an empty View.
        ChatBean chatBean = getItem(position);
        if (chatBean == null) {
            return -1;
        }
        if (chatBean.msgType != 1) {
            return -1;
        }
        ChatMessageBean message = chatBean.message;
        if (message == null) {
            return -1;
        }
        ChatMessageBodyBean body = message.messageBody;
        if (body == null) {
            return -1;
        }

        int type = -1;
        switch (body.type) {
            case 1: { // text分类
                switch (body.templateId) {
                    case 1: // 普通文本
                        // Own messages are matched by id. Other senders with ids below 1000 become
                        // system rows (28), and everyone else, including a missing sender, becomes
                        // friend text (3).
                        if (message.fromUser != null && message.fromUser.id == this.myUserId) {
                            type = 0;
                        } else if (message.fromUser != null && message.fromUser.id < 1000){
                            type = 28;
                        } else {
                            type = 3;
                        }
                        break;
                    case 2: // 居中灰色文本
                        type = 11;
                        break;
                    case 3: // 动作请求
                        // A phone tag in the text gives the phone row 14; anything else becomes
                        // the gray centered row 12.
                        if (!LText.empty(
                                ColorUtils.extractPhoneTag(body.text))) {
                            type = 14;
                        } else {
                            type = 12;
                        }
                        break;
                    case 4: // skill
                        type = 13;
                        break;
                    case 5: // action handle
                        // The order is a phone number, then a WeChat id, then any non-empty text
                        // (12). Empty text leaves -1 and an empty View.
                        String text = body.text;
                        if (!LText.empty(text)) {
                            if (!LText.empty(ColorUtils.extractPhone(body.text))) {
                                type = 14;
                            } else if (!LText.empty(
                                    ColorUtils.extractWechat(text))) {
                                type = 15;
                            }
                        }
                        if (type == -1) {
                            if (!LText.empty(text)) {
                                type = 12;
                            }
                        }
                        break;
                    case 6: // 居中灰色文本
                        type = 11;
                        break;
                    case 7: // 居中灰色文本
                        type = 11;
                        break;
                    default:
                        break;
                }
            }
            break;
            case 2: { // sound分类，语音
                // A transcript picks the IFLY rows, 26 for the user's own and 27 for the friend's.
                // No transcript gives plain sound rows, 1 for own and 4 for the friend's.
                if (message.fromUser != null && message.fromUser.id == this.myUserId) {
                    if (body.sound != null && !TextUtils.isEmpty(body.sound.text)) {
                        type = 26;
                    } else {
                        type = 1;
                    }
                } else {
                    if (body.sound != null && !TextUtils.isEmpty(body.sound.text)) {
                        type = 27;
                    } else {
                        type = 4;
                    }
                }
            }
            break;
            case 3: { // photo分类，图片
                if (message.fromUser != null && message.fromUser.id == this.myUserId) {
                    type = 2;
                } else {
                    type = 5;
                }
            }
            break;
            case 4: { // action分类
                ChatActionBean action = body.action;
                // A null action breaks out with -1, which createItemView relies on when it reads
                // action.type for type 12.
                if (action == null) {
                    break;
                }
                switch (action.type) {
                    case 7: // call
                    case 32: // 交换微信
                    case 37: // 请求附件简历
                    case 40: // 发送附件简历
                        type = 12;
                        break;
                    case 104: // 暖心提示
                        type = 21;
                        break;
                    case 105: // 防作弊协议
                        type = 22;
                        break;
                    case 106: // 评价
                        type = 23;
                        break;
                    case 108: // 兼职类消息
                        type = 24;
                        break;
                    case 52: // 约聊
                    case 62: // 约聊
                        type = 17;
                        break;
                    default:
                        break;
                }
            }
            break;
            case 5: { // article分类
                ChatArticleBean article = body.article;
                // A null article gives -1.
                if (article != null) {
                    // 0和2为大图样式，其余为小图样式
                    if (article.templateId == 0
                            || article.templateId == 2) {
                        type = 6;
                    } else {
                        type = 7;
                    }
                }
                break;
            }
            case 7: { // dialog分类
                type = 8;
                break;
            }
            case 8: // 职位
                type = 9;
                break;
            case 9: // 简历
                type = 10;
                break;
            case 10: // 白色背景上单button
                type = 16;
                break;
            case 14: { // 位置消息分类
                if (message.fromUser != null && message.fromUser.id == this.myUserId) {
                    type = 18;
                } else {
                    type = 20;
                }
            }
            break;
            case 15: { // 白色背景上多button
                type = 19;
            }
            break;
            // Body type 16 maps to the quick-note row.
            case 16:
                type = 25;
                break;
            default:
                break;
        }

        // Returns -1 or a value from 0 to 28. The range must stay below getViewTypeCount.
        return type;
    }

    @Override
    public View getView(int position, View convertView, Object data, LayoutInflater inflater) {
        // LBaseAdapter calls this with the item already fetched, so it is cast back to ChatBean.
        return createItemView(position, convertView, (ChatBean) data, inflater);
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the highest type from getItemViewType (28). A new row type needs
        // this raised, or the list will reject the type.
        return 29;
    }

    /**
     * Caches the child views of item_contact_dialog, found once on inflate and reused when
     * bindDialog rebinds a recycled row.
     */
    static class DialogViewHolder {
        SimpleDraweeView avatar;
        SimpleDraweeView avatarGod;
        MTextView text;
        LinearLayout twoButtonLayout;
        RelativeLayout leftButton;
        MTextView leftText;
        ProgressBar leftProgress;
        RelativeLayout rightButton;
        MTextView rightText;
        ProgressBar rightProgress;
        LinearLayout moreButtonLayout;
        public SimpleDraweeView vipIcon;
    }

    private class ResumeClickListener implements View.OnClickListener {
        private ChatUserBean user;
        private long userId;

        ResumeClickListener(ChatUserBean user, long userId) {
            this.user = user;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // Opens the geek detail page for the resume's user id and passes the current uid as
            // DATA_ID. The from extra is "chat" for both roles.
            if (user == null) return;

            Intent intent = new Intent(activity, GeekDetailNewAct.class);
            intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", user.id);
            intent.putExtra("com.mitera.directhires.DATA_ID", LoginManager.getUid());
            intent.putExtra("lid", "F2-boss-chat-panel");
            intent.putExtra("lid2", "F2-boss-chat-panel");
            if (ROLE.BOSS == LoginManager.getRole()) {
                intent.putExtra("from", "chat");
            } else {
                intent.putExtra("from", "chat");
            }
            ActivityNavigator.startActivity(activity, intent);
        }
    }

    private class JobClickListener implements View.OnClickListener {
        private ChatJobBean job;

        JobClickListener(ChatJobBean job) {
            this.job = job;
        }

        @Override
        public void onClick(View v) {
            // A job or its boss being null stops the click, even on the kind != 1 branch, which
            // does not read boss. Kind 1 builds the intent with the boss identity; other kinds go
            // through BossJobDetailAct.start.
            if (this.job == null) return;
            if (this.job.boss == null) return;
            if (this.job.kind == 1) {
                Intent intent = new Intent(activity, BossJobDetailAct.class);
                intent.putExtra("jobid", this.job.jobId);
                intent.putExtra("bossId", this.job.id);
                intent.putExtra("bossIndentity", this.job.boss.identity);
                intent.putExtra("from", "chat");
                intent.putExtra("lid", "F2-geek-chat-panel");
                intent.putExtra("lid2", "F2-geek-chat-panel");
                ActivityNavigator.startActivity(activity, intent);
            } else {
                BossJobDetailAct.start(activity, this.job.jobId, this.job.id, "chat-card-", "chat", false, 2);
            }
        }
    }

    private class DialogButtonClickListener implements View.OnClickListener {
        private ChatBean bean;
        private int buttonIndex;

        DialogButtonClickListener(ChatBean bean, int buttonIndex) {
            this.bean = bean;
            this.buttonIndex = buttonIndex;
        }

        @Override
        public void onClick(View v) {
            // Runs only with a callback set, when ChatActionFilter confirms the bean has dialog
            // buttons, and when the 1-based index fits the current list. Example: two buttons
            // accept indexes 1 and 2; index 3 fails because 2 > 2 is false.
            if (dialogButtonCallback != null) {
                if (ChatActionFilter.getInstance().hasDialogButtons(bean)) {
                    if (bean.message.messageBody.dialog.buttons.size() > (buttonIndex-1)){
                        dialogButtonCallback.onDialogButtonClick(bean, buttonIndex);
                    }
                }
            }
        }
    }

    // 点击时回调对应的消息
    public static class ChatBeanClickListener implements View.OnClickListener {
        private ChatBean bean;
        private ChatBeanCallback callback;

        public ChatBeanClickListener(ChatBean bean, ChatBeanCallback callback) {
            this.bean = bean;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // The click is ignored when either the callback or the bean is missing.
            if (this.callback != null && this.bean != null) {
                this.callback.onChatBeanClick(this.bean);
            }
        }
    }

    // 点击查看大图
    public static class ImageClickListener implements View.OnClickListener {
        private String imageUrl;
        private Activity activity;

        public ImageClickListener(String imageUrl, Activity activity) {
            this.imageUrl = imageUrl;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Opens the image viewer with a one-item list starting at index 0; an empty URL does
            // nothing.
            if (!LText.empty(this.imageUrl)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(imageUrl);
                ImageShowAct.start(this.activity, list, 0);
            }
        }
    }

    // 点击播放语音
    public static class SoundClickListener implements View.OnClickListener {
        ChatSoundFilter audioPlayer;
        private ChatSoundBean sound;
        private boolean isMine;
        private View view;

        public SoundClickListener(boolean isMine, ChatSoundBean sound, View view, ChatSoundFilter audioPlayer) {
            this.sound = sound;
            this.isMine = isMine;
            this.view = view;
            this.audioPlayer = audioPlayer;
        }

        @Override
        public void onClick(View v) {
            if (this.audioPlayer != null) {
                // accept returns the new playing state, which is stored on the ChatSoundBean
                // itself; ChatViewHelper then redraws the captured view from that flag.
                this.sound.playing = this.audioPlayer.accept(this.sound);
                ChatViewHelper.updateSoundView(this.view, this.isMine, this.sound);
            } else {
                T.ss("播放语音失败");
            }
        }
    }

    // 点击这个item跳转到对应页面
    public static class AvatarClickListener implements View.OnClickListener {
        private ChatUserBean user;
        private ROLE role;
        private Activity activity;

        public AvatarClickListener(ROLE role, ChatUserBean chatUser, Activity activity) {
            this.role = role;
            this.user = chatUser;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Id 110 is tested first and opens the system user web page, although it also falls
            // under the <= 1000 cutoff below. Other ids up to 1000 do nothing. Boss identities
            // open the boss detail page; geek identities open the geek page except when the
            // current user is also a geek.
            if (user.id == 110) {
                WebViewActivity.start(activity, ApiUrls.getSystemUserUrl());
                return;
            }
            if (user == null) {
                return;
            }

            if (user.id <= 1000) {
                return;
            }

            Intent intent = null;
            if (user.identity == ROLE.BOSS.get()) {
                intent = new Intent(activity, BossDetailNewAct.class);
                intent.putExtra("com.mitera.directhires.DATA_BOSS_ID", this.user.uid);
                intent.putExtra("com.mitera.directhires.DATA_ID", LoginManager.getUid());
                intent.putExtra("from", "chat");
                intent.putExtra("lid", "F2-geek-chat-panel");
                intent.putExtra("lid2", "F2-geek-chat-panel");
            } else if (user.identity == ROLE.GEEK.get()) {
                if (LoginManager.getRole() == ROLE.GEEK) {
                    return;
                }
                intent = new Intent(activity, GeekDetailNewAct.class);
                intent.putExtra("com.mitera.directhires.DATA_GEEK_ID", user.uid);
                intent.putExtra("com.mitera.directhires.DATA_ID", LoginManager.getUid());
                intent.putExtra("lid", "F2-boss-chat-panel");
                intent.putExtra("lid2", "F2-boss-chat-panel");
                intent.putExtra("from", "chat");
            }
            ActivityNavigator.startActivity(activity, intent);
        }

    }

    // 点击这个item跳转到对应页面
    public static class ArticleClickListener implements View.OnClickListener {
        Activity activity;
        private ChatArticleBean article;

        public ArticleClickListener(ChatArticleBean article, Activity activity) {
            this.article = article;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Opens the article URL through UrlOpener when it is non-empty.
            if (article != null) {
                if (!LText.empty(article.url)) {
                    UrlOpener.open(activity, article.url);
                }
            }
        }
    }

    /**
     * buttonIndex is 1-based, in the order of dialog.buttons as assigned in bindDialog.
     */
    public interface DialogButtonCallback {
        public void onDialogButtonClick(ChatBean bean, int buttonIndex);
    }

    /**
     * Given the bean of the tapped message, through ChatBeanClickListener.
     */
    public interface ChatBeanCallback {
        public void onChatBeanClick(ChatBean bean);
    }
}
