// The app's chat client (mqtt.*): sends an interview invitation (约聊) as a chat action message.
package mqtt.client;

import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.service.ChatSendCallback;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.twl.mms.client.MmsClient;

public class AyncMqttClient {

    /** The action type of an invitation sent by a boss. */
    private static final int ACTION_YUE = 52;

    public static boolean isConnected() {
        return MqttClient.getInstance().getConnectStatus() == MmsClient.STATUS_CONNECTED;
    }

    /**
     * @param extend the invitation, as JSON
     */
    public static ChatBean sendMessage(ContactBean contact, String extend, ChatSendCallback callback) {
        return ChatMessageSender.send(contact, ChatMessageSender.actionBody(ACTION_YUE, extend), true, callback);
    }
}
