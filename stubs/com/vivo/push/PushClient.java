// Stand-in for vivo's push SDK (com.vivo.push, not served): there is no vivo push service on this
// device, so turning push on answers "not supported" (state 101, as the SDK does on such phones)
// and there is no registration id.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** The SDK's state for a phone without vivo push. */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        // Always 101; vivo's SDK answers 0 on success.
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        return null;
    }
}
