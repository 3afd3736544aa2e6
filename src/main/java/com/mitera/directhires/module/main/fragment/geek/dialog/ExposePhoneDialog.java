/*
 * Dialog with an open button and a cancel button; the open button starts SetPhoneExposeAct. Before
 * the dialog appears, show writes a flag to SP under a key made of a fixed prefix plus the last
 * stored phone string.
 */
package com.mitera.directhires.module.main.fragment.geek.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.activity.SetPhoneExposeAct;
import com.monch.lbase.util.SP;

/**
 * 邀请求职者开启 "闪电求职" (向老板公开手机号): "去开启" 打开设置页. 对同一个手机号只弹一次
 */
public class ExposePhoneDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;

    public ExposePhoneDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_expose_phone);
        findViewById(R.id.tv_expose_phone_open).setOnClickListener(this);
        findViewById(R.id.tv_expose_phone_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        // A finishing activity cannot host the dialog, so show stops here without writing the
        // flag.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String lastExposedPhone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
        // The flag is written each time the dialog is shown, before it appears.
        SP.get().putBoolean("com.mitera.directhires.DISPLAYED_EXPOSE_PHONE_DIALOG" + lastExposedPhone, true);
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog; only the open button then goes on to the settings screen,
        // with "from" set to "1".
        dismiss();
        if (v.getId() == R.id.tv_expose_phone_open) {
            Intent intent = new Intent(activity, SetPhoneExposeAct.class);
            intent.putExtra("from", "1");
            activity.startActivity(intent);
        }
    }
}
