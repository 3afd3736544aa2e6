// Stand-in for the maker's network set-up library (net.setup): App calls init(context, debug) at start. The
// app's requests go through its own layers to the configured API host, so the stand-in only keeps the two.
package net.setup;

import android.content.Context;

public class NetworkSetup {

    private static Context context;
    private static boolean debug;

    public static void init(Context appContext, boolean isDebug) {
        context = appContext;
        debug = isDebug;
    }
}
