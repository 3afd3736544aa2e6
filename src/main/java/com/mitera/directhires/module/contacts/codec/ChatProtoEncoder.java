/*
 * Converts the app's chat beans into the builder-based protocol messages of ChatProtocol. A caller
 * gets the shared instance and calls encode with a ChatBean. encode passes it to
 * convertChatProtocol, which picks one payload by msgType and hands it to a converter for that
 * payload. A message body is then dispatched a second time by its own type, to the location,
 * sound, image, action, article, notify, dialog, job or resume converter. Every converter returns
 * null for a null bean, most string fields are copied only when LText.empty reports them
 * non-empty, and the converters keep no state between calls.
 */
package com.mitera.directhires.module.contacts.codec;

import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatActionBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatArticleBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatClientInfoBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogButtonBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatIQBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatImageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatImageInfoBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatJobBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatLocationBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageReadBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatNotifyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatPresenceBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatProtocol;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatResumeBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;
import com.monch.lbase.util.LText;

import java.util.Iterator;
import java.util.Map;

public class ChatProtoEncoder {
    /**
     * Created eagerly when the class is initialized and never reassigned here, so getInstance
     * cannot see null and all callers share this one object.
     */
    private static ChatProtoEncoder instance = new ChatProtoEncoder();

    /**
     * Being private, the constructor leaves getInstance as the only way for other classes to
     * obtain an encoder.
     */
    private ChatProtoEncoder() {
    }

    /**
     * The synchronized block only guards the read of the field; because the field is set once at
     * class initialization, each call returns the same object.
     */
    public static ChatProtoEncoder getInstance() {
        ChatProtoEncoder chatProtoEncoder;
        synchronized (ChatProtoEncoder.class) {
            chatProtoEncoder = instance;
        }
        return chatProtoEncoder;
    }

    /**
     * The bean's type becomes the action id and is always set; extend is copied only when
     * non-empty, so an empty extend leaves that field unset in the built action.
     */
    private ChatProtocol.TechwolfAction convertAction(ChatActionBean chatActionBean) {
        if (chatActionBean == null) {
            return null;
        }
        ChatProtocol.TechwolfAction.Builder newBuilder = ChatProtocol.TechwolfAction.newBuilder();
        newBuilder.setAid(chatActionBean.type);
        if (!LText.empty(chatActionBean.extend)) {
            newBuilder.setExtend(chatActionBean.extend);
        }
        return newBuilder.build();
    }

    /**
     * Maps an article bean field by field; photoUrl goes to the pic-url field and buttonText to
     * the bottom-text field, which a maintainer renaming fields must keep paired.
     */
    private ChatProtocol.TechwolfArticle convertArticle(ChatArticleBean chatArticleBean) {
        if (chatArticleBean == null) {
            return null;
        }
        ChatProtocol.TechwolfArticle.Builder newBuilder = ChatProtocol.TechwolfArticle.newBuilder();
        if (!LText.empty(chatArticleBean.title)) {
            newBuilder.setTitle(chatArticleBean.title);
        }
        if (!LText.empty(chatArticleBean.description)) {
            newBuilder.setDescription(chatArticleBean.description);
        }
        if (!LText.empty(chatArticleBean.photoUrl)) {
            newBuilder.setPicUrl(chatArticleBean.photoUrl);
        }
        if (!LText.empty(chatArticleBean.url)) {
            newBuilder.setUrl(chatArticleBean.url);
        }
        // templateId is copied even when it is zero, unlike the optional string fields around it.
        newBuilder.setTemplateId(chatArticleBean.templateId);
        if (!LText.empty(chatArticleBean.buttonText)) {
            newBuilder.setBottomText(chatArticleBean.buttonText);
        }
        return newBuilder.build();
    }

