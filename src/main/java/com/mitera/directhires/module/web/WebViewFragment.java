/*
 * Hosts a single WebView, built in code, that loads the page named by the DATA_URL argument with
 * JavaScript and DOM storage enabled. The view is created in onCreateView and destroyed in
 * onReleaseResources.
 */
package com.mitera.directhires.module.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitera.directhires.base.BaseFragment;

/**
 * 一个 WebView, 打开参数 "DATA_URL" 的网页; 网页里的链接也在这里打开
 */
public class WebViewFragment extends BaseFragment {

    public static final String DATA_URL = "DATA_URL";

    private WebView webView;

    public static WebViewFragment newInstance(Bundle args) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes link clicks load in this WebView instead of an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // Missing arguments or an empty url leave a blank page rather than failing.
        String url = getArguments() == null ? null : getArguments().getString(DATA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onReleaseResources() {
        if (webView != null) {
            // Destroying the view and then nulling the field turns any later release call into a
            // no-op.
            webView.destroy();
            webView = null;
        }
    }
}
