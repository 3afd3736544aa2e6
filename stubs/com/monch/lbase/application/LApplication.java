// Stand-in for the maker's lbase library (com.monch.lbase.application): what lbase asks of the app's Application
// (App implements it): the activity stack, the database and the display.
package com.monch.lbase.application;

import android.content.Context;

import com.monch.lbase.activity.LActivity;
import com.monch.lbase.orm.db.DataBase;

import java.io.File;
import java.util.List;

public interface LApplication {

    void addActivity(LActivity activity);

    void delActivity(LActivity activity);

    DataBase db();

    void exit();

    List<LActivity> getActivityList();

    File getAppCacheDir();

    boolean getDBDebug();

    boolean getDebug();

    int getDisplayHeight();

    int getDisplayWidth();

    Context getInstance();
}
