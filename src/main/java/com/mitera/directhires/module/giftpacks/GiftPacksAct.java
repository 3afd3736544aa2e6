/*
 * Sets the layout and hosts TelGiftPacksFragment in fl_container.
 */
package com.mitera.directhires.module.giftpacks;

import android.os.Bundle;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.giftpacks.fragment.TelGiftPacksFragment;

/**
 * 礼包: 电话礼包列表 (TelGiftPacksFragment)
 */
public class GiftPacksAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_packs);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, TelGiftPacksFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
