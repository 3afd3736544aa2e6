/*
 * Checks the salary range screen's summary text: with low and top both 0 it shows 面议, and with
 * 4000 and 6000 it shows "4000-6000".
 */
package com.mitera.directhires.module.my.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mitera.directhires.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalaryRangeActTest {

    @Test
    public void showsTheRangeOrNegotiableWhenNoneIsSet() {
        // the extras the geek's job list passes from its "perfect salary" row
        Intent intent = new Intent().putExtra("INPUT_TITLE", "薪资范围").putExtra("INPUT_TOP", 0).putExtra("INPUT_LOW", 0)
                .putExtra("SALARYTYPE", 0).putExtra("FROM", "GFindFragentNew").putExtra("lid", "2");
        SalaryRangeAct act = Robolectric.buildActivity(SalaryRangeAct.class, intent).setup().get();
        assertEquals("面议", ((TextView) act.findViewById(R.id.tv_content)).getText().toString());

        // Overwrites only the two bounds in the same Intent; every other extra carries over to the
        // second launch.
        intent.putExtra("INPUT_LOW", 4000).putExtra("INPUT_TOP", 6000);
        act = Robolectric.buildActivity(SalaryRangeAct.class, intent).setup().get();
        assertEquals("4000-6000", ((TextView) act.findViewById(R.id.tv_content)).getText().toString());
    }
}
