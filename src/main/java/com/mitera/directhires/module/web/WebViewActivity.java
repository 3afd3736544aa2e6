/*
 * Shows a web page inside a titled screen. The static starters put the url into the intent.
 * onCreate then copies it into the arguments of a new WebViewFragment, which is placed in the
 * content container.
 */
package com.mitera.directhires.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;

/**
 * 打开网页 (参数 "url") 的界面: 标题栏和一个 WebViewFragment
 */
public class WebViewActivity extends BaseActivity {

    public static final String URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        ActivityNavigator.startActivity(context, intent);
    }

    /**
     * launch and open are plain aliases of start.
     */
    public static void launch(Context context, String url) {
        start(context, url);
    }

    public static void open(Context context, String url) {
        start(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_title_content);
        // Empty title, with a back button.
        setTitleWithBack("", true);
        Bundle args = new Bundle();
        // The intent key URL and the fragment key DATA_URL differ, so the value is re-keyed here;
        // a missing extra becomes null and the fragment loads nothing.
        args.putString(WebViewFragment.DATA_URL, getIntent().getStringExtra(URL));
        WebViewFragment fragment = WebViewFragment.newInstance(args);
        // commitAllowingStateLoss does not throw when state was already saved, but the transaction
        // may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }
}
