// Stand-in for the maker's debug panel (com.debugtool.core): App installs it at start; this plain stand-in shows
// no panel and only keeps the application and the callback it is given.
package com.debugtool.core;

import android.app.Application;

import com.debugtool.core.ui.view.callback.DebugViewCallback;

public class DebugTool {

    private static Application application;
    private static DebugViewCallback viewCallback;

    public static void init(Application app) {
        application = app;
    }

    public static void setViewCallback(DebugViewCallback callback) {
        viewCallback = callback;
    }
}
