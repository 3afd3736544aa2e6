// The app's chat client (mqtt.*): the chat notifications; clear() at logout removes the app's notifications.
package mqtt.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.twl.mms.client.MmsClient;

public class NotifyManager {

    public static void clear() {
        MmsClient client = MmsClient.get();
        if (client == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) client.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
