/*
 * Each test fills ChatBean objects by hand and encodes them with the ChatProtoEncoder singleton.
 * It turns the result into bytes with toByteArray, parses them back with
 * ChatProtocol.TechwolfChatProtocol.parseFrom, and compares the fields. The cases are a text
 * message, a read receipt and a dialog message with buttons. There is no runner annotation, so the
 * class runs under plain JUnit without Robolectric.
 */
package com.mitera.directhires.module.contacts.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogButtonBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageBodyBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatMessageReadBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatProtocol;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatUserBean;

import org.junit.Test;

/** The chat protocol: what ChatProtoEncoder builds reads back the same through the generated ChatProtocol parser. */
public class ChatProtoEncoderTest {

    @Test
    public void textMessageReadsBackTheSame() throws Exception {
        ChatBean chat = new ChatBean();
        // msgType becomes the frame's top-level type, read back below with getType().
        chat.msgType = 1;
        chat.message = new ChatMessageBean();
        chat.message.id = 1001L;
        chat.message.type = 1;
        chat.message.time = 1700000000000L;
        chat.message.fromUser = user(7L, 2, "王老板");
        // The receiver's empty name is expected to be omitted from the encoded user, which
        // hasName() checks below.
        chat.message.toUser = user(8L, 1, "");
        chat.message.messageBody = new ChatMessageBodyBean();
        chat.message.messageBody.type = 1;
        chat.message.messageBody.templateId = 1;
        chat.message.messageBody.text = "明天来面试吗";

        byte[] bytes = ChatProtoEncoder.getInstance().encode(chat).toByteArray();
        ChatProtocol.TechwolfChatProtocol read = ChatProtocol.TechwolfChatProtocol.parseFrom(bytes);

        assertEquals(1, read.getType());
        assertEquals(1, read.getMessagesCount());
        ChatProtocol.TechwolfMessage message = read.getMessages(0);
        assertEquals(1001L, message.getMid());
        assertEquals(1700000000000L, message.getTime());
        assertEquals(7L, message.getFrom().getUid());
        assertEquals(2, message.getFrom().getIdentity());
        assertEquals("王老板", message.getFrom().getName());
        assertEquals(8L, message.getTo().getUid());
        assertFalse(message.getTo().hasName());
        assertEquals(1, message.getBody().getType());
        assertEquals("明天来面试吗", message.getBody().getText());
        // A text body is expected not to carry a sound field.
        assertFalse(message.getBody().hasSound());
    }

    @Test
    public void readReceiptCarriesNoMessage() throws Exception {
        ChatBean chat = new ChatBean();
        // Type 6 sets only messageRead, so the frame is expected to hold no message entries and
        // one read entry.
        chat.msgType = 6;
        chat.messageRead = new ChatMessageReadBean();
        chat.messageRead.userId = 8L;
        chat.messageRead.messageId = 1001L;
        chat.messageRead.readTime = 1700000000500L;

        ChatProtocol.TechwolfChatProtocol read = ChatProtocol.TechwolfChatProtocol.parseFrom(
                ChatProtoEncoder.getInstance().encode(chat).toByteArray());

        assertEquals(6, read.getType());
        assertEquals(0, read.getMessagesCount());
        // The read entry sits at index 0 of the messageRead list, apart from the empty messages
        // list.
        assertEquals(8L, read.getMessageRead(0).getUserId());
        assertEquals(1001L, read.getMessageRead(0).getMessageId());
        assertEquals(1700000000500L, read.getMessageRead(0).getReadTime());
    }

    @Test
    public void dialogMessageKeepsItsButtons() throws Exception {
        ChatBean chat = new ChatBean();
        chat.msgType = 1;
        chat.message = new ChatMessageBean();
        chat.message.id = 1002L;
        chat.message.type = 1;
        chat.message.fromUser = user(7L, 2, "王老板");
        chat.message.toUser = user(8L, 1, "");
        chat.message.messageBody = new ChatMessageBodyBean();
        // Body type 7 carries the dialog, and templateId stays 1 as in the text case.
        chat.message.messageBody.type = 7;
        chat.message.messageBody.templateId = 1;
        chat.message.messageBody.dialog = new ChatDialogBean();
        chat.message.messageBody.dialog.text = "是否同意交换电话";
        // Buttons are added in order, and the parsed dialog is expected to keep that order.
        for (String text : new String[]{"拒绝", "同意"}) {
            ChatDialogButtonBean button = new ChatDialogButtonBean();
            button.text = text;
            chat.message.messageBody.dialog.buttons.add(button);
        }

        ChatProtocol.TechwolfDialog read = ChatProtocol.TechwolfChatProtocol.parseFrom(
                ChatProtoEncoder.getInstance().encode(chat).toByteArray()).getMessages(0).getBody().getDialog();

        assertEquals(2, read.getButtonsCount());
        assertEquals("拒绝", read.getButtons(0).getText());
        assertEquals("同意", read.getButtons(1).getText());
    }

    /**
     * Sets only id, identity and name, the three user fields the encoder output is checked
     * against.
     */
    private static ChatUserBean user(long id, int identity, String name) {
        ChatUserBean user = new ChatUserBean();
        user.id = id;
        user.identity = identity;
        user.name = name;
        return user;
    }
}
