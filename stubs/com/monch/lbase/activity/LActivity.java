// Stand-in for the maker's lbase library (com.monch.lbase.activity): the base of the app's activities, on the
// support library's FragmentActivity. It keeps the app's activity stack (LApplication.addActivity/delActivity)
// and gives each activity an lbase HttpClient (getHttpClient, getHttp) whose calls carry the activity's name as
// their tag, and a NetworkLoadingView that is the activity's progress dialog.
package com.monch.lbase.activity;

import android.os.Bundle;
import android.view.View;
import android.support.v4.app.FragmentActivity;

import com.monch.lbase.application.LApplication;
import com.monch.lbase.net.HttpClient;
import com.monch.lbase.net.NetworkLoadingView;

public abstract class LActivity extends FragmentActivity {

    private HttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LApplication) getApplication()).addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LApplication) getApplication()).delActivity(this);
    }

    public HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new HttpClient(getClass().getSimpleName());
        }
        return httpClient;
    }

    public HttpClient getHttp() {
        return getHttpClient();
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public NetworkLoadingView getNetworkLoadingView(final boolean cancelable, final String text) {
        return new NetworkLoadingView() {
            @Override
            public void show() {
                showProgressDialog(text, cancelable);
            }

            @Override
            public void dismiss() {
                dismissProgressDialog();
            }
        };
    }

    public abstract void dismissProgressDialog();

    public abstract void showProgressDialog(int id);

    public abstract void showProgressDialog(int id, boolean cancelable);

    public abstract void showProgressDialog(String text);

    public abstract void showProgressDialog(String text, boolean cancelable);
}
