// The app's chat client (mqtt.*): when a screen comes to the front, reconnects a chat connection that is down.
package mqtt.monitor;

import mqtt.client.MqttClient;

public class ConnectionMonitor {

    public static void check() {
        MqttClient.getInstance().connect();
    }
}
