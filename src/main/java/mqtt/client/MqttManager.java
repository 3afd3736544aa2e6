// The app's chat client (mqtt.*): opens the chat connection at login and closes it at logout.
package mqtt.client;

import com.twl.mms.client.MmsClient;

public class MqttManager {

    private static final MqttManager instance = new MqttManager();

    public static MqttManager getInstance() {
        return instance;
    }

    public void connect() {
        MqttClient.getInstance().connect();
    }

    public void disconnect() {
        MmsClient client = MmsClient.get();
        if (client != null) {
            client.disconnect();
        }
    }
}