    /**
     * A button carries only text and url, each set only when non-empty, so a button bean with both
     * empty still yields an empty button message rather than null.
     */
    private ChatProtocol.TechwolfButton convertButton(ChatDialogButtonBean chatDialogButtonBean) {
        if (chatDialogButtonBean == null) {
            return null;
        }
        ChatProtocol.TechwolfButton.Builder newBuilder = ChatProtocol.TechwolfButton.newBuilder();
        if (!LText.empty(chatDialogButtonBean.text)) {
            newBuilder.setText(chatDialogButtonBean.text);
        }
        if (!LText.empty(chatDialogButtonBean.url)) {
            newBuilder.setUrl(chatDialogButtonBean.url);
        }
        return newBuilder.build();
    }

    /**
     * Each string field of the client info is optional and is skipped when empty.
     */
    private ChatProtocol.TechwolfClientInfo convertClientInfo(ChatClientInfoBean chatClientInfoBean) {
        if (chatClientInfoBean == null) {
            return null;
        }
        ChatProtocol.TechwolfClientInfo.Builder newBuilder = ChatProtocol.TechwolfClientInfo.newBuilder();
        if (!LText.empty(chatClientInfoBean.version)) {
            newBuilder.setVersion(chatClientInfoBean.version);
        }
        if (!LText.empty(chatClientInfoBean.system)) {
            newBuilder.setSystem(chatClientInfoBean.system);
        }
        if (!LText.empty(chatClientInfoBean.systemVersion)) {
            newBuilder.setSystemVersion(chatClientInfoBean.systemVersion);
        }
        if (!LText.empty(chatClientInfoBean.model)) {
            newBuilder.setModel(chatClientInfoBean.model);
        }
        if (!LText.empty(chatClientInfoBean.uniqid)) {
            newBuilder.setUniqid(chatClientInfoBean.uniqid);
        }
        if (!LText.empty(chatClientInfoBean.network)) {
            newBuilder.setNetwork(chatClientInfoBean.network);
        }
        // appId is numeric and is always copied, so it is present even when every string field was
        // skipped.
        newBuilder.setAppid(chatClientInfoBean.appId);
        if (!LText.empty(chatClientInfoBean.platform)) {
            newBuilder.setPlatform(chatClientInfoBean.platform);
        }
        if (!LText.empty(chatClientInfoBean.channel)) {
            newBuilder.setChannel(chatClientInfoBean.channel);
        }
        return newBuilder.build();
    }

    /**
     * Builds a dialog from its text, its buttons and two flags; it is reached only for message
     * bodies of type 7.
     */
    private ChatProtocol.TechwolfDialog convertDialog(ChatDialogBean chatDialogBean) {
        if (chatDialogBean == null) {
            return null;
        }
        ChatProtocol.TechwolfDialog.Builder newBuilder = ChatProtocol.TechwolfDialog.newBuilder();
        int i = 0;
        if (!LText.empty(chatDialogBean.text)) {
            newBuilder.setText(chatDialogBean.text);
        }
        // Buttons are added in the list's iteration order, one entry per element, so a dialog with
        // buttons OK then Cancel encodes two buttons in that same order.
        Iterator<ChatDialogButtonBean> it = chatDialogBean.buttons.iterator();
        while (it.hasNext()) {
            newBuilder.addButtons(convertButton(it.next()));
            i++;
        }
        // operated and clickMore are copied unconditionally, so false values are written as well.
        newBuilder.setOperated(chatDialogBean.operated);
        newBuilder.setClickMore(chatDialogBean.clickMore);
        return newBuilder.build();
    }

