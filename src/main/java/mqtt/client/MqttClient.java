// The app's chat client (mqtt.*): the app's handle on the chat connection (com.twl.mms.client.MmsClient).
// Connect status: 1 connected, 2 not connected, 3 connecting.
package mqtt.client;

import com.twl.mms.client.MmsClient;

public class MqttClient {

    private static final MqttClient instance = new MqttClient();

    public static MqttClient getInstance() {
        return instance;
    }

    public void connect() {
        MmsClient client = MmsClient.get();
        if (client != null) {
            client.connect();
        }
    }

    public int getConnectStatus() {
        MmsClient client = MmsClient.get();
        return client == null ? MmsClient.STATUS_DISCONNECTED : client.getConnectStatus();
    }
}
