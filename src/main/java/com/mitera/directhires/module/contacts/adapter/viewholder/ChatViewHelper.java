/*
 * Static binding routines shared by the chat item view holders. Each holder passes in its own
 * views and the message data, and calls only the routines it needs. Text goes through stripTags
 * and then two passes of addLinks: web addresses first, then phone numbers. The sound, photo,
 * article, avatar and send-state routines attach listener classes from ChatAdapter. The action
 * helpers read the JSON string on a message's action and fall back to the body's head title.
 * Nothing is stored between calls.
 */
package com.mitera.directhires.module.contacts.adapter.viewholder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.common.PhoneLinkSpan;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatArticleBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatImageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.contacts.voice.ChatSoundFilter;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息条目共用的绑定方法
 */
public class ChatViewHelper {

    /**
     * Matches either an 11-digit mobile number (1, then a digit 3 to 9, then nine digits) or a
     * landline number (0, two or three digits, an optional hyphen, then 7 or 8 digits). The
     * lookarounds reject a match inside a longer digit run, so a run of 15 digits gives no match
     * at all.
     */
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})(?!\\d)");
    /**
     * Opening and closing phone, wechat and weixin tags. For example "<wechat>abc</wechat>"
     * becomes "abc".
     */
    private static final Pattern TAG = Pattern.compile("</?(?:phone|wechat|weixin)>");

    private ChatViewHelper() {
    }

    /**
     * 显示消息文字, 其中的电话号码和网址可以点击
     */
    public static void setContentText(Activity activity, TextView textView, String text, long friendId, String friendName) {
        // A null text is still shown, because stripTags turns it into an empty string.
        if (textView == null) {
            return;
        }
        // Tags are removed before any span is made, so span offsets index the text that is
        // actually displayed.
        String plain = stripTags(text);
        SpannableString content = new SpannableString(plain);
        // Web addresses are linked first. The phone pass then skips any number that overlaps one
        // of those spans, so a number inside an address stays part of the single address link.
        boolean hasLink = addLinks(activity, content, Patterns.WEB_URL, friendId, friendName);
        hasLink |= addLinks(activity, content, PHONE, friendId, friendName);
        textView.setText(content);
        // Spans only receive taps with this movement method. It is set only when at least one span
        // was added, and is never cleared here.
        if (hasLink) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Puts a PhoneLinkSpan over each match that does not overlap an existing PhoneLinkSpan, and
     * returns whether it added any. Each span gets the matched text, the friend's name, the id,
     * and the id again as a string.
     */
    private static boolean addLinks(Activity activity, SpannableString content, Pattern pattern, long friendId, String friendName) {
        boolean found = false;
        Matcher m = pattern.matcher(content);
        while (m.find()) {
            // Any overlap skips the whole match; it is never trimmed to fit.
            if (content.getSpans(m.start(), m.end(), PhoneLinkSpan.class).length > 0) {
                continue;
            }
            PhoneLinkSpan span = new PhoneLinkSpan(activity, m.group(), friendName, friendId, String.valueOf(friendId));
            content.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }

    /**
     * 去掉文字中的 &lt;phone&gt;、&lt;wechat&gt; 标记
     */
    public static String stripTags(String text) {
        // Null becomes an empty string, so the result can go straight to setText.
        if (text == null) {
            return "";
        }
        return TAG.matcher(text).replaceAll("");
    }

    /**
     * 语音播放状态: 播放中的语音图标为选中状态
     */
    public static void updateSoundView(View view, boolean isMine, ChatSoundBean sound) {
        if (view == null || sound == null) {
            return;
        }
        // A progress bar is shown only while the sound plays, and INVISIBLE keeps its space. Any
        // other view is marked selected while the sound plays.
        if (view instanceof ProgressBar) {
            view.setVisibility(sound.playing ? View.VISIBLE : View.INVISIBLE);
        } else {
            view.setSelected(sound.playing);
        }
    }

    /**
     * 头像、头像框、VIP 图标
     */
    public static void bindAvatar(SimpleDraweeView avatar, SimpleDraweeView avatarGod, SimpleDraweeView vip,
                                  ChatUserBean user, String godAvatarUrl, String vipIconUrl) {
        // With no user, the avatar view keeps whatever image it had.
        if (avatar != null && user != null) {
            avatar.setImageURI(ImageUrlHelper.toUri(user.getAvatar()));
        }
        if (avatarGod != null) {
            // A null address is passed as an empty string, so toUri never receives null here.
            avatarGod.setImageURI(ImageUrlHelper.toUri(godAvatarUrl == null ? "" : godAvatarUrl));
        }
        if (vip != null) {
            vip.setImageURI(ImageUrlHelper.toUri(vipIconUrl == null ? "" : vipIconUrl));
        }
    }

    /**
     * 对方消息的头像: 同 bindAvatar, 点击头像打开对方的详情
     */
    public static void bindFriendAvatar(Activity activity, SimpleDraweeView avatar, SimpleDraweeView avatarGod,
                                        SimpleDraweeView vip, ChatBean chatBean, String godAvatarUrl, String vipIconUrl) {
        // Requires chatBean.message to be non-null. When there is a sender, avatar must also be
        // non-null, because the listener is set on it directly.
        ChatUserBean fromUser = chatBean.message.fromUser;
        bindAvatar(avatar, avatarGod, vip, fromUser, godAvatarUrl, vipIconUrl);
        if (fromUser != null) {
            avatar.setOnClickListener(new ChatAdapter.AvatarClickListener(LoginManager.getRole(), fromUser, activity));
        }
    }

    /**
     * 图片消息: 显示小图, 点击看原图
     */
    public static void bindPhoto(Activity activity, ImageView photo, ChatImageBean image) {
        // The small image is displayed, and the original's address goes to the click listener.
        // With a null image neither is set, and the view keeps its old image and listener.
        if (image != null && image.tinyImage != null) {
            photo.setImageURI(ImageUrlHelper.toUri(image.tinyImage.url));
        }
        if (image != null && image.originImage != null) {
            photo.setOnClickListener(new ChatAdapter.ImageClickListener(image.originImage.url, activity));
        }
    }

    /**
     * 语音消息: 时长, 按时长加宽的气泡, 播放状态, 点击播放
     */
    public static void bindSound(TextView soundTime, View contentView, ImageView soundIcon, boolean isMine,
                                 ChatSoundBean sound, ChatSoundFilter audioPlayer) {
        if (sound != null) {
            // Example: a duration of 12 shows as 12".
            soundTime.setText(sound.duration + "\"");
            // Minimum bubble width is one unit per second, capped at 60. A duration of 20 gives 20
            // units; a duration of 75 gives 60 units.
            contentView.setMinimumWidth(ChatAdapter.soundBarUnitWidth * Math.min(sound.duration, 60));
            updateSoundView(soundIcon, isMine, sound);
            contentView.setOnClickListener(new ChatAdapter.SoundClickListener(isMine, sound, soundIcon, audioPlayer));
        }
    }

    /**
     * 文章消息 (大图 / 小图): 标题、描述、图片、按钮文字, 点击打开文章
     */
    public static void bindArticle(Activity activity, View itemView, TextView title, TextView desc,
                                   SimpleDraweeView photo, TextView button, ChatArticleBean article) {
        // A null article leaves every view unchanged.
        if (article == null) {
            return;
        }
        title.setText(article.title);
        desc.setText(article.description);
        photo.setImageURI(ImageUrlHelper.toUri(article.photoUrl));
        button.setText(article.buttonText);
        itemView.setOnClickListener(new ChatAdapter.ArticleClickListener(article, activity));
    }

    /**
     * 自己消息的发送状态: 未发出超过 30 秒的可以点击重发, 之前显示进度
     */
    public static void bindSendState(ChatBean chatBean, ProgressBar progress, ImageView sendFail,
                                     ChatAdapter.ChatBeanCallback chatBeanCallback) {
        // The state is decided only when bind runs. A pending message keeps showing progress after
        // 30 seconds until it is bound again.
        if (chatBean.sendSuccess) {
            progress.setVisibility(View.GONE);
            sendFail.setVisibility(View.GONE);
        } else if ((System.currentTimeMillis() - chatBean.messageSendTime) > 30 * 1000L) {
            sendFail.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            sendFail.setOnClickListener(new ChatAdapter.ChatBeanClickListener(chatBean, chatBeanCallback));
        } else {
            sendFail.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动作消息的 extend (JSON) 中的一项
     */
    public static String getActionExtra(ChatBean chatBean, String key) {
        // Requires message and messageBody to be non-null; only action may be null.
        ChatMessageBodyBean body = chatBean.message.messageBody;
        ChatActionBean action = body.action;
        if (action == null || TextUtils.isEmpty(action.extend)) {
            return "";
        }
        try {
            // A missing key gives an empty string from optString. Malformed JSON is caught below
            // and also gives an empty string.
            return new JSONObject(action.extend).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 动作消息的内容: extend 中的 content, 没有时用标题
     */
    public static String getActionContent(ChatBean chatBean) {
        // Example: an extend of {"content":"x"} gives x. An empty extend, or one with no content
        // key, falls back to headTitle, and a null headTitle gives "".
        String content = getActionExtra(chatBean, "content");
        if (TextUtils.isEmpty(content)) {
            content = chatBean.message.messageBody.headTitle;
        }
        return content == null ? "" : content;
    }
}