    /**
     * The image id is always set, while the tiny and origin images are attached independently, so
     * an image bean with only originImage yields a message with no tiny image.
     */
    private ChatProtocol.TechwolfImage convertImage(ChatImageBean chatImageBean) {
        if (chatImageBean == null) {
            return null;
        }
        ChatProtocol.TechwolfImage.Builder newBuilder = ChatProtocol.TechwolfImage.newBuilder();
        newBuilder.setIid(chatImageBean.id);
        ChatProtocol.TechwolfImageInfo convertImageInfo = convertImageInfo(chatImageBean.tinyImage);
        if (convertImageInfo != null) {
            newBuilder.setTinyImage(convertImageInfo);
        }
        ChatProtocol.TechwolfImageInfo convertImageInfo2 = convertImageInfo(chatImageBean.originImage);
        if (convertImageInfo2 != null) {
            newBuilder.setOriginImage(convertImageInfo2);
        }
        return newBuilder.build();
    }

    /**
     * url is optional, but width and height are copied as they are, including zero.
     */
    private ChatProtocol.TechwolfImageInfo convertImageInfo(ChatImageInfoBean chatImageInfoBean) {
        if (chatImageInfoBean == null) {
            return null;
        }
        ChatProtocol.TechwolfImageInfo.Builder newBuilder = ChatProtocol.TechwolfImageInfo.newBuilder();
        if (!LText.empty(chatImageInfoBean.url)) {
            newBuilder.setUrl(chatImageInfoBean.url);
        }
        newBuilder.setWidth(chatImageInfoBean.width);
        newBuilder.setHeight(chatImageInfoBean.height);
        return newBuilder.build();
    }

    /**
     * The query id is always set; the query string only when non-empty.
     */
    private ChatProtocol.TechwolfIq convertIq(ChatIQBean chatIQBean) {
        if (chatIQBean == null) {
            return null;
        }
        ChatProtocol.TechwolfIq.Builder newBuilder = ChatProtocol.TechwolfIq.newBuilder();
        newBuilder.setQid(chatIQBean.id);
        if (!LText.empty(chatIQBean.query)) {
            newBuilder.setQuery(chatIQBean.query);
        }
        // Each map key becomes one key-value entry, in the map's own iteration order; a null or
        // empty map adds no params at all.
        Map<String, String> map = chatIQBean.params;
        if (map != null && map.size() > 0) {
            for (String str : map.keySet()) {
                ChatProtocol.TechwolfKVEntry.Builder newBuilder2 = ChatProtocol.TechwolfKVEntry.newBuilder();
                newBuilder2.setKey(str);
                if (map.containsKey(str)) {
                    newBuilder2.setValue(map.get(str));
                }
                newBuilder.addParams(newBuilder2);
            }
        }
        return newBuilder.build();
    }

    // Job descriptions are not encoded.
    private ChatProtocol.TechwolfJobDesc convertJobDesc(ChatJobBean chatJobBean) {
        if (chatJobBean == null) {
            return null;
        }
        return null;
    }

    /**
     * Latitude and longitude are cast to float, which keeps about seven significant digits, so a
     * latitude of 39.90421234 is sent as roughly 39.904213.
     */
    private ChatProtocol.TechwolfLocation convertLocation(ChatLocationBean chatLocationBean) {
        if (chatLocationBean == null) {
            return null;
        }
        ChatProtocol.TechwolfLocation.Builder newBuilder = ChatProtocol.TechwolfLocation.newBuilder();
        newBuilder.setLatitude((float) chatLocationBean.latitude);
        newBuilder.setLongitude((float) chatLocationBean.longitude);
        // mapUrl and locationText are set without an emptiness check, unlike most strings in this
        // encoder.
        newBuilder.setMapUrl(chatLocationBean.mapUrl);
        newBuilder.setLocationText(chatLocationBean.locationText);
        return newBuilder.build();
    }

