// Stand-in for the QQ open SDK (com.tencent.tauth, not served): there is no QQ on this device,
// so every QQ sign-in or share result is answered as cancelled (IUiListener.onCancel).
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return handleResultData(data, listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
