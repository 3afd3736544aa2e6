/*
 * Base activity that fixes portrait orientation, sets the subclass layout, binds ButterKnife and
 * passes the intent extras to initData, in that order.
 */
package com.mitera.directhires.nbase;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.mitera.directhires.base.BaseActivity;

public abstract class NBaseActivity extends BaseActivity {

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    @OnClick
    @Optional
    public void onBackClick() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and come before initData so bound
        // fields are usable there.
        ButterKnife.bind(this);
        initData(getIntent().getExtras());
    }
}
