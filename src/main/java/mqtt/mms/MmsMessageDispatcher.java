// The app's chat client (mqtt.*): takes each protocol message the chat server delivers over the message
// transport (com.twl.mms), reads it through the app's ChatProtocol classes into ChatBeans, keeps each chat message in the
// chat store and hands it, on the main thread, to the app's chat observers (ContactEventBus's chat transfer).
package mqtt.mms;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatArticleBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogButtonBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatImageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatImageInfoBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatLocationBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatNotifyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatProtocol;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatResumeBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.twl.mms.client.MmsClient;

/**
 * Implements the transport's dispatcher. dispatch receives one raw packet at a time. For each
 * message in it, the chat store is written on the calling thread, and the observers are reached
 * later through mainHandler, so each store write comes before the matching notification.
 */
public class MmsMessageDispatcher implements MmsClient.MessageDispatcher {

    private static final String TAG = "MmsMessageDispatcher";

    /**
     * Bound to the main looper when the dispatcher is built. Every notification goes through it,
     * and a Handler runs posts in order, so observers see messages in the order of the packet's
     * list.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A packet that cannot be parsed is logged as a warning and dropped, as is one whose type is
     * not 1. Otherwise each message becomes a ChatBean and a ContactBean. An empty message list
     * saves and posts nothing.
     */
    @Override
    public void dispatch(byte[] data) {
        ChatProtocol.TechwolfChatProtocol protocol;
        try {
            protocol = ChatProtocol.TechwolfChatProtocol.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Log.w(TAG, "unreadable chat message", e);
            return;
        }
        // Any type other than 1 is dropped without a log.
        if (protocol.getType() != 1) {
            return;
        }
        // Read once per packet, so every message of one packet carries the same own uid and role.
        long uid = LoginManager.getUid();
        int role = LoginManager.getRole().get();
        for (ChatProtocol.TechwolfMessage message : protocol.getMessagesList()) {
            final ChatBean chatBean = new ChatBean();
            chatBean.msgType = 1;
            chatBean.message = convertMessage(message);
            chatBean.msgId = message.getMid();
            chatBean.myUserId = uid;
            chatBean.myRole = role;
            chatBean.fromUserId = message.getFrom().getUid();
            chatBean.toUserId = message.getTo().getUid();
            chatBean.messageSendTime = message.getTime();
            // Every received message counts as delivered, including ones whose sender is the own
            // uid.
            chatBean.sendSuccess = true;
            // The friend is whichever side is not us. With own uid 100, a message from 100 to 200
            // gives friend 200, and one from 300 to 100 gives friend 300. If neither side is 100,
            // the sender is taken.
            ChatProtocol.TechwolfUser friend = message.getFrom().getUid() == uid ? message.getTo() : message.getFrom();
            chatBean.friendIdentity = friend.getIdentity();
            // One save per message, made before the post.
            ChatActionFilter.getInstance().saveChat(chatBean);

            // Built from the packet's friend user, so the name is whatever the packet carries; no
            // stored contact is looked up.
            final ContactBean contact = new ContactBean();
            contact.friendId = friend.getUid();
            contact.friendIdentity = friend.getIdentity();
            contact.friendName = friend.getName();
            contact.myId = uid;
            contact.myRole = role;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ContactEventBus.getInstance().getChatTransfer().notifyObservers(contact, chatBean);
                }
            });
        }
    }

    /**
     * From, to, body, push text and push url become null when the packet lacks them, rather than
     * protobuf defaults. The fromUserId and toUserId in dispatch read the getters directly, so a
     * missing side gives the default instance's uid there.
     */
    private ChatMessageBean convertMessage(ChatProtocol.TechwolfMessage message) {
        ChatMessageBean bean = new ChatMessageBean();
        bean.id = message.getMid();
        bean.type = message.getType();
        bean.time = message.getTime();
        bean.fromUser = message.hasFrom() ? convertUser(message.getFrom()) : null;
        bean.toUser = message.hasTo() ? convertUser(message.getTo()) : null;
        bean.messageBody = message.hasBody() ? convertMessageBody(message.getBody()) : null;
        bean.pushText = message.hasPushText() ? message.getPushText() : null;
        bean.pushUrl = message.hasPushUrl() ? message.getPushUrl() : null;
        bean.isOffline = message.getOffline();
        bean.isReceived = message.getReceived();
        return bean;
    }

    /**
     * Fills only the parts the body has; parts it lacks are not assigned here.
     */
    private ChatMessageBodyBean convertMessageBody(ChatProtocol.TechwolfMessageBody body) {
        ChatMessageBodyBean bean = new ChatMessageBodyBean();
        bean.type = body.getType();
        bean.templateId = body.getTemplateId();
        bean.title = body.hasHeadTitle() ? body.getHeadTitle() : null;
        // headTitle mirrors title; both come from the protocol's head title.
        bean.headTitle = bean.title;
        bean.text = body.hasText() ? body.getText() : null;
        if (body.hasSound()) {
            ChatSoundBean sound = new ChatSoundBean();
            sound.id = body.getSound().getSid();
            sound.url = body.getSound().getUrl();
            sound.text = body.getSound().getText();
            sound.duration = body.getSound().getDuration();
            bean.sound = sound;
        }
        if (body.hasImage()) {
            ChatImageBean image = new ChatImageBean();
            image.id = body.getImage().getIid();
            image.tinyImage = body.getImage().hasTinyImage() ? convertImageInfo(body.getImage().getTinyImage()) : null;
            image.originImage = body.getImage().hasOriginImage() ? convertImageInfo(body.getImage().getOriginImage()) : null;
            bean.image = image;
        }
        if (body.hasAction()) {
            ChatActionBean action = new ChatActionBean();
            action.type = body.getAction().getAid();
            action.extend = body.getAction().hasExtend() ? body.getAction().getExtend() : null;
            bean.action = action;
        }
        // Only the first article is kept: a body with three articles yields the one at index 0.
        if (body.getArticlesCount() > 0) {
            ChatProtocol.TechwolfArticle a = body.getArticles(0);
            ChatArticleBean article = new ChatArticleBean();
            article.title = a.getTitle();
            article.description = a.getDescription();
            article.photoUrl = a.getPicUrl();
            article.url = a.getUrl();
            article.templateId = a.getTemplateId();
            article.buttonText = a.getBottomText();
            bean.article = article;
        }
        if (body.hasNotify()) {
            ChatNotifyBean notify = new ChatNotifyBean();
            notify.text = body.getNotify().getText();
            notify.url = body.getNotify().getUrl();
            bean.notify = notify;
        }
        if (body.hasDialog()) {
            ChatDialogBean dialog = new ChatDialogBean();
            dialog.text = body.getDialog().getText();
            // Buttons are appended in protocol order, so ChatMessageSender.sendDialogButtonClick,
            // reading index btnIndex - 1, reaches the same button.
            for (ChatProtocol.TechwolfButton b : body.getDialog().getButtonsList()) {
                ChatDialogButtonBean button = new ChatDialogButtonBean();
                button.text = b.getText();
                button.url = b.getUrl();
                dialog.buttons.add(button);
            }
            dialog.operated = body.getDialog().getOperated();
            dialog.clickMore = body.getDialog().getClickMore();
            bean.dialog = dialog;
        }
        if (body.hasResume()) {
            ChatResumeBean resume = new ChatResumeBean();
            // resume.id is set only when the resume has a user; otherwise neither user nor id is
            // assigned here.
            if (body.getResume().hasUser()) {
                resume.user = convertUser(body.getResume().getUser());
                resume.id = resume.user.id;
            }
            bean.resume = resume;
        }
        if (body.hasLocation()) {
            ChatLocationBean location = new ChatLocationBean();
            location.latitude = body.getLocation().getLatitude();
            location.longitude = body.getLocation().getLongitude();
            location.mapUrl = body.getLocation().getMapUrl();
            location.locationText = body.getLocation().getLocationText();
            bean.location = location;
        }
        return bean;
    }

    /**
     * Copies the url and size of one image variant; used for both the tiny and the origin image.
     */
    private ChatImageInfoBean convertImageInfo(ChatProtocol.TechwolfImageInfo info) {
        ChatImageInfoBean bean = new ChatImageInfoBean();
        bean.url = info.getUrl();
        bean.width = info.getWidth();
        bean.height = info.getHeight();
        return bean;
    }

    /**
     * Sets id and uid to the same protocol uid, the pairing ChatMessageSender.send also uses for
     * outgoing users.
     */
    private ChatUserBean convertUser(ChatProtocol.TechwolfUser user) {
        ChatUserBean bean = new ChatUserBean();
        bean.id = user.getUid();
        bean.uid = user.getUid();
        bean.identity = user.getIdentity();
        bean.name = user.getName();
        bean.avatar = user.getAvatar();
        return bean;
    }
}
