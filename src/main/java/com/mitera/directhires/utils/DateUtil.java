/*
 * Converts dates between the "yyyy.MM.dd" display text and the 8-digit yyyyMMdd form, as int or
 * string, and formats interview times. It also builds the choices for booking an interview: days,
 * then morning or afternoon periods, then half-hour slots. The day list depends on the period
 * list, and the period list depends on the slot list, all measured against the current time, so
 * the results change as the day goes on. A once-per-day mark is stored in SP with today's date as
 * its value.
 */
package com.mitera.directhires.utils;

import android.text.TextUtils;

import com.mitera.directhires.module.contacts.entity.DateOption;
import com.monch.lbase.util.SP;

import org.joda.time.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

    /** 界面上的日期, 如 2019.01.05 */
    private static final String DATE_TEXT = "yyyy.MM.dd";
    /** 接口里的 8 位日期, 如 20190105 */
    private static final String DATE_8 = "yyyyMMdd";
    /**
     * Indexed by Joda getDayOfWeek() - 1, where Monday is 1 and Sunday is 7.
     */
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final int SLOT_MINUTES = 30;

    /**
     * "2019.01.05" -> 20190105; 解析不了是 0
     */
    public static int toDateInt(String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return 0;
        }
        try {
            // A new SimpleDateFormat is made on each call, so no instance is shared between
            // threads. Parsing is lenient by default, so "2019.13.05" rolls over to 20200105
            // rather than failing.
            Date date = new SimpleDateFormat(DATE_TEXT, Locale.CHINA).parse(dateText);
            return Integer.parseInt(new SimpleDateFormat(DATE_8, Locale.CHINA).format(date));
        } catch (ParseException | NumberFormatException e) {
            return 0;
        }
    }

    public static int parseDate8(String dateText) {
        return toDateInt(dateText);
    }

    /**
     * "20190105" -> "2019.01.05"; 解析不了原样返回
     */
    public static String formatDateString(String date8) {
        if (TextUtils.isEmpty(date8)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(DATE_8, Locale.CHINA).parse(date8);
            return new SimpleDateFormat(DATE_TEXT, Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Only a ParseException returns the input unchanged, so "abc" stays "abc".
            return date8;
        }
    }

    /**
     * 20190105 -> "2019.01.05"; 0 是 ""
     */
    public static String formatDate(int date8) {
        // Zero and negative values mean there is no date.
        if (date8 <= 0) {
            return "";
        }
        return formatDateString(String.valueOf(date8));
    }

    public static String formatDate8(int date8) {
        return formatDate(date8);
    }

    /**
     * 面试时间, 如 2019-01-05 14:30
     */
    public static String formatDate(DateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        return dateTime.toString("yyyy-MM-dd HH:mm");
    }

    /**
     * 从今天起 days 天可选的日期; 今天已没有可约的时段就从明天起
     */
    public static List<DateOption> getDateOptions(int days) {
        List<DateOption> options = new ArrayList<>();
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // When today has no bookable period left, which happens from 21:00 on, the list starts
        // tomorrow and its first entry is labelled 明天.
        DateTime first = getPeriods(today).isEmpty() ? today.plusDays(1) : today;
        for (int i = 0; i < days; i++) {
            DateTime day = first.plusDays(i);
            options.add(new DateOption(day, dayText(day, today)));
        }
        return options;
    }

    private static String dayText(DateTime day, DateTime today) {
        String week = WEEK_DAYS[day.getDayOfWeek() - 1];
        // Every day from getDateOptions is at the start of day, like today, so equals picks out
        // today and tomorrow, and all other days show month and day.
        if (day.equals(today)) {
            return "今天 " + week;
        }
        if (day.equals(today.plusDays(1))) {
            return "明天 " + week;
        }
        return day.toString("MM月dd日") + " " + week;
    }

    /**
     * 这一天还能选的时段: 上午 (9-12 点), 下午 (13-21 点)
     */
    public static ArrayList<String> getPeriods(DateTime day) {
        ArrayList<String> periods = new ArrayList<>();
        // Morning slots run from 9:00 to 12:00 and afternoon slots from 13:00 to 21:00, with both
        // ends included; a period is offered while at least one of its slots is still ahead.
        if (!getTimeSlots(day, 9, 12).isEmpty()) {
            periods.add("上午");
        }
        if (!getTimeSlots(day, 13, 21).isEmpty()) {
            periods.add("下午");
        }
        return periods;
    }

    /**
     * 这一天 fromHour 到 toHour 之间每半小时一个时间 "HH:mm"; 今天只给还没过去的
     */
    public static ArrayList<String> getTimeSlots(DateTime day, int fromHour, int toHour) {
        ArrayList<String> slots = new ArrayList<>();
        DateTime now = DateTime.now();
        DateTime slot = day.withTimeAtStartOfDay().withHourOfDay(fromHour);
        DateTime end = day.withTimeAtStartOfDay().withHourOfDay(toHour);
        // Both ends are included, so 9 to 12 gives 9:00, 9:30 and so on up to 12:00, seven slots
        // in all. Slots not after now are skipped, which leaves a past day empty and keeps every
        // slot on a future day.
        while (!slot.isAfter(end)) {
            if (slot.isAfter(now)) {
                slots.add(slot.toString("HH:mm"));
            }
            slot = slot.plusMinutes(SLOT_MINUTES);
        }
        return slots;
    }

    /**
     * 今天是否已记过 key (如每天只提示一次)
     */
    public static boolean isMarkedToday(String key) {
        // Compares the stored yyyyMMdd string with today's date. A key that was never marked reads
        // as "", so it does not count as marked.
        return today().equals(SP.get().getString("date_mark_" + key, ""));
    }

    public static void markToday(String key) {
        // Overwrites the stored date, so the mark lapses on its own once the date changes.
        SP.get().putString("date_mark_" + key, today());
    }

    private static String today() {
        return new SimpleDateFormat(DATE_8, Locale.CHINA).format(new Date());
    }
}
