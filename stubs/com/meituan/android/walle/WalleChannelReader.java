// Stand-in for Meituan's Walle (com.meituan.android.walle, not served): this build writes no channel
// into the package's signing block, so there is none to find.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        ChannelInfo channelInfo = getChannelInfo(context);
        return channelInfo == null ? null : channelInfo.getChannel();
    }

    public static ChannelInfo getChannelInfo(Context context) {
        // Always null in this stub, unlike Walle, which reads the channel from the APK signing
        // block.
        return null;
    }
}
