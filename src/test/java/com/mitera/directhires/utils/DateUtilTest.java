package com.mitera.directhires.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** The interview time picker: only slots still ahead today; late in the evening the choice starts tomorrow. */
    @Test
    public void interviewSlotsAreOnlyThoseStillAhead() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2019, 1, 7, 11, 10).getMillis()); // a Monday
        DateTime today = DateTime.now();
        assertEquals(Arrays.asList("11:30", "12:00"), DateUtil.getTimeSlots(today, 9, 12));
        assertEquals(Arrays.asList("上午", "下午"), DateUtil.getPeriods(today));
        assertEquals("今天 周一", DateUtil.getDateOptions(3).get(0).text);
        assertEquals("01月09日 周三", DateUtil.getDateOptions(3).get(2).text);

        DateTimeUtils.setCurrentMillisFixed(new DateTime(2019, 1, 7, 21, 5).getMillis());
        assertTrue(DateUtil.getPeriods(DateTime.now()).isEmpty());
        assertEquals(new DateTime(2019, 1, 8, 0, 0), DateUtil.getDateOptions(2).get(0).value);
        assertEquals("明天 周二", DateUtil.getDateOptions(2).get(0).text);
        assertEquals(19, DateUtil.getTimeSlots(DateTime.now().plusDays(1), 9, 18).size());
    }

    @Test
    public void dateTextsConvertBothWaysAndBadOnesAreKept() {
        assertEquals(20190105, DateUtil.toDateInt("2019.01.05"));
        assertEquals("2019.01.05", DateUtil.formatDate(20190105));
        assertEquals(0, DateUtil.toDateInt("5 Jan"));
        assertEquals("", DateUtil.formatDate(0));
        assertEquals("soon", DateUtil.formatDateString("soon"));
        assertEquals("2019-01-05 14:30", DateUtil.formatDate(new DateTime(2019, 1, 5, 14, 30)));
    }

    @Test
    public void aDailyMarkHoldsForTodayOnly() {
        assertFalse(DateUtil.isMarkedToday("sign_tip"));
        DateUtil.markToday("sign_tip");
        assertTrue(DateUtil.isMarkedToday("sign_tip"));
        assertFalse(DateUtil.isMarkedToday("other_tip"));
    }
}
