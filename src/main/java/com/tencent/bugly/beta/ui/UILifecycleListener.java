/*
 * Callbacks for the six Android lifecycle stages of a view; each call gets the context, the root
 * view and an extra object of the caller-chosen type T.
 */
package com.tencent.bugly.beta.ui;

import android.content.Context;
import android.view.View;

public interface UILifecycleListener<T> {
    public void onCreate(Context ctx, View view, T context);

    public void onStart(Context ctx, View view, T context);

    public void onResume(Context ctx, View view, T context);

    public void onPause(Context ctx, View view, T context);

    public void onStop(Context ctx, View view, T context);

    public void onDestroy(Context ctx, View view, T context);
}
