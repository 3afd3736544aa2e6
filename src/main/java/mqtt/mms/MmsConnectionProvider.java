// The app's chat client (mqtt.*): tells the message transport (com.twl.mms) where the chat server is and
// who connects, and passes each change of the connect status on to the app. The server's address is a setting: the
// system properties "directhires.chat.host" and "directhires.chat.port" (standin.ChatServer sets them when it starts);
// with no setting, or nobody logged in, there is no connection.
package mqtt.mms;

import android.os.Handler;
import android.os.Looper;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.module.contacts.codec.ContactEventBus;
import com.twl.mms.client.MmsClient;

public class MmsConnectionProvider implements MmsClient.ConnectionProvider {

    public static final String HOST_SETTING = "directhires.chat.host";
    public static final String PORT_SETTING = "directhires.chat.port";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public String getHost() {
        if (!LoginManager.isLoggedIn()) {
            return null;
        }
        return System.getProperty(HOST_SETTING);
    }

    @Override
    public int getPort() {
        try {
            return Integer.parseInt(System.getProperty(PORT_SETTING, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getUserId() {
        return String.valueOf(LoginManager.getUid());
    }

    @Override
    public String getToken() {
        return LoginManager.getToken();
    }

    @Override
    public void onConnectStatusChanged(final int status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ContactEventBus.getInstance().getMqttObservable().notifyObservers(status);
            }
        });
    }
}