    /**
     * Builds one chat message from sender, recipient, ids, time, body and flags; sender, recipient
     * and body are each attached only when their converted form is non-null.
     */
    private ChatProtocol.TechwolfMessage convertMessage(ChatMessageBean chatMessageBean) {
        if (chatMessageBean == null) {
            return null;
        }
        ChatProtocol.TechwolfMessage.Builder newBuilder = ChatProtocol.TechwolfMessage.newBuilder();
        ChatProtocol.TechwolfUser convertUser = convertUser(chatMessageBean.fromUser);
        if (convertUser != null) {
            newBuilder.setFrom(convertUser);
        }
        ChatProtocol.TechwolfUser convertUser2 = convertUser(chatMessageBean.toUser);
        if (convertUser2 != null) {
            newBuilder.setTo(convertUser2);
        }
        // type, id and time are always copied, so a message bean with no body still carries them.
        newBuilder.setType(chatMessageBean.type);
        newBuilder.setMid(chatMessageBean.id);
        newBuilder.setTime(chatMessageBean.time);
        ChatProtocol.TechwolfMessageBody convertMessageBody = convertMessageBody(chatMessageBean.messageBody);
        if (convertMessageBody != null) {
            newBuilder.setBody(convertMessageBody);
        }
        // pushText and pushUrl are tested only against null, so an empty string is still written,
        // whereas other converters skip empty strings.
        if (chatMessageBean.pushText != null) {
            newBuilder.setPushText(chatMessageBean.pushText);
        }
        if (chatMessageBean.pushUrl != null) {
            newBuilder.setPushUrl(chatMessageBean.pushUrl);
        }
        // Both flags are written unconditionally, so false is sent explicitly.
        newBuilder.setOffline(chatMessageBean.isOffline);
        newBuilder.setReceived(chatMessageBean.isReceived);
        return newBuilder.build();
    }

    /**
     * Always sets type and templateId and sets the head title when non-empty, then attaches at
     * most one payload chosen by type.
     */
    private ChatProtocol.TechwolfMessageBody convertMessageBody(ChatMessageBodyBean chatMessageBodyBean) {
        if (chatMessageBodyBean == null) {
            return null;
        }
        ChatProtocol.TechwolfMessageBody.Builder newBuilder = ChatProtocol.TechwolfMessageBody.newBuilder();
        newBuilder.setType(chatMessageBodyBean.type);
        newBuilder.setTemplateId(chatMessageBodyBean.templateId);
        if (!LText.empty(chatMessageBodyBean.title)) {
            newBuilder.setHeadTitle(chatMessageBodyBean.title);
        }
        // Dispatch on body type: 1 text, 2 sound, 3 image, 4 action, 5 article, 6 notify, 7
        // dialog, 8 job description, 9 resume, 14 location. A type 3 body with both image and text
        // set encodes only the image; a type such as 10 carries only type, templateId and head
        // title.
        int i = chatMessageBodyBean.type;
        if (i == 14) {
            ChatProtocol.TechwolfLocation convertLocation = convertLocation(chatMessageBodyBean.location);
            if (convertLocation != null) {
                newBuilder.setLocation(convertLocation);
            }
        } else if (i != 1) {
            if (i == 2) {
                ChatProtocol.TechwolfSound convertSound = convertSound(chatMessageBodyBean.sound);
                if (convertSound != null) {
                    newBuilder.setSound(convertSound);
                }
            } else if (i == 3) {
                ChatProtocol.TechwolfImage convertImage = convertImage(chatMessageBodyBean.image);
                if (convertImage != null) {
                    newBuilder.setImage(convertImage);
                }
            } else if (i == 4) {
                ChatProtocol.TechwolfAction convertAction = convertAction(chatMessageBodyBean.action);
                if (convertAction != null) {
                    newBuilder.setAction(convertAction);
                }
            } else if (i == 5) {
                ChatProtocol.TechwolfArticle convertArticle = convertArticle(chatMessageBodyBean.article);
                if (convertArticle != null) {
                    // The single article goes into a repeated list, so the built body holds
                    // exactly one article entry.
                    newBuilder.addArticles(convertArticle);
                }
            } else if (i == 6) {
                ChatProtocol.TechwolfNotify convertNotify = convertNotify(chatMessageBodyBean.notify);
                if (convertNotify != null) {
                    newBuilder.setNotify(convertNotify);
                }
            } else if (i == 7) {
                ChatProtocol.TechwolfDialog convertDialog = convertDialog(chatMessageBodyBean.dialog);
                if (convertDialog != null) {
                    newBuilder.setDialog(convertDialog);
                }
            } else if (i == 8) {
                // convertJobDesc returns null for every input, so this branch never attaches
                // anything and a type 8 body carries only its common fields.
                ChatProtocol.TechwolfJobDesc convertJobDesc = convertJobDesc(chatMessageBodyBean.job);
                if (convertJobDesc != null) {
                    newBuilder.setJobDesc(convertJobDesc);
                }
            } else if (i == 9) {
                ChatProtocol.TechwolfResume convertResume = convertResume(chatMessageBodyBean.resume);
                if (convertResume != null) {
                    newBuilder.setResume(convertResume);
                }
            }
        } else if (!LText.empty(chatMessageBodyBean.text)) {
            newBuilder.setText(chatMessageBodyBean.text);
        }
        return newBuilder.build();
    }

