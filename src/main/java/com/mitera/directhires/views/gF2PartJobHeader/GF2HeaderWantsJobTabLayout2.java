package com.mitera.directhires.views.gF2PartJobHeader;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The copy of the wanted-job tab row that stays at the top of the screen while the list scrolls.
 */
public class GF2HeaderWantsJobTabLayout2 extends GF2HeaderWantsJobTabLayout {

    public GF2HeaderWantsJobTabLayout2(Context context) {
        super(context);
    }

    public GF2HeaderWantsJobTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
