// The app's chat client (mqtt.*): the chat messages in flight; clear() at logout fails those still
// waiting for the server's acknowledgement.
package mqtt.message;

import com.twl.mms.client.MmsClient;

public class MessageManager {

    public static void clear() {
        MmsClient client = MmsClient.get();
        if (client != null) {
            client.cancelPending();
        }
    }
}
