/*
 * A dialog in the alert_dialog style that warns about location and closes when its confirm view is
 * tapped.
 */
package com.mitera.directhires.module.bossAuth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;

public class DialogLocationWarning extends Dialog {

    public DialogLocationWarning(Context context) {
        super(context, R.style.alert_dialog);
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_warning);
        // Binding after setContentView is needed, since tv_confirm is looked up in the dialog's
        // layout.
        ButterKnife.bind(this);
    }
}
