/*
 * Sorts experience objects newest first, reading each one's date through
 * WorkExperienceComparator.value with the end-date keys listed ahead of the start-date keys.
 */
package com.mitera.directhires.utils;

import java.util.Comparator;

/**
 * 教育经历按结束时间排序 (没有结束时间按开始时间), 最近的在前
 */
public class EduExperienceComparator implements Comparator<Object> {

    private static final String[] KEYS = {"endDate", "endDate8", "endTime", "end", "startDate", "startDate8", "startTime", "start"};

    @Override
    public int compare(Object a, Object b) {
        // b is compared against a, which reverses the order so that larger values come first.
        return Double.compare(WorkExperienceComparator.value(b, KEYS), WorkExperienceComparator.value(a, KEYS));
    }
}
