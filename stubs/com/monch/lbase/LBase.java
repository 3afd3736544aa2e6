// Stand-in for the maker's lbase library (com.monch.lbase): the library's entry point; App hands it the
// application, from which the rest of lbase (SP, T, Scale, LBitmap) takes its Context.
package com.monch.lbase;

import android.app.Application;
import android.content.Context;

public class LBase {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