    /**
     * Copies user id, message id and read time unconditionally; reached only for protocol frames
     * of msgType 6.
     */
    private ChatProtocol.TechwolfMessageRead convertMessageRead(ChatMessageReadBean chatMessageReadBean) {
        if (chatMessageReadBean == null) {
            return null;
        }
        ChatProtocol.TechwolfMessageRead.Builder newBuilder = ChatProtocol.TechwolfMessageRead.newBuilder();
        newBuilder.setUserId(chatMessageReadBean.userId);
        newBuilder.setMessageId(chatMessageReadBean.messageId);
        newBuilder.setReadTime(chatMessageReadBean.readTime);
        return newBuilder.build();
    }

    private ChatProtocol.TechwolfNotify convertNotify(ChatNotifyBean chatNotifyBean) {
        if (chatNotifyBean == null) {
            return null;
        }
        ChatProtocol.TechwolfNotify.Builder newBuilder = ChatProtocol.TechwolfNotify.newBuilder();
        if (!LText.empty(chatNotifyBean.text)) {
            newBuilder.setText(chatNotifyBean.text);
        }
        if (!LText.empty(chatNotifyBean.url)) {
            newBuilder.setUrl(chatNotifyBean.url);
        }
        return newBuilder.build();
    }

    /**
     * Builds a presence frame from type, user id, last message id, optional client info and the
     * client timers.
     */
    private ChatProtocol.TechwolfPresence convertPresence(ChatPresenceBean chatPresenceBean) {
        if (chatPresenceBean == null) {
            return null;
        }
        ChatProtocol.TechwolfPresence.Builder newBuilder = ChatProtocol.TechwolfPresence.newBuilder();
        newBuilder.setType(chatPresenceBean.type);
        // id is narrowed to int for the uid field, so any value outside the int range does not
        // survive the cast unchanged.
        newBuilder.setUid((int) chatPresenceBean.id);
        newBuilder.setLastMessageId(chatPresenceBean.lastMessageId);
        ChatProtocol.TechwolfClientInfo convertClientInfo = convertClientInfo(chatPresenceBean.clientInfo);
        if (convertClientInfo != null) {
            newBuilder.setClientInfo(convertClientInfo);
        }
        // The client time is always built and attached, even when both timers are zero, so every
        // encoded presence carries it.
        ChatProtocol.TechwolfClientTime.Builder newBuilder2 = ChatProtocol.TechwolfClientTime.newBuilder();
        newBuilder2.setStartTime(chatPresenceBean.startTimer);
        newBuilder2.setResumeTime(chatPresenceBean.resumeTimer);
        newBuilder.setClientTime(newBuilder2);
        return newBuilder.build();
    }

