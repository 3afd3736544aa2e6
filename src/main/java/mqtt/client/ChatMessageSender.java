// The app's chat client (mqtt.*): sends the app's chat messages. Each message is a ChatBean that the app's
// own ChatProtoEncoder turns into the protocol's bytes, sent over the chat connection (com.twl.mms.client.MmsClient);
// shown messages are kept in the chat store, and the callback hears, on the main thread, whether the server acknowledged.
package mqtt.client;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.contacts.codec.ChatProtoEncoder;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.ChatReaderBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatImageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatImageInfoBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatLocationBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageReadBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.mitera.directhires.module.contacts.entity.store.ChatActionFilter;
import com.mitera.directhires.module.contacts.service.ChatSendCallback;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.twl.mms.client.MmsClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ChatMessageSender {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static long lastMessageId;

    public ChatBean sendText(ContactBean contact, String text, ChatSendCallback callback) {
        ChatMessageBodyBean body = new ChatMessageBodyBean();
        body.type = 1;
        body.templateId = 1;
        body.text = text;
        return send(contact, body, true, callback);
    }

    /**
     * @param extra the recognised text of the voice, if any
     */
    public ChatBean sendSound(ContactBean contact, String url, int duration, String extra, ChatSendCallback callback) {
        ChatSoundBean sound = new ChatSoundBean();
        sound.url = url;
        sound.duration = duration;
        sound.text = extra == null ? "" : extra;
        ChatMessageBodyBean body = new ChatMessageBodyBean();
        body.type = 2;
        body.templateId = 1;
        body.sound = sound;
        return send(contact, body, true, callback);
    }

    public ChatBean sendImage(ContactBean contact, String url, int width, int height, String tinyUrl, int tinyWidth,
                              int tinyHeight, ChatSendCallback callback) {
        ChatImageBean image = new ChatImageBean();
        image.originImage = new ChatImageInfoBean();
        image.originImage.url = url;
        image.originImage.width = width;
        image.originImage.height = height;
        image.tinyImage = new ChatImageInfoBean();
        image.tinyImage.url = tinyUrl;
        image.tinyImage.width = tinyWidth;
        image.tinyImage.height = tinyHeight;
        ChatMessageBodyBean body = new ChatMessageBodyBean();
        body.type = 3;
        body.templateId = 1;
        body.image = image;
        return send(contact, body, true, callback);
    }

    /**
     * Sends an action (not shown in the chat) about a message.
     *
     * @param aid    the action's type
     * @param extend the action's content
     */
    public void sendAction(ContactBean contact, ChatBean chatBean, String aid, String extend, ChatSendCallback callback) {
        send(contact, actionBody(parseInt(aid), extend), false, callback);
    }

    /**
     * Sends an action (not shown in the chat) whose content is the given properties, as a JSON object.
     */
    public void sendAction(ContactBean contact, ChatSendCallback callback, int aid, Map<String, String> properties) {
        send(contact, actionBody(aid, new JSONObject(properties).toString()), false, callback);
    }

    /**
     * Asks the friend to exchange WeChat numbers (action 32; the friend answers 33 agree, 34 refuse).
     */
    public ChatBean sendWeixinExchange(ContactBean contact, ChatSendCallback callback) {
        return send(contact, actionBody(32, ""), true, callback);
    }

    /**
     * Asks the friend for the phone number (action 7).
     */
    public ChatBean sendRequestPhone(ContactBean contact, ChatSendCallback callback) {
        return send(contact, actionBody(7, ""), true, callback);
    }

    /**
     * Asks the friend to exchange phone numbers (action 27; the friend answers 28 agree, 29 refuse).
     */
    public ChatBean sendExchangePhone(ContactBean contact, ChatSendCallback callback) {
        return send(contact, actionBody(27, ""), true, callback);
    }

    public ChatBean sendLocation(ContactBean contact, double latitude, double longitude, String address, String mapUrl,
                                 ChatSendCallback callback) {
        ChatLocationBean location = new ChatLocationBean();
        location.latitude = latitude;
        location.longitude = longitude;
        location.locationText = address;
        location.mapUrl = mapUrl;
        ChatMessageBodyBean body = new ChatMessageBodyBean();
        body.type = 14;
        body.templateId = 1;
        body.location = location;
        return send(contact, body, true, callback);
    }

    /**
     * Marks the message's dialog as operated and sends the click: the action the button's url names (its "aid"),
     * with the message id and the button's index (from 1).
     */
    public void sendDialogButtonClick(ContactBean contact, ChatBean chatBean, int btnIndex, ChatSendCallback callback) {
        String url = chatBean.message.messageBody.dialog.buttons.get(btnIndex - 1).url;
        int aid = 0;
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical()) {
                aid = parseInt(uri.getQueryParameter("aid"));
            }
        }
        JSONObject extend = new JSONObject();
        try {
            extend.put("msg_id", chatBean.msgId);
            extend.put("index", btnIndex);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        chatBean.message.messageBody.dialog.operated = true;
        ChatActionFilter.getInstance().saveChat(chatBean);
        send(contact, actionBody(aid, extend.toString()), false, callback);
    }

    /**
     * Sends a failed message again as a new message.
     */
    public ChatBean resend(ContactBean contact, ChatBean chatBean, ChatSendCallback callback) {
        if (chatBean.message == null || chatBean.message.messageBody == null) {
            return null;
        }
        return send(contact, chatBean.message.messageBody, true, callback);
    }

    /**
     * Tells the server that the messages of a contact up to the reader's message are read.
     */
    public static void sendRead(ChatReaderBean chatReaderBean) {
        ChatMessageReadBean read = new ChatMessageReadBean();
        read.userId = chatReaderBean.friendUserId;
        read.messageId = chatReaderBean.messageId;
        read.readTime = System.currentTimeMillis();
        ChatBean chatBean = new ChatBean();
        chatBean.msgType = 6;
        chatBean.messageRead = read;
        MmsClient client = MmsClient.get();
        if (client == null) {
            return;
        }
        client.send(ChatProtoEncoder.getInstance().encode(chatBean).toByteArray(), new MmsClient.SendCallback() {
            @Override
            public void onComplete(boolean delivered) {
            }
        });
    }

    static ChatMessageBodyBean actionBody(int aid, String extend) {
        ChatActionBean action = new ChatActionBean();
        action.type = aid;
        action.extend = extend;
        ChatMessageBodyBean body = new ChatMessageBodyBean();
        body.type = 4;
        body.templateId = 1;
        body.action = action;
        return body;
    }

    /**
     * Sends one chat message to the contact.
     *
     * @param keep whether the message is kept in the chat store (the shown ones)
     */
    static ChatBean send(final ContactBean contact, ChatMessageBodyBean body, final boolean keep,
                         final ChatSendCallback callback) {
        long uid = LoginManager.getUid();
        int identity = LoginManager.getRole().get();
        long now = System.currentTimeMillis();

        ChatUserBean from = new ChatUserBean();
        from.id = uid;
        from.uid = uid;
        from.identity = identity;
        ChatUserBean to = new ChatUserBean();
        to.id = contact.friendId;
        to.uid = contact.friendId;
        to.identity = contact.friendIdentity;

        ChatMessageBean message = new ChatMessageBean();
        message.id = nextMessageId(now);
        message.type = 1;
        message.time = now;
        message.fromUser = from;
        message.toUser = to;
        message.messageBody = body;

        final ChatBean chatBean = new ChatBean();
        chatBean.msgType = 1;
        chatBean.msgId = message.id;
        chatBean.myUserId = uid;
        chatBean.myRole = identity;
        chatBean.fromUserId = uid;
        chatBean.toUserId = contact.friendId;
        chatBean.friendIdentity = contact.friendIdentity;
        chatBean.messageSendTime = now;
        chatBean.sendSuccess = false;
        chatBean.message = message;
        if (keep) {
            ChatActionFilter.getInstance().saveChat(chatBean);
        }

        MmsClient.SendCallback done = new MmsClient.SendCallback() {
            @Override
            public void onComplete(final boolean delivered) {
                chatBean.sendSuccess = delivered;
                if (keep && delivered) {
                    ChatActionFilter.getInstance().saveChat(chatBean);
                }
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(delivered, contact, chatBean);
                        }
                    });
                }
            }
        };
        MmsClient client = MmsClient.get();
        if (client == null) {
            done.onComplete(false);
        } else {
            client.send(ChatProtoEncoder.getInstance().encode(chatBean).toByteArray(), done);
        }
        return chatBean;
    }

    private static synchronized long nextMessageId(long now) {
        lastMessageId = Math.max(now, lastMessageId + 1);
        return lastMessageId;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