    /**
     * A resume holds only the user, which is attached only when the converted user is non-null.
     */
    private ChatProtocol.TechwolfResume convertResume(ChatResumeBean chatResumeBean) {
        if (chatResumeBean == null) {
            return null;
        }
        ChatProtocol.TechwolfResume.Builder newBuilder = ChatProtocol.TechwolfResume.newBuilder();
        if (convertUser(chatResumeBean.user) != null) {
            newBuilder.setUser(convertUser(chatResumeBean.user));
        }
        return newBuilder.build();
    }

    /**
     * The sound id, text and duration are always set; url only when non-empty.
     */
    private ChatProtocol.TechwolfSound convertSound(ChatSoundBean chatSoundBean) {
        if (chatSoundBean == null) {
            return null;
        }
        ChatProtocol.TechwolfSound.Builder newBuilder = ChatProtocol.TechwolfSound.newBuilder();
        newBuilder.setSid(chatSoundBean.id);
        if (!LText.empty(chatSoundBean.url)) {
            newBuilder.setUrl(chatSoundBean.url);
        }
        newBuilder.setText(chatSoundBean.text);
        newBuilder.setDuration(chatSoundBean.duration);
        return newBuilder.build();
    }

    /**
     * uid and identity are always copied; name and avatar only when non-empty.
     */
    private ChatProtocol.TechwolfUser convertUser(ChatUserBean chatUserBean) {
        if (chatUserBean == null) {
            return null;
        }
        ChatProtocol.TechwolfUser.Builder newBuilder = ChatProtocol.TechwolfUser.newBuilder();
        newBuilder.setUid(chatUserBean.id);
        newBuilder.setIdentity(chatUserBean.identity);
        if (!LText.empty(chatUserBean.name)) {
            newBuilder.setName(chatUserBean.name);
        }
        if (!LText.empty(chatUserBean.avatar)) {
            newBuilder.setAvatar(chatUserBean.avatar);
        }
        // The company is checked but not encoded.
        LText.empty(chatUserBean.company);
        return newBuilder.build();
    }

    /**
     * Builds the top-level frame, always setting msgType as the frame type and a fixed version
     * string before choosing the payload.
     */
    private ChatProtocol.TechwolfChatProtocol convertChatProtocol(ChatBean chatBean) {
        if (chatBean == null) {
            return null;
        }
        ChatProtocol.TechwolfChatProtocol.Builder newBuilder = ChatProtocol.TechwolfChatProtocol.newBuilder();
        newBuilder.setType(chatBean.msgType);
        newBuilder.setVersion("1.0");
        // msgType picks the payload: 1 message, 2 presence, 3 iq, 6 message read. Any other value,
        // such as 4, yields a frame holding only type and version.
        int i = chatBean.msgType;
        if (i == 6) {
            ChatProtocol.TechwolfMessageRead convertMessageRead = convertMessageRead(chatBean.messageRead);
            if (convertMessageRead != null) {
                newBuilder.addMessageRead(convertMessageRead);
            }
        } else if (i != 1) {
            if (i == 2) {
                ChatProtocol.TechwolfPresence convertPresence = convertPresence(chatBean.presence);
                if (convertPresence != null) {
                    newBuilder.setPresence(convertPresence);
                }
            } else if (i == 3) {
                ChatProtocol.TechwolfIq convertIq = convertIq(chatBean.iq);
                if (convertIq != null) {
                    newBuilder.setIq(convertIq);
                }
            }
        } else {
            // The message goes into a repeated list, so a msgType 1 frame holds exactly one
            // message entry, or none when message is null.
            ChatProtocol.TechwolfMessage convertMessage = convertMessage(chatBean.message);
            if (convertMessage != null) {
                newBuilder.addMessages(convertMessage);
            }
        }
        return newBuilder.build();
    }

    /**
     * The public entry point returns null for a null bean, so callers must handle a null result
     * before serializing it.
     */
    public ChatProtocol.TechwolfChatProtocol encode(ChatBean chatBean) {
        if (chatBean == null) {
            return null;
        }
        return convertChatProtocol(chatBean);
    }
}
